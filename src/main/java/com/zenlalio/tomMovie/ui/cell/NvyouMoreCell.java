/*
 * Shows one actress from an NvyouMoreItem as an avatar and a name; bindData casts the model, loads
 * icon_url into headIV and sets the actress title as the name.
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

import cellitem.NvyouMoreItem;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_nvyou_more)
public class NvyouMoreCell extends BaseCell {
    @ViewId(id = R.id.headIV) private ImageView headIV;
    @ViewId(id = R.id.nameTV) private TextView nameTV;

    public NvyouMoreItem item;

    public NvyouMoreCell(Context context) {
        super(context);
    }

    public NvyouMoreCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Model data) {
        // Any Model that is not an NvyouMoreItem fails this cast with ClassCastException.
        item = (NvyouMoreItem) data;
        // ic_head_s is the placeholder passed for headIV while icon_url loads.
        ImageLoader.loadImageWithPlaceholder(item.actress.icon_url, R.drawable.ic_head_s, headIV);
        nameTV.setText(item.actress.title);
    }
}
