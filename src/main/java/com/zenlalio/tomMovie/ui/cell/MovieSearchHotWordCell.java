/*
 * Shows one hot search word. It reuses the cell_movie_search_history layout and its hotTagTV view,
 * held here in the field hotWordTV, but extends BaseCell and binds through bindData.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.model.Model;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import cellitem.MovieSearchHotWordItem;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_movie_search_history)
public class MovieSearchHotWordCell extends BaseCell {

    @ViewId(id = R.id.hotTagTV)
    private TextView hotWordTV;

    public MovieSearchHotWordCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        // The item is not stored, so the cell cannot report which word it shows after binding.
        MovieSearchHotWordItem item = (MovieSearchHotWordItem)model;
        hotWordTV.setText(item.hotWord);
    }

    public MovieSearchHotWordCell(Context context, AttributeSet set) {
        super(context, set);
    }
}
