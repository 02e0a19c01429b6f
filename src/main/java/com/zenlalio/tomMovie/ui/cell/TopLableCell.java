/*
 * Shows one tag from a TagItem as text in a frame whose background marks whether the tag is
 * selected.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import app.model.Model;

import cellitem.TagItem;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_top_lable)
public class TopLableCell extends BaseCell {
    @ViewId(id = R.id.contentTV) private TextView contentTV;
    @ViewId(id = R.id.contentFL) private FrameLayout contentFL;

    public TagItem item;

    public TopLableCell(Context context) {
        super(context);
    }

    public TopLableCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Model data) {
        item = (TagItem) data;
        contentTV.setText(item.tag.title);
        // Set on every bind from item.selected, so a recycled cell drops the previous tag's look;
        // true picks the top_true shape, false the top_false one.
        contentFL.setBackgroundResource(item.selected? R.drawable.shape_faxian_biaoqian_top_true : R.drawable.shape_faxian_biaoqian_top_false);
    }
}
