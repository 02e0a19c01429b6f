/*
 * Shows a recommended movie's cover and title.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Model;

import cellitem.GuessYouLikeItem;

import com.solravia.android.image.ImageLoader;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_guess_you_like)
public class GuessYouLikeCell extends BaseCell {
    @ViewId(id = R.id.coverIV)
    private ImageView coverIV;
    @ViewId(id = R.id.movieNameTV)
    private TextView movieNameTV;

    public GuessYouLikeItem item;

    public GuessYouLikeCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessYouLikeCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        item = (GuessYouLikeItem) model;
        // default_image is the placeholder and loading_false the error image. A null
        // transformation means the cover is loaded without one.
        ImageLoader.loadImageWithOptions(item.movie.titlepic, R.drawable.default_image, R.drawable.loading_false, coverIV, null);
        movieNameTV.setText(item.movie.title);
    }
}
