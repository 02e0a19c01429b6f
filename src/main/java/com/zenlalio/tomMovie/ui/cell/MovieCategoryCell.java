/*
 * Renders one category label whose look follows its selected flag. Selected entries get main_color
 * text and the shape_movie_category_true background; others get grey_53 text and no background. It
 * extends BaseView and overrides bind instead of bindData.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.model.Model;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import cellitem.CategoryItem;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_movie_category)
public class MovieCategoryCell extends BaseView {
    public CategoryItem data;

    @ViewId(id = R.id.categoryTV)
    private TextView categoryTV;

    public MovieCategoryCell(Context context) {
        super(context);
    }

    @Override
    public void bind(Model model) {
        data = (CategoryItem) model;
        categoryTV.setText(data.name);
        categoryTV.setTextColor(data.selected ? getResources().getColor(R.color.main_color) : getResources().getColor(R.color.grey_53));
        if (data.selected) {
            categoryTV.setBackgroundResource(R.drawable.shape_movie_category_true);
        } else {
            // Clearing the background makes a view that is rebound from a selected item to an
            // unselected one lose the highlight.
            categoryTV.setBackground(null);
        }
    }

    public MovieCategoryCell(Context context, AttributeSet set) {
        super(context, set);
    }
}
