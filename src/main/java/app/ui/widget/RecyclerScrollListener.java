/*
 * Calls ScrollVisibilityBinder.updateVisibility on every RecyclerView scroll step, whatever dx and
 * dy are.
 */
package app.ui.widget;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final ScrollVisibilityBinder host;

    public RecyclerScrollListener(ScrollVisibilityBinder host) {
        this.host = host;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ScrollVisibilityBinder.updateVisibility(host);
    }
}
