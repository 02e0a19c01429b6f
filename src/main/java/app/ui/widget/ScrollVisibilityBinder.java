/*
 * Shows or hides an indicator view by comparing the window positions of two anchor views whenever
 * the scrolling host moves. The constructor attaches NestedScrollListener or
 * RecyclerScrollListener for those two host types; any other host gets no listener. It then hides
 * the indicator and uses BottomEdgeRule. Each scroll calls updateVisibility, which measures both
 * anchors and lets strategy decide.
 */
package app.ui.widget;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 根据两个锚点视图的滚动位置控制指示视图的显隐
 */
public class ScrollVisibilityBinder {
    public View topAnchor;
    public View bottomAnchor;
    public View indicator;
    public EdgeRule strategy;
    /**
     * The state used when the indicator is not shown; INVISIBLE keeps its layout space.
     */
    public int hiddenVisibility;
    /**
     * Last non-zero window Y of each anchor. A fresh reading of 0 is treated as unmeasured, and
     * the cached value is used instead.
     */
    public int topAnchorY = 0;
    public int bottomAnchorY = 0;

    public ScrollVisibilityBinder(View host, View topAnchor, View bottomAnchor, View indicator) {
        if (host instanceof NestedScrollView) {
            ((NestedScrollView) host).setOnScrollChangeListener(new NestedScrollListener(this));
        } else if (host instanceof RecyclerView) {
            ((RecyclerView) host).addOnScrollListener(new RecyclerScrollListener(this));
        }
        this.topAnchor = topAnchor;
        this.bottomAnchor = bottomAnchor;
        this.indicator = indicator;
        hiddenVisibility = View.INVISIBLE;
        strategy = new ScrollVisibilityBinder.BottomEdgeRule();
        indicator.setVisibility(hiddenVisibility);
    }

    public static void updateVisibility(ScrollVisibilityBinder binder) {
        // A GONE bottom anchor hides the indicator at once and skips measuring.
        if (binder.bottomAnchor.getVisibility() == View.GONE) {
            binder.indicator.setVisibility(binder.hiddenVisibility);
            return;
        }
        EdgeRule s = binder.strategy;
        // With strategy null, the indicator keeps whatever visibility it had.
        if (s != null) {
            int topAnchorY = 0;
            if (binder.topAnchor != null) {
                int [] loc = new int [2];
                binder.topAnchor.getLocationInWindow(loc);
                // Example: if the top anchor read 120 earlier and reads 0 now, topAnchorY stays
                // 120.
                if (loc[1] != 0) {
                    binder.topAnchorY = loc[1];
                }
                topAnchorY = binder.topAnchorY;
            }
            int topAnchorBottom = topAnchorY + (binder.topAnchor != null ? binder.topAnchor.getHeight() : 0);
            int bottomAnchorY = 0;

            if (binder.bottomAnchor != null) {
                int [] loc = new int [2];
                binder.bottomAnchor.getLocationInWindow(loc);
                if (loc[1] != 0) {
                    binder.bottomAnchorY = loc[1];
                }
                bottomAnchorY = binder.bottomAnchorY;
            }
            // A null anchor counts as Y 0 with height 0.
            int bottomAnchorBottom = bottomAnchorY + (binder.bottomAnchor != null ? binder.bottomAnchor.getHeight() : 0);

            // Example with BottomEdgeRule: a top anchor at 100 and 50 tall ends at 150. A bottom
            // anchor at 140 gives 150 >= 140, so the indicator shows; at 200 it hides.
            boolean show = s.shouldShow(topAnchorY, topAnchorBottom, bottomAnchorY, bottomAnchorBottom);
            binder.indicator.setVisibility(show ? View.VISIBLE : binder.hiddenVisibility);
        }
    }

    public static class TopEdgeRule implements ScrollVisibilityBinder.EdgeRule {
        @Override
        public boolean shouldShow(int topAnchorY, int topAnchorBottom, int bottomAnchorY, int bottomAnchorBottom) {
            // Shows only when the bottom anchor's lower edge is at or above the top anchor's lower
            // edge.
            return topAnchorBottom >= bottomAnchorBottom;
        }
    }

    public static class BottomEdgeRule implements ScrollVisibilityBinder.EdgeRule {
        @Override
        public boolean shouldShow(int topAnchorY, int topAnchorBottom, int bottomAnchorY, int bottomAnchorBottom) {
            // Shows as soon as the bottom anchor's upper edge reaches or passes the top anchor's
            // lower edge.
            return topAnchorBottom >= bottomAnchorY;
        }
    }

    public interface EdgeRule {
        /**
         * All arguments are window Y coordinates in pixels. Each bottom value is that anchor's Y
         * plus its height.
         */
        boolean shouldShow(int topAnchorY, int topAnchorBottom, int bottomAnchorY, int bottomAnchorBottom);
    }
}
