/*
 * Binds an order-option model to a shape-backed card, setting its fill by the item's checked flag
 * and loading the channel logo into the icon.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.model.Model;

import cellitem.ExchangeOrder1Item;

import com.solravia.android.image.ImageLoader;
import com.solravia.android.views.ShapeLayout;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_exchange_order1)
public class ExchangeOrder1Cell extends BaseCell {
    @ViewId(id = R.id.contentSL)
    private ShapeLayout contentSL;
    @ViewId(id = R.id.contentIV)
    private ImageView contentIV;

    public ExchangeOrder1Item order;

    public ExchangeOrder1Cell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExchangeOrder1Cell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        // The cast assumes the adapter only hands this cell ExchangeOrder1Item models. Any other
        // Model type throws ClassCastException here, before any view changes.
        order = (ExchangeOrder1Item) model;
        // Only two fills exist. A checked item gets the first color and an unchecked one the
        // second, whatever else the item holds.
        int color = order.checked ? Color.parseColor("#dbb382") : Color.parseColor("#3a3a3a");
        // Replace the shape's fill and redraw it
        contentSL.fill = new ColorDrawable(color);
        contentSL.applyFill();
        contentSL.invalidate();
        // The logo URL comes from the item's channel, so a null channel fails here after the fill
        // has already been applied.
        ImageLoader.loadImage(order.channel.logo, contentIV);
    }
}
