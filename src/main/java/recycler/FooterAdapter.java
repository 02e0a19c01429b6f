/*
 * Maps adapter positions onto headers, data items, an optional empty view and an optional footer,
 * and encodes each row's kind in its view type. getItemViewType records cell classes in
 * cellClasses by hashCode so that onCreateViewHolder can instantiate them later. Negative types
 * mark the fixed views, which onBindViewHolder skips and a grid stretches across a whole row.
 * Click handling is attached at bind time, and only after init has run.
 */
package recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.Model;
import app.model.ModelBinder;
import loader.ViewUtils;

/**
 * Rows: the headers, then one cell per item (or emptyView while there are none), then footerView.
 * Each item's cell is built from its getModelClass() through the (Context) constructor and bound
 * to it; the view type is that class's hashCode.
 */
public class FooterAdapter<T extends Model> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface ItemClickListener {
        void onItemClick(ViewGroup parent, View cell, int position, Object item);
    }

    /**
     * Header i gets TYPE_HEADER - i, for example -1000 and -1001, so header types stay below the
     * empty and footer types.
     */
    public static final int TYPE_EMPTY = -1, TYPE_FOOTER = -2, TYPE_HEADER = -1000;

    public List<T> data;
    public final List<View> headers = new ArrayList<>();
    public View footerView;
    public View emptyView;
    public ItemClickListener itemClickListener;
    public boolean itemClickEnabled;
    /**
     * Filled as a side effect of getItemViewType and read by onCreateViewHolder, which receives
     * only the hashCode.
     */
    public final Map<Integer, Class<?>> cellClasses = new HashMap<>();

    /** Keeps the list itself, so later changes to it show after notifyDataSetChanged. */
    public void setData(List<T> data) {
        this.data = data;
    }

    public void addHeader(View header) {
        if (header.getParent() != null) ((ViewGroup) header.getParent()).removeView(header);
        headers.add(header);
    }

    /** Called once itemClickListener is set: a tap on a row goes to it. */
    public void init() {
        itemClickEnabled = true;
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    public boolean isEmptyShown() {
        return getDataCount() == 0 && emptyView != null;
    }

    @Override public int getItemCount() {
        // Example: 2 headers, 5 items and a footer give 8 rows. 2 headers, no data, an emptyView
        // and a footer give 4.
        return headers.size() + (isEmptyShown() ? 1 : getDataCount()) + (footerView != null ? 1 : 0);
    }

    @Override public int getItemViewType(int position) {
        int index = position - headers.size();
        if (index < 0) return TYPE_HEADER - position;
        if (isEmptyShown()) return index == 0 ? TYPE_EMPTY : TYPE_FOOTER;
        if (index >= getDataCount()) return TYPE_FOOTER;
        Class<?> cellClass = data.get(index).getModelClass();
        cellClasses.put(cellClass.hashCode(), cellClass);
        return cellClass.hashCode();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_EMPTY) view = emptyView;
        else if (viewType == TYPE_FOOTER) view = footerView;
        else if (viewType <= TYPE_HEADER) view = headers.get(TYPE_HEADER - viewType);
        else view = ViewUtils.instantiateView(parent.getContext(), (Class) cellClasses.get(viewType));
        if (view.getLayoutParams() == null) {
            RecyclerView.LayoutManager manager = ((RecyclerView) parent).getLayoutManager();
            // Without a layout manager the list is treated as vertical. A vertical list gets
            // full-width rows, and a horizontal one wraps the width.
            boolean vertical = manager == null || manager.canScrollVertically();
            view.setLayoutParams(new RecyclerView.LayoutParams(vertical ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers, the empty view and the footer are ready-made views with negative types and have
        // no item to bind.
        if (holder.getItemViewType() < 0) return;
        final int index = position - headers.size();
        final T item = data.get(index);
        ((ModelBinder) holder.itemView).bind(item);
        if (itemClickEnabled) {
            holder.itemView.setOnClickListener(v -> {
                // index and item are captured at bind time, but the listener is looked up at click
                // time, so it can be set or cleared later.
                if (itemClickListener != null) itemClickListener.onItemClick((ViewGroup) v.getParent(), v, index, item);
            });
        }
    }

    /** In a grid, headers, the empty view and the footer take a whole row. */
    @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override public int getSpanSize(int position) {
                    // Example: with 3 spans, a header row covers 3 columns and each item cell
                    // covers 1.
                    return getItemViewType(position) < 0 ? manager.getSpanCount() : 1;
                }
            });
        }
    }
}
