/*
 * Tag chip for one ContributeTagItem: bind casts the model and writes its tag string into tagTV,
 * keeping no reference to the item afterward.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import inject.LayoutId;
import inject.ViewId;

import cellitem.ContributeTagItem;

import app.model.Model;

/**
 * 描述：投稿影片标签
 */
@LayoutId(id=R.layout.cell_contribute_tag)
public class ContributeTagCell extends BaseCell{

    @ViewId(id = R.id.tagTV) private TextView tagTV;

    public ContributeTagCell(Context context) {
        super(context);
    }

    @Override
    public void bind(Model m) {
        // Unlike most cells here the item stays local, so nothing outside bind can read which tag
        // is shown.
        ContributeTagItem item = (ContributeTagItem) m;
        tagTV.setText(item.tag);
    }

    public ContributeTagCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
