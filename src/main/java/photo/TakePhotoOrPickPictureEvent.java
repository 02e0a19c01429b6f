package photo;

import java.io.File;

/**
 * A photo taken with the camera or a picture picked from the album, as a local file.
 */
public class TakePhotoOrPickPictureEvent {
    public int requestCode;
    public File file;

    public TakePhotoOrPickPictureEvent(int requestCode, File file) {
        this.requestCode = requestCode;
        this.file = file;
    }
}
