/*
 * Binds a MineHistoryBean to a history cell. bindData stores the bean, loads titlepic into imageIV
 * with the default_image and loading_false fallbacks, and writes the title into nameTV.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Model;

import com.solravia.android.image.ImageLoader;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import cellitem.MineHistoryBean;

import inject.LayoutId;
import inject.ViewId;

@SuppressWarnings("unused")
@LayoutId(id = R.layout.cell_mine_history)
public class MineHistoryCell extends BaseCell {
    public MineHistoryBean data;

    @ViewId(id = R.id.imageIV)
    private ImageView imageIV;
    @ViewId(id = R.id.nameTV)
    private TextView nameTV;

    public MineHistoryCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        // The bean is kept in the public data field so the entry last shown can be read back from
        // the cell. A Model of another type throws ClassCastException here.
        data = (MineHistoryBean) model;
        ImageLoader.loadImageWithOptions(data.item.titlepic, R.drawable.default_image, R.drawable.loading_false, imageIV, null);
        nameTV.setText(data.item.title);
    }

    public MineHistoryCell(Context context, AttributeSet set) {
        super(context, set);
    }
}
