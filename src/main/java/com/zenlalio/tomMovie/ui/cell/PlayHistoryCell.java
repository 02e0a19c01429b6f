/*
 * Shows one play-history entry with a cover, title and play time, plus a pick box used in edit
 * mode. The selected flag lives on the PlayHistoryItem, so bindData and the pick handler both draw
 * the box from it. Each tap flips the flag and posts a HistoryView.ItemPickEvent on the cell's
 * context.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.android.bus.EventBus;
import com.solravia.android.image.ImageLoader;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;
import com.zenlalio.tomMovie.ui.view.HistoryView;

import app.model.Model;

import cellitem.PlayHistoryItem;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_play_history)
public class PlayHistoryCell extends BaseCell {
    @ViewId(id = R.id.pickIV) private ImageView pickIV;
    @ViewId(id = R.id.coverIV) private ImageView coverIV;
    @ViewId(id = R.id.movieNameTV) private TextView movieNameTV;
    @ViewId(id = R.id.playTimeTV) private TextView playTimeTV;

    public PlayHistoryItem item;

    public PlayHistoryCell(Context context) {
        super(context);
    }

    public PlayHistoryCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @OnClick(ids = R.id.pickIV)
    private void pickIV(View view) {
        // Flipping the model rather than only the view keeps the choice when the cell is recycled
        // and later rebound.
        item.selected = !item.selected;
        // Must use the same two drawables as bindData, or a tapped box and a rebound box would
        // look different.
        pickIV.setImageResource(item.selected ? R.drawable.login_checkbox_true:R.drawable.shape_download_cache_false);
        // Posted after the flag has changed, so a handler that reads the items already sees this
        // entry's new state.
        EventBus.post(getContext(), new HistoryView.ItemPickEvent());
    }

    @Override
    public void bindData(Model data) {
        item = (PlayHistoryItem) data;
        // Visibility follows the model's editMode on every bind, because a recycled cell keeps
        // its old state.
        pickIV.setVisibility(item.model.editMode ? VISIBLE : GONE);
        pickIV.setImageResource(item.selected ? R.drawable.login_checkbox_true:R.drawable.shape_download_cache_false);
        ImageLoader.loadImageWithOptions(item.playHistory.titlepic, R.drawable.default_image, R.drawable.loading_false, coverIV, null);
        movieNameTV.setText(item.playHistory.title);
        playTimeTV.setText(item.playHistory.playtime);
    }
}
