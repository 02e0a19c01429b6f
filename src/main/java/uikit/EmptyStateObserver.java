/*
 * Toggles a placeholder view from the adapter's data count whenever the whole data set is reported
 * changed.
 */
package uikit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recycler.FooterAdapter;

/**
 * Shows emptyView while the adapter has no items.
 */
public class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    public final FooterAdapter adapter;
    public final View emptyView;

    public EmptyStateObserver(FooterAdapter adapter, RecyclerView recyclerView, View emptyView) {
        this.adapter = adapter;
        this.emptyView = emptyView;
    }

    @Override public void onChanged() {
        // Item-range notifications leave the view as it is, because only the full-change callback
        // is overridden.
        emptyView.setVisibility(adapter.getDataCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
