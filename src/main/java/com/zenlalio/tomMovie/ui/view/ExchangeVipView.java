/*
 * Shows the VIP exchange items of an ExchangeVipPage in a vertical list. Both constructors set up
 * the layout and the adapter, so bind only swaps in the page's items and redraws them.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import recycler.FooterAdapter;
import cellitem.ExchangeVipItem;
import inject.LayoutId;
import inject.ViewId;
import app.model.Model;
import utils.RecyclerHelper;
import app.movie.task.ExchangeVipPage;

@LayoutId(id = R.layout.view_exchange_vip)
public class ExchangeVipView extends BaseView {
    public FooterAdapter<ExchangeVipItem> vipAdapter = new FooterAdapter<ExchangeVipItem>();
    @ViewId(id = R.id.vipRLV)
    private RecyclerView vipRLV;

    public ExchangeVipView(Context context) {
        super(context);
        RecyclerHelper.linear(vipRLV).vertical();
        vipRLV.setAdapter(vipAdapter);
    }

    public ExchangeVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerHelper.linear(vipRLV).vertical();
        vipRLV.setAdapter(vipAdapter);
    }

    @Override
    public void bind(Model model) {
        ExchangeVipPage vipPage = (ExchangeVipPage) model;
        // Each bind replaces the adapter's data and redraws every row. No paging loader is
        // attached, so the list holds only what the page supplies.
        vipAdapter.setData(vipPage.items);
        vipAdapter.notifyDataSetChanged();
    }
}
