package com.solravia.android.system;

import android.content.Intent;
import android.provider.MediaStore;

import photo.TakePhotoOrPickPictureEvent;

/**
 * Once storage may be read, lets the user pick a picture from the album; it comes back as a
 * TakePhotoOrPickPictureEvent with this request code and the picture as a file of its own.
 */
public class PickPictureCallback extends SystemUtils.PermissionCallback {
    public final int requestCode;

    public PickPictureCallback(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override public void onGranted() {
        ActivityTracker.expect(requestCode, (code, data) -> new TakePhotoOrPickPictureEvent(code, TakePhotoCallback.copyToFile(data.getData())));
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ActivityTracker.getCurrentActivity().startActivityForResult(intent, requestCode);
    }
}
