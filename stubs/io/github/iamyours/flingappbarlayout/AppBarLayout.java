package io.github.iamyours.flingappbarlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Stands in for FlingAppBarLayout (com.github.iamyours:FlingAppBarLayout, JitPack only and built on
 * the support library): material's AppBarLayout, attached with this package's Behavior so callers
 * can cast to it and move the bar by its offset.
 */
public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull @Override public CoordinatorLayout.Behavior<com.google.android.material.appbar.AppBarLayout> getBehavior() {
        return new Behavior();
    }

    public static class Behavior extends com.google.android.material.appbar.AppBarLayout.Behavior {
    }
}
