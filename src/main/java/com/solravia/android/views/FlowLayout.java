/*
 * Places child views left to right and starts a new row when the next child would cross the right
 * padding edge. fill() rebuilds every child from the adapter when the adapter is set, when the
 * adapter reports a data change, and when item clicks are turned on. onMeasure and onLayout walk
 * the children with the same wrap test, so the rows placed in onLayout match the size reported in
 * onMeasure. Click listeners are attached while views are built, so itemClickEnabled only reaches
 * views created by a later fill().
 */
package com.solravia.android.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Shows an adapter's views one after another, wrapping into a new row where the width runs out.
 * setAdapter(adapter) sets the adapter; after enableItemClick() a click on an item reaches onItemClickListener.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Public and normally written by setAdapter; assigning it directly skips the observer
     * registration and the rebuild.
     */
    public BaseAdapter adapter;
    public OnItemClickListener onItemClickListener;
    /**
     * Read only inside fill(), so changing it directly has no effect until the next rebuild.
     */
    public boolean itemClickEnabled;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() {
                fill();
            }
        });
        fill();
    }

    /**
     * Sends item clicks to onItemClickListener from now on.
     */
    public void enableItemClick() {
        itemClickEnabled = true;
        fill();
    }

    private void fill() {
        removeAllViews();
        // For example, enableItemClick before any adapter is set clears the children and leaves
        // the layout empty.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // All old children were removed above, so null is passed as convertView and the
            // adapter builds a fresh view for every position.
            View view = adapter.getView(i, null, this);
            // Copied into an effectively final local so each click lambda captures its own item's
            // index rather than the loop counter.
            int position = i;
            if (itemClickEnabled) {
                view.setOnClickListener(v -> onItemClickListener.onItemClick(this, v, position, adapter.getItem(position), adapter.getItemId(position)));
            }
            addView(view);
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit and rows never wrap; otherwise the wrap edge
        // is the given width minus right padding.
        int maxRight = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Wraps only if the child overflows and the row already holds something, so a child
            // wider than the space gets a row of its own. Example: maxRight 300, left padding 10,
            // x 250 and a child 80 wide give 330 > 300, so the child starts the next row at x 10.
            if (x + child.getMeasuredWidth() > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            // Holds the right edge of the longest row, left padding included; right padding is
            // added when the size is set.
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // resolveSize keeps the wanted size within an AT_MOST limit and returns an EXACTLY size
        // unchanged.
        setMeasuredDimension(resolveSize(widest + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The wrap edge comes from the final bounds given by the parent rather than from the
        // measure spec.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x + child.getMeasuredWidth() > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // Coordinates are relative to this view, so x and y already include the padding
            // offsets.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(FlowLayout flowLayout, View view, int position, Object item, long id);
    }
}
