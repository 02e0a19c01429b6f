package com.solravia.android.image;

import android.content.Context;

import com.bumptech.glide.Glide;

import app.cache.CacheConfig;
import app.cache.CacheStore;

/**
 * Image module setup: the context Glide is started from and the store that keeps the Glide
 * signature. ImageLoader throws until init has run.
 */
public final class ImageConfig {
    public static Context context;
    public static CacheStore cache;

    public static final class Config {
        public static boolean levelAnimationEnabled;
        public static boolean transitionEnabled;
    }

    public static void init(Context context) {
        ImageConfig.context = context.getApplicationContext();
        cache = CacheConfig.createCache(ImageConfig.context, "image_config");
        // Glide starts here, on the main thread, before a pre-load fetches an image from a worker.
        Glide.get(ImageConfig.context);
    }

    public static void check() {
        if (context == null) {
            throw new IllegalStateException("ImageLoader not configured in Application entrace, please add ImageConfig.init(this); to Application");
        }
    }
}
