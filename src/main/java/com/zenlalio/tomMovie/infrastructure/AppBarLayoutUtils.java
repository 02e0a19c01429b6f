/*
 * Returns a fling-capable AppBarLayout to its fully expanded offset and scrolls the RecyclerView
 * to its first item. It does this either at once or through a 500 ms decelerating animation.
 */
package com.zenlalio.tomMovie.infrastructure;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import io.github.iamyours.flingappbarlayout.AppBarLayout;

public class AppBarLayoutUtils {


    public static void scrollToTop(AppBarLayout app, final RecyclerView recyclerView, boolean smooth) {
        final AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) app.getLayoutParams()).getBehavior();
        // There is nothing to do if the layout has no behavior or the offset is already 0.
        if (behavior == null || behavior.getTopAndBottomOffset() == 0) {
            return;
        }
        if (smooth) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt();
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame moves the bar and scrolls the list back to the top. When the
                    // offset reaches 0, the animation is cancelled.
                    behavior.setTopAndBottomOffset((Integer) animation.getAnimatedValue());
                    recyclerView.scrollToPosition(0);
                    if (behavior.getTopAndBottomOffset() == 0) {
                        animation.cancel();
                    }
                }
            });
            // Animates from the current offset, which is negative when the bar is scrolled up (for
            // example -300), to 0.
            valueAnimator.setIntValues(behavior.getTopAndBottomOffset(), 0);
            valueAnimator.setDuration(500);
            valueAnimator.start();
        } else {
            behavior.setTopAndBottomOffset(0);
            recyclerView.scrollToPosition(0);
        }
    }
}
