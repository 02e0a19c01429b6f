/*
 * Builds a linear list of item views from a BaseAdapter, with no scrolling and no view recycling.
 * fill() removes every child and adds one fresh view per adapter position; it runs when the
 * adapter is set, when the adapter reports a change, and when item clicks are turned on.
 * LinearLayout does the measuring and placing.
 */
package com.solravia.android.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A non-scrolling list: a LinearLayout (vertical unless android:orientation says otherwise)
 * holding one view per adapter item. After enableItemClick() a click on an item reaches onItemClickListener.
 */
public class ListViewLayout extends LinearLayout {
    public BaseAdapter adapter;
    public OnItemClickListener onItemClickListener;
    public boolean itemClickEnabled;

    public ListViewLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor checks for an explicit android:orientation. Without one it
        // forces vertical, like the one-argument constructor, because LinearLayout defaults to
        // horizontal.
        if (attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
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
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, this);
            // Captured per item so each click listener reports its own position.
            int position = i;
            if (itemClickEnabled) {
                view.setOnClickListener(v -> onItemClickListener.onItemClick(this, v, position, adapter.getItem(position), adapter.getItemId(position)));
            }
            addView(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ListViewLayout listViewLayout, View view, int position, Object item, long id);
    }
}
