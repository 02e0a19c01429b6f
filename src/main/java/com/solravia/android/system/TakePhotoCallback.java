package com.solravia.android.system;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import photo.TakePhotoOrPickPictureEvent;

/**
 * Once the camera may be used, takes a photo; it comes back as a TakePhotoOrPickPictureEvent
 * with this request code and the photo as a file of its own.
 */
public class TakePhotoCallback extends SystemUtils.PermissionCallback {
    public final int requestCode;

    public TakePhotoCallback(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override public void onGranted() {
        Activity activity = ActivityTracker.getCurrentActivity();
        Uri output = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        ActivityTracker.expect(requestCode, (code, data) -> {
            File file = copyToFile(output);
            // The camera wrote into the gallery; the photo is kept only as the file.
            AppContext.context.getContentResolver().delete(output, null, null);
            return new TakePhotoOrPickPictureEvent(code, file);
        });
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output), requestCode);
    }

    /**
     * Copies the picture behind the uri into a new file in the app's cache.
     */
    static File copyToFile(Uri uri) throws IOException {
        File file = new File(AppContext.context.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = AppContext.context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
