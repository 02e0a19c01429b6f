/*
 * Provides a cell for the cell_my_response layout whose bindData only casts the incoming Model to
 * MyResponseItem and sets no view.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;

import app.model.Model;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import cellitem.MyResponseItem;

import inject.LayoutId;

@LayoutId(id = R.layout.cell_my_response)
public class MyResponseCell extends BaseCell {

    public MyResponseCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        // The cast still throws ClassCastException if the Model is of another type.
        MyResponseItem item = (MyResponseItem) model;
    }

    public MyResponseCell(Context context, AttributeSet set) {
        super(context, set);
    }
}
