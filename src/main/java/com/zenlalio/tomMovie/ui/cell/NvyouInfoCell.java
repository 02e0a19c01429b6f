/*
 * Shows one movie held by an NvyouInfoItem as a cover, a title and a play count, all filled in
 * bindData from the item's currentMovie. Tapping movieLL opens the detail screen for that movie.
 * The click handler reads the item stored by bindData, so the cell must be bound before it is
 * tapped.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravia.android.image.ImageLoader;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.MovieDetailActivity;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import app.model.Model;

import cellitem.NvyouInfoItem;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_nvyou_info)
public class NvyouInfoCell extends BaseCell {
    @ViewId(id = R.id.movieLL) private LinearLayout movieLL;
    @ViewId(id = R.id.coverIV) private ImageView coverIV;
    @ViewId(id = R.id.movieTitleTV) private TextView movieTitleTV;
    @ViewId(id = R.id.playTimeTV) private TextView playTimeTV;
    public NvyouInfoItem item;

    public NvyouInfoCell(Context context) {
        super(context);
    }

    public NvyouInfoCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @OnClick(ids = R.id.movieLL)
    private void gotoMovieDetail(View view) {
        // Uses the item from the latest bindData, so a recycled cell opens the movie it currently
        // shows.
        MovieDetailActivity.launch(item.currentMovie.id);
    }

    @Override
    public void bindData(Model data) {
        item = (NvyouInfoItem) data;
        ImageLoader.loadImageWithOptions(item.currentMovie.titlepic, R.drawable.default_image, R.drawable.loading_false, coverIV, null);
        movieTitleTV.setText(item.currentMovie.title);
        // onclick + "" turns the count into a string before formatting, so a count of 120 is shown
        // as "120次播放".
        playTimeTV.setText(String.format("%s次播放", item.currentMovie.onclick+""));
    }
}
