/*
 * Binds one search result to a cell. bindData stores the MovieSearchItem, loads
 * movieSearch.titlepic into movieIV, and shows the title and the play count.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Model;

import com.solravia.android.image.ImageLoader;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import cellitem.MovieSearchItem;

import inject.LayoutId;
import inject.ViewId;

@SuppressWarnings("unused")
@LayoutId(id = R.layout.cell_movie_search)
public class MovieSearchCell extends BaseCell {
    public MovieSearchItem data;

    @ViewId(id = R.id.movieIV)
    private ImageView movieIV;
    @ViewId(id = R.id.movieNameTV)
    private TextView movieNameTV;
    @ViewId(id = R.id.movieTimeTV)
    private TextView movieTimeTV;

    public MovieSearchCell(Context context) {
        super(context);
    }


    @Override
    public void bindData(Model model) {
        data = (MovieSearchItem)model;
        ImageLoader.loadImageWithOptions(data.movieSearch.titlepic, R.drawable.default_image, R.drawable.loading_false, movieIV, null);
        movieNameTV.setText(data.movieSearch.title);
        // %d accepts only integral values, so onclick must be an integer type or String.format
        // throws IllegalFormatConversionException. For example, 1200 prints as 1200 followed by
        // the fixed suffix, with digits in the default locale.
        movieTimeTV.setText(String.format("%d次播放", data.movieSearch.onclick));
    }

    public MovieSearchCell(Context context, AttributeSet set) {
        super(context, set);
    }
}
