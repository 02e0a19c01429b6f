/*
 * Shows one movie from a ShouyeMovieItem as a cover image and a name; bindData is the only place
 * the two views are written.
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

import cellitem.ShouyeMovieItem;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_shouye_video)
public class ShouyeMovieCell extends BaseCell {
    @ViewId(id = R.id.coverIV) private ImageView coverIV;
    @ViewId(id = R.id.movieNameTV) private TextView movieNameTV;
    public ShouyeMovieItem item;

    public ShouyeMovieCell(Context context) {
        super(context);
    }

    public ShouyeMovieCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Model data) {
        // Any Model that is not a ShouyeMovieItem fails this cast with ClassCastException.
        item = (ShouyeMovieItem) data;
        // Passes default_image and loading_false with the cover url, the same pair the other movie
        // cells here use.
        ImageLoader.loadImageWithOptions(item.movie.titlepic, R.drawable.default_image, R.drawable.loading_false, coverIV, null);
        movieNameTV.setText(item.movie.title);
    }
}
