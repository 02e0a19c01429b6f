package com.solravia.android.system.media_picker;

import java.io.File;

/** A video (or a sound, which has no cell of its own); duration in milliseconds. */
public class VideoEntity extends MediaEntity {
    public long duration;

    public VideoEntity(File file, long duration) {
        super(file);
        this.duration = duration;
    }
}
