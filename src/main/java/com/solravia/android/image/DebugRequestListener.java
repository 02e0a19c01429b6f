/*
 * Stops the tracker's level animation for the loaded model as soon as Glide finishes, whether the
 * load succeeded or failed.
 */
package com.solravia.android.image;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

public class DebugRequestListener implements RequestListener {
    public DebugRequestListener(GlideWrapper wrapper) {}

    @Override public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // The model's string form has to equal the path key under which GlideWrapper registered
        // the animator, or nothing is cancelled.
        ImageLoadTracker.instance.cancelLoading(model.toString());
        return false;
    }

    @Override public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        ImageLoadTracker.instance.cancelLoading(model.toString());
        return false;
    }
}
