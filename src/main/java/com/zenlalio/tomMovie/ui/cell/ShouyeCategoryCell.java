/*
 * Shows one category from a ShouyeCategoryItem as an icon and a name, both set in bindData.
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

import cellitem.ShouyeCategoryItem;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_shouye_category)
public class ShouyeCategoryCell extends BaseCell {
    @ViewId(id = R.id.typeIconIV) private ImageView typeIconIV;
    @ViewId(id = R.id.typeName) private TextView typeName;
    public ShouyeCategoryItem item;

    public ShouyeCategoryCell(Context context) {
        super(context);
    }
    public ShouyeCategoryCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Model data) {
        // Keeps the bound item in the public item field; it is replaced on each bind.
        item = (ShouyeCategoryItem) data;
        // all_classify is the placeholder passed for typeIconIV while icon_url loads.
        ImageLoader.loadImageWithPlaceholder(item.category.icon_url, R.drawable.all_classify, typeIconIV);
        typeName.setText(item.category.title);
    }
}
