/*
 * Lets the user pick one of several recharge channels from a two-column grid and act on the
 * choice. bind stores the ExchangeOrder1Page and shows its options. Tapping a cell makes the page
 * record the selected index and redraws the grid. Both buttons read page.getSelectedChannel(): one
 * opens the coin recharge screen with that channel after a login check, and the other opens the
 * channel's url.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.system.SystemUtils;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.domain.entity.Channel;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.CoinRechargeActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import recycler.FooterAdapter;
import cellitem.ExchangeOrder1Item;
import inject.LayoutId;
import inject.ViewId;
import app.model.Model;
import utils.RecyclerHelper;
import app.movie.task.ExchangeOrder1Page;

@LayoutId(id = R.layout.view_exchange_order1)
public class ExchangeOrder1View extends BaseView {
    @ViewId(id = R.id.channelRV)
    private RecyclerView channelRV;
    @ViewId(id = R.id.chargedTV)
    private TextView chargedTV;
    @ViewId(id = R.id.chargeTV)
    private TextView chargeTV;
    public FooterAdapter<ExchangeOrder1Item> channelAdapter = new FooterAdapter<ExchangeOrder1Item>();
    public ExchangeOrder1Page page;

    public ExchangeOrder1View(Context context) {
        super(context);
        initRecyclerView();
    }

    public ExchangeOrder1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecyclerView();
    }

    /**
     * One handler serves both buttons. Each branch reads page, which only bind sets, so bind must
     * have run before either button is used.
     */
    @OnClick(ids = {R.id.chargedTV, R.id.chargeTV})
    private void options(View view) {
        switch (view.getId()) {
            case R.id.chargedTV:
                Channel channel = page.getSelectedChannel();
                // CoinRechargeActivity is started, with the channel under the extra key "channel",
                // only when gotoLoginIfNeed returns true; otherwise this click launches nothing.
                if (TomMovieConfig.gotoLoginIfNeed()) {
                    ActivityLauncher.start(CoinRechargeActivity.class, "channel", channel);
                }
                break;
            case R.id.chargeTV:
                SystemUtils.openUrl(page.getSelectedChannel().url);
                break;
        }
    }

    @Override
    public void bind(Model model) {
        page = (ExchangeOrder1Page) model;
        channelAdapter.setData(page.options);
        channelAdapter.notifyDataSetChanged();
    }

    public final void initRecyclerView() {
        RecyclerHelper.GridBuilder layoutHelper = RecyclerHelper.grid(channelRV);
        layoutHelper.spanCount(2);
        layoutHelper.divider(0, 10, 20, 0, 0);
        channelRV.setAdapter(channelAdapter);
        channelAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, int position, Object data) {
                // The selection is stored in the page, not in the adapter. The full
                // notifyDataSetChanged redraws every cell, so both the previously selected and the
                // newly selected cells update.
                page.selectIndex(position);
                channelAdapter.notifyDataSetChanged();
            }
        };
        channelAdapter.init();
    }
}
