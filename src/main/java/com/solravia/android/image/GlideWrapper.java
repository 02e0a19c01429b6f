/*
 * Loads an image path into an ImageView through Glide with optional placeholder, error drawable,
 * bitmap processing and transition. Every request carries a signature taken from GlideCache, a
 * timestamp kept in ImageConfig.cache, so replacing that timestamp makes earlier cached results
 * unreachable. With level animation enabled, load also records in ImageLoadTracker which path each
 * view shows and starts a looping animator for that path, which DebugRequestListener cancels when
 * the request ends.
 */
package com.solravia.android.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import app.cache.CacheStore;
import app.cache.key.ObjectKey;
import transition.TransitionFactory;

import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GlideWrapper {

    public static final GlideWrapper instance = new GlideWrapper();

    /**
     * Resource ids count as set only when greater than zero, so -1 means none; returns without
     * touching the view when it is null or not in a live Activity.
     */
    public void load(String path, int placeholderRes, int errorRes, ImageView imageView, final BitmapProcessor pool) {
        if (imageView == null) {return;}
        // 判断非法情况：只在未结束的Activity中加载
        Context context = imageView.getContext();
        boolean invalidActivityImage = !(context instanceof Activity) ||
                ((Activity)context).isFinishing() || ((Activity)context).isDestroyed();
        if (invalidActivityImage) { return; }

        // An empty path shows the error resource in preference to the placeholder, or leaves the
        // view unchanged when neither is set, and starts no request.
        if (path == null || path.length() == 0) {
            if (errorRes > 0) {
                imageView.setImageResource(errorRes);
            } else if (placeholderRes > 0) {
                imageView.setImageResource(placeholderRes);
            }
            return;
        }

        RequestBuilder<Drawable> requestBuilder;
        // With level animation or an error resource the request is bound to the configured
        // context; otherwise to the view's Activity, whose lifecycle Glide then follows.
        if (ImageConfig.Config.levelAnimationEnabled || errorRes > 0) {
            requestBuilder = Glide.with(ImageConfig.context)
                    .as(Drawable.class)
                    .load(path);
        } else {
            requestBuilder = Glide.with(imageView.getContext())
                    .as(Drawable.class)
                    .load(path);
        }
        if (placeholderRes > 0) {
            requestBuilder.placeholder(placeholderRes);
        }
        if (errorRes > 0) {
            requestBuilder.error(errorRes);
        }
        if (pool != null) {
            requestBuilder.transform(new PoolRecycleTransformation(pool));
        }
        if (ImageConfig.Config.transitionEnabled) {
            requestBuilder.transition(TransitionFactory.create());
        }
        // Part of the cache key; generateNewGildeSignature changes it and so makes every earlier
        // entry unreachable.
        requestBuilder.signature(new ObjectKey(GlideCache.getInstance().getGlideSignature()));
        requestBuilder.addListener(new ErrorLogRequestListener(this));
        if (ImageConfig.Config.levelAnimationEnabled) {
            ImageLoadTracker tracker = ImageLoadTracker.instance;
            synchronized (tracker) {
                // 记录ImageView对应的新路径，并将其从旧路径的列表中移除
                String currentImagePath = tracker.imageKeys.put(imageView, path);
                if (currentImagePath != null && currentImagePath.length() > 0) {
                    List<ImageView> imageViews = tracker.viewsByKey.get(currentImagePath);
                    if (imageViews == null) {
                        imageViews = new ArrayList<>();
                        tracker.viewsByKey.put(currentImagePath, imageViews);
                    }
                    Iterator<ImageView> iterator = imageViews.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next() == imageView) {
                            iterator.remove();
                        }
                    }
                    if (imageViews.size() == 0) {
                        tracker.viewsByKey.remove(currentImagePath);
                    }
                }
                List<ImageView> imageViews = tracker.viewsByKey.get(path);
                if (imageViews == null) {
                    imageViews = new ArrayList<>();
                    tracker.viewsByKey.put(path, imageViews);
                }
                imageViews.add(imageView);
            }
            // One animator serves all views waiting on the same path and is started only if not
            // already running.
            synchronized (tracker) {
                ImageLoadTracker.ImageLevelAnimator animator = tracker.animators.get(path);
                if (animator == null) {
                    animator = tracker.new ImageLevelAnimator(path);
                    tracker.animators.put(path, animator);
                }
                if (!animator.animator.isStarted()) {
                    animator.animator.start();
                }
            }
            requestBuilder.addListener(new DebugRequestListener(this));
        }
        requestBuilder.into(imageView);
    }

    public static class GlideCache implements Serializable {
        private static final long serialVersionUID = -3521121137343819538L;
        private long glideSignature;

        private GlideCache() {
            this.glideSignature = System.currentTimeMillis();
        }

        public static GlideCache getInstance() {
            CacheStore cacheStore = ImageConfig.cache;
            // Returns the stored instance, or stores and returns a new one stamped with the
            // current time.
            return cacheStore.contains(GlideCache.class) ? cacheStore.get(GlideCache.class) : cacheStore.put(new GlideCache());
        }

        /**
         * Stamps a new time and writes it back to the cache so later requests use a different
         * signature.
         */
        public void generateNewGildeSignature() {
            this.glideSignature = System.currentTimeMillis();
            ImageConfig.cache.put(this);
        }

        public long getGlideSignature() {
            return glideSignature;
        }
    }

    public static class PoolRecycleTransformation extends BitmapTransformation {
        public BitmapProcessor bitmapPool;

        public PoolRecycleTransformation(BitmapProcessor bitmapPool) {
            super();
            this.bitmapPool = bitmapPool;
        }

        @Override
        public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            if (toTransform == null) { return null; }
            if (bitmapPool == null) {
                return toTransform;
            } else {
                return bitmapPool.apply(toTransform);
            }
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The processor's kind goes into the key, so differently processed bitmaps are cached apart.
            String processor = bitmapPool == null ? "" : bitmapPool.getClass().getName();
            messageDigest.update((PoolRecycleTransformation.class.getName() + processor).getBytes(CHARSET));
        }
    }
}
