/*
 * Daily task row that casts the bound model to GeneralizeItem and shows its data.content in
 * contentTV; no reference to the item is kept after bind returns.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import inject.LayoutId;
import inject.ViewId;

import cellitem.GeneralizeItem;

import app.model.Model;

/**
 * 描述：每日任务Cell
 */
@LayoutId(id = R.layout.cell_daily_task)
public class DailyTaskCell extends BaseCell {

    @ViewId(id = R.id.contentTV)
    private TextView contentTV;

    public DailyTaskCell(Context context) {
        super(context);
    }

    @Override
    public void bind(Model m) {
        // The adapter must supply GeneralizeItem models for this cell; any other Model type throws
        // ClassCastException.
        GeneralizeItem item = (GeneralizeItem) m;
          contentTV.setText(item.data.content);
    }

    public DailyTaskCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
