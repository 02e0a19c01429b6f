package com.solravia.android.system.media_picker;

import java.io.File;
import java.io.Serializable;

/** A media file on the device that the picker can hand back. */
public class MediaEntity implements Serializable {
    public File file;

    public MediaEntity(File file) {
        this.file = file;
    }
}
