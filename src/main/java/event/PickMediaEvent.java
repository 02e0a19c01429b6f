package event;

import com.solravia.android.system.media_picker.MediaEntity;

import java.util.List;

/**
 * The media chosen in MediaPickerActivity for a request code.
 */
public class PickMediaEvent {
    public int requestCode;
    public List<MediaEntity> mediaList;

    public PickMediaEvent(int requestCode, List<MediaEntity> mediaList) {
        this.requestCode = requestCode;
        this.mediaList = mediaList;
    }
}
