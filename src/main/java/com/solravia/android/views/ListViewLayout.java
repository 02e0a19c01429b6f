package com.solravia.android.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A non-scrolling list: a LinearLayout (vertical unless android:orientation says otherwise)
 * holding one view per adapter item. After c() a click on an item reaches the listener c.
 */
public class ListViewLayout extends LinearLayout {
    public BaseAdapter adapter;
    public e_2 c;
    public boolean itemClickEnabled;

    public ListViewLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
     * Sends item clicks to c from now on.
     */
    public void c() {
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
            int position = i;
            if (itemClickEnabled) {
                view.setOnClickListener(v -> c.a(this, v, position, adapter.getItem(position), adapter.getItemId(position)));
            }
            addView(view);
        }
    }

    public interface e_2 {
        void a(ListViewLayout listViewLayout, View view, int position, Object item, long id);
    }
}
