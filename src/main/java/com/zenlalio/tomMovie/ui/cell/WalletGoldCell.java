/*
 * Shows one wallet record: when it was created, its name and its amount, with the amount colored
 * by its sign.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import app.model.Model;

import cellitem.WalletGoldItem;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_wallet_gold)
public class WalletGoldCell extends BaseCell {
    @ViewId(id = R.id.timeTV) private TextView timeTV;
    @ViewId(id = R.id.detailTV) private TextView detailTV;
    @ViewId(id = R.id.goldTV) private TextView goldTV;

    public WalletGoldItem item;

    public WalletGoldCell(Context context) {
        super(context);
    }

    public WalletGoldCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Model data) {
        item = (WalletGoldItem) data;
        timeTV.setText(item.record.created_at);
        detailTV.setText(item.record.name);
        goldTV.setText(item.record.amount);
        // Any amount containing "-" anywhere, such as "-50", is shown in #666666, and others, such
        // as "50", in #009933; amount must not be null, since contains is called on it.
        goldTV.setTextColor(Color.parseColor(item.record.amount.contains("-") ? "#666666" : "#009933"));
    }
}
