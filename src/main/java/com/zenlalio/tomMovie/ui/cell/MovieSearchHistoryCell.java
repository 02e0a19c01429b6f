/*
 * Shows one past search keyword in hotTagTV. It extends BaseView, so its binding entry point is
 * bind, and it keeps no reference to the bound item.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.model.Model;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import cellitem.MovieSearchHistoryItem;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_movie_search_history)
public class MovieSearchHistoryCell extends BaseView {

    @ViewId(id = R.id.hotTagTV)
    private TextView hotTagTV;

    public MovieSearchHistoryCell(Context context) {
        super(context);
    }

    @Override
    public void bind(Model model) {
        MovieSearchHistoryItem item = (MovieSearchHistoryItem)model;
        // The keyword is set as given; a null keyword leaves the label empty.
        hotTagTV.setText(item.keyword);
    }

    public MovieSearchHistoryCell(Context context, AttributeSet set) {
        super(context, set);
    }
}
