/*
 * Shows one SubjectCategoryItem, the item type of ShouyeSubjectCell's grid, as a cover and a movie
 * name.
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

import cellitem.SubjectCategoryItem;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_shouye_subject_categories)
public class SubjectCategoriesCell extends BaseCell {
    @ViewId(id = R.id.coverIV) private ImageView coverIV;
    @ViewId(id = R.id.movieNameTV) private TextView movieNameTV;

    public SubjectCategoryItem item;

    public SubjectCategoriesCell(Context context) {
        super(context);
    }

    public SubjectCategoriesCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Model data) {
        // Any model other than a SubjectCategoryItem fails this cast with ClassCastException.
        item = (SubjectCategoryItem) data;
        // Uses the same default_image and loading_false drawables as the other movie covers.
        ImageLoader.loadImageWithOptions(item.movie.titlepic, R.drawable.default_image, R.drawable.loading_false, coverIV, null);
        movieNameTV.setText(item.movie.title);
    }
}
