/*
 * Shows one movie from an NvyouMoviesItem as a poster, a score and a title, all copied from the
 * item's movie in bindData.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.android.image.ImageLoader;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import app.model.Model;

import cellitem.NvyouMoviesItem;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_nvyou_movies)
public class NvyouMoviesCell extends BaseCell {
    @ViewId(id = R.id.movieIV) private ImageView movieIV;
    @ViewId(id = R.id.scoreTV) private TextView scoreTV;
    @ViewId(id = R.id.titleTV) private TextView titleTV;

    public NvyouMoviesItem item;

    public NvyouMoviesCell(Context context) {
        super(context);
    }

    public NvyouMoviesCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Model data) {
        // The adapter must hand this cell only NvyouMoviesItem models; any other Model type throws
        // ClassCastException here.
        item = (NvyouMoviesItem) data;
        // Passes default_image and loading_false with the poster url, the same pair the other
        // movie cells here use.
        ImageLoader.loadImageWithOptions(item.movie.titlepic, R.drawable.default_image, R.drawable.loading_false, movieIV, null);
        scoreTV.setText(item.movie.score);
        titleTV.setText(item.movie.title);
    }
}
