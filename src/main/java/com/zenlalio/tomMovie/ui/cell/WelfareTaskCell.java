/*
 * Shows one task from a GeneralizeThirdItem as a title and a content line; bindData copies
 * task.title and task.content into the two text views.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import app.model.Model;

import cellitem.GeneralizeThirdItem;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_welfare_task)
public class WelfareTaskCell extends BaseCell {
    @ViewId(id = R.id.titleTV) private TextView titleTV;
    @ViewId(id = R.id.contentTV) private TextView contentTV;

    public GeneralizeThirdItem item;

    public WelfareTaskCell(Context context) {
        super(context);
    }

    public WelfareTaskCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Model data) {
        // The item is kept in the public field and replaced on every bind.
        item = (GeneralizeThirdItem) data;
        titleTV.setText(item.task.title);
        contentTV.setText(item.task.content);
    }

}
