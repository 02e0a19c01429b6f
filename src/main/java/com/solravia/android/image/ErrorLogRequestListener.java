package com.solravia.android.image;

import c0.i_2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

/**
 * The wrapper argument is not kept.
 */
public class ErrorLogRequestListener implements com.bumptech.glide.request.e_2 {
    public ErrorLogRequestListener(GlideWrapper wrapper) {}

    @Override public boolean c(GlideException e, Object model, i_2 target, boolean isFirstResource) {
        // Logs the root causes under the tag "GlideWrapper". Both callbacks return false.
        e.logRootCauses("GlideWrapper");
        return false;
    }

    @Override public boolean i(Object resource, Object model, i_2 target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
