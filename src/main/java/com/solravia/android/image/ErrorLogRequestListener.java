/*
 * Logs the root causes of a failed Glide load under the tag "GlideWrapper" and leaves successful
 * loads alone.
 */
package com.solravia.android.image;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

public class ErrorLogRequestListener implements RequestListener {
    public ErrorLogRequestListener(GlideWrapper wrapper) {}

    @Override public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        e.logRootCauses("GlideWrapper");
        // Returning false lets Glide go on to set its error drawable on the target.
        return false;
    }

    @Override public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
