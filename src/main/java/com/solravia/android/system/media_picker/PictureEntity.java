/*
 * A picture the picker lists; it adds nothing to MediaEntity.
 */
package com.solravia.android.system.media_picker;

import java.io.File;

public class PictureEntity extends MediaEntity {
    public PictureEntity(File file) {
        super(file);
    }
}
