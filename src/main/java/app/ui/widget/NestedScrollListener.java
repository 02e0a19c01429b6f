/*
 * Forwards every scroll change of a NestedScrollView to ScrollVisibilityBinder.updateVisibility
 * and ignores the offsets, because the binder re-reads the anchor positions itself.
 */
package app.ui.widget;

import androidx.core.widget.NestedScrollView;

public class NestedScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final ScrollVisibilityBinder host;

    public NestedScrollListener(ScrollVisibilityBinder host) {
        this.host = host;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
        ScrollVisibilityBinder.updateVisibility(host);
    }
}
