package com.solravia.android.system;

import android.os.Bundle;

import com.solravia.android.system.media_picker.MediaEntity;
import com.solravia.android.system.media_picker.MediaPickerActivity;

import java.io.Serializable;
import java.util.List;

import event.PickMediaEvent;

/**
 * Once storage may be read, opens MediaPickerActivity for the media type (1 pictures, 2 video,
 * 3 audio), at most maxCount items and the earlier selection; the choice comes back as a
 * PickMediaEvent with this request code.
 */
public class PickMediaCallback extends SystemUtils.PermissionCallback {
    public final int type;
    public final int maxCount;
    public final List<MediaEntity> selected;
    public final int requestCode;

    public PickMediaCallback(int type, int maxCount, List<MediaEntity> selected, int requestCode) {
        this.type = type;
        this.maxCount = maxCount;
        this.selected = selected;
        this.requestCode = requestCode;
    }

    @Override public void onGranted() {
        Bundle extras = new Bundle();
        extras.putInt("search", type);
        extras.putInt("max", maxCount);
        extras.putSerializable("entities", (Serializable) selected);
        ActivityTracker.expect(requestCode, (code, data) -> new PickMediaEvent(code, (List<MediaEntity>) data.getSerializableExtra("entities")));
        ActivityLauncher.startForResult(MediaPickerActivity.class, requestCode, extras, 0);
    }
}
