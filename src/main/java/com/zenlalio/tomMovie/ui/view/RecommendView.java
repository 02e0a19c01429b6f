/*
 * Holds a list adapter for RecommendItem rows and, on bind, loads it with the items of a
 * RecommendPage and redraws it.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.model.Model;
import app.movie.task.RecommendPage;

import cellitem.RecommendItem;

import com.zenlalio.tomMovie.channel.app.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import adapter.ListAdapter;

@LayoutId(id = R.layout.view_recommend)
public class RecommendView extends BaseView {
    public ListAdapter<RecommendItem> recommendAdapter = new ListAdapter<>();
    @ViewId(id = R.id.noMessageLL)
    private LinearLayout noMessageLL;

    public RecommendView(Context context) {
        super(context);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(Model model) {
        // The model must be a RecommendPage; any other type makes this cast throw
        // ClassCastException.
        RecommendPage page = (RecommendPage) model;
        recommendAdapter.setData(page.items);
        recommendAdapter.notifyDataSetChanged();
    }
}
