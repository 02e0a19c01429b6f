/*
 * Shared state for level animation: one animator per path, the path each view is showing, and the
 * views showing each path. Its methods, and GlideWrapper when it updates the maps, synchronize on
 * the single instance. Each animator cycles drawable levels on every view registered under its
 * path until cancelLoading stops it and drops the path from all three maps.
 */
package com.solravia.android.image;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageLoadTracker {
    public static final ImageLoadTracker instance = new ImageLoadTracker();

    public Map<String, ImageLevelAnimator> animators;
    public Map<ImageView, String> imageKeys;
    public Map<String, List<ImageView>> viewsByKey;

    public ImageLoadTracker() {
        animators = new ConcurrentHashMap<>();
        imageKeys = new ConcurrentHashMap<>();
        viewsByKey = new ConcurrentHashMap<>();
    }

    /**
     * Removes the animator, then rescans each map after every removal until a full pass finds no
     * entry for the key, since many views can map to one path.
     */
    public synchronized void removeKey(String key) {
        animators.remove(key);
        boolean isFind;
        do {
            isFind = false;
            for (Iterator<Map.Entry<ImageView, String>> iterator = imageKeys.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<ImageView, String> entry = iterator.next();
                if (entry.getValue().equals(key)) {
                    iterator.remove();
                    isFind = true;
                    break;
                }
            }
        } while (isFind);
        do {
            isFind = false;
            for (Iterator<Map.Entry<String, List<ImageView>>> iterator = viewsByKey.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, List<ImageView>> entry = iterator.next();
                if (entry.getKey().equals(key)) {
                    iterator.remove();
                    isFind = true;
                    break;
                }
            }
        } while (isFind);
    }

    /**
     * Does nothing unless an animator exists for the key; the animation is cancelled before the
     * maps are cleared.
     */
    public synchronized void cancelLoading(String key) {
        ImageLevelAnimator animator = animators.get(key);
        if (animator != null) {
            animator.animator.cancel();
            removeKey(key);
        }
    }

    public class ImageLevelAnimator implements ValueAnimator.AnimatorUpdateListener {
        public String key;
        public ValueAnimator animator;

        public ImageLevelAnimator(String key) {
            this.key = key;
            // Drawable levels run from 0 to 10000, so each cycle sweeps the full range linearly in
            // 1.5 seconds, repeating until cancelled.
            animator = ValueAnimator.ofInt(0, 10000);
            animator.setDuration(1500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            List<ImageView> imageViews;
            synchronized (ImageLoadTracker.this) {
                // Only the lookup is locked; the views are updated after the lock is released.
                imageViews = viewsByKey.get(key);
            }
            if (imageViews != null && imageViews.size() > 0) {
                for (ImageView imageView : imageViews) {
                    imageView.setImageLevel((Integer)animation.getAnimatedValue());
                }
            }
        }
    }
}
