package com.solravia.android.image;

import android.graphics.Bitmap;

/**
 * A bitmap step run by GlideWrapper's PoolRecycleTransformation after Glide has decoded an image.
 */
public abstract class BitmapProcessor {
    public final int type;

    public BitmapProcessor(int type) {
        this.type = type;
    }

    public abstract Bitmap process(Bitmap source);

    public Bitmap apply(Bitmap source) {
        return process(source);
    }
}
