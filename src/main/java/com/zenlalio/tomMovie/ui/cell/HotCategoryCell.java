/*
 * Shows a popular movie with its cover, title and play count, plus a flow layout of hot-word tags
 * fed through one ListAdapter. The adapter is attached once per cell. Each bind only swaps its
 * data.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.ListAdapter;

import app.model.Model;

import cellitem.HotCategoryItem;
import cellitem.MovieSearchHotWordItem;

import com.solravia.android.image.ImageLoader;
import com.solravia.android.views.FlowLayout;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_hot_category)
public class HotCategoryCell extends BaseCell {
    @ViewId(id = R.id.movieIV)
    private ImageView movieIV;
    @ViewId(id = R.id.movieNameTV)
    private TextView movieNameTV;
    @ViewId(id = R.id.movieTimeTV)
    private TextView movieTimeTV;
    @ViewId(id = R.id.tagFL)
    private FlowLayout tagFL;

    public HotCategoryItem category;
    /**
     * Field initializers run after super returns and before the constructor body, so the adapter
     * exists when tagFL.setAdapter is called.
     */
    public ListAdapter<MovieSearchHotWordItem> tagAdapter = new ListAdapter<>();

    public HotCategoryCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        tagFL.setAdapter(tagAdapter);
    }

    public HotCategoryCell(Context context) {
        super(context);
        tagFL.setAdapter(tagAdapter);
    }

    @Override
    public void bindData(Model model) {
        category = (HotCategoryItem) model;
        ImageLoader.loadImageWithOptions(category.movie.titlepic, R.drawable.default_image, R.drawable.loading_false, movieIV, null);
        movieNameTV.setText(category.movie.title);
        // %d requires onclick to be an integer type, or String.format throws.
        movieTimeTV.setText(String.format("%d次播放", category.movie.onclick));
        // notifyDataSetChanged must follow setData, so the flow layout redraws the tags for the
        // new item.
        tagAdapter.setData(category.hotWords);
        tagAdapter.notifyDataSetChanged();
    }
}
