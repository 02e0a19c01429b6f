package com.solravia.android.image;

import c0.i_2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public class DebugRequestListener implements com.bumptech.glide.request.e_2 {
    public DebugRequestListener(GlideWrapper wrapper) {}

    @Override public boolean c(GlideException e, Object model, i_2 target, boolean isFirstResource) {
        // The model string must equal the path used as the tracker key. Cancelling stops the level
        // animation for every view on that path.
        ImageLoadTracker.instance.cancelLoading(model.toString());
        return false;
    }

    @Override public boolean i(Object resource, Object model, i_2 target, DataSource dataSource, boolean isFirstResource) {
        ImageLoadTracker.instance.cancelLoading(model.toString());
        return false;
    }
}
