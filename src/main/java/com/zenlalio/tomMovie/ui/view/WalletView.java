/*
 * Shows the member's coin ledger as a vertical, paged list of WalletGoldItem rows, with an
 * empty-state view, pull to refresh and load-more. A back button and three buttons open the
 * screens for exchanging coins for VIP, exchanging them for gifts and the lucky draw. initView
 * wires the views at construction. bind then sets the model and gives refresh and load-more each
 * an OrdersLoader over its pager. A pull calls bind again with the same model.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.system.ActivityTracker;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.ExchangeGiftActivity;
import com.zenlalio.tomMovie.ui.activity.ExchangeVipActivity;
import com.zenlalio.tomMovie.ui.activity.LuckDrawActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import app.model.Model;
import app.movie.task.OrdersLoader;
import app.movie.task.WalletModel;
import cellitem.WalletGoldItem;
import inject.LayoutId;
import inject.ViewId;
import loader.RecyclerLoader;
import recycler.FooterAdapter;
import refresh.RefreshHelper;
import uikit.EmptyStateObserver;
import utils.RecyclerHelper;

/**
 * 我的钱包: the member's coin ledger, page by page, with pull to refresh, and the screens that spend
 * coins.
 */
@LayoutId(id = R.layout.view_wallet)
public class WalletView extends BaseView {
    /**
     * Set by bind and read again by every refresh.
     */
    public WalletModel model;
    public FooterAdapter<WalletGoldItem> adapter = new FooterAdapter<>();
    public RecyclerLoader loadMoreHelper;
    public RefreshHelper refreshHelper;
    @ViewId(id = R.id.walletRV)
    private RecyclerView walletRV;
    @ViewId(id = R.id.noDataLL)
    private LinearLayout noDataLL;
    @ViewId(id = R.id.smartSRL)
    private SmartRefreshLayout smartSRL;

    public WalletView(Context context) {
        super(context);
        initView();
    }

    public WalletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void bind(Model model) {
        this.model = (WalletModel) model;
        // Each bind creates a new OrdersLoader for refresh and another for load-more; both share
        // the model's pager.
        refreshHelper.bindLoader(this.model.pager, new OrdersLoader(this.model));
        loadMoreHelper.bindLoader(this.model.pager, new OrdersLoader(this.model));
        adapter.setData(this.model.items);
        adapter.notifyDataSetChanged();
        // Brings the load-more footer in line with the data just set.
        loadMoreHelper.updateFooterState();
    }

    public final void initView() {
        RecyclerHelper.LinearBuilder config = RecyclerHelper.linear(walletRV);
        config.vertical();
        config.divider(0, 1.0f, 0, 1);
        // The observer is registered before the first data change in bind, so the empty-state
        // handling with noDataLL follows every change from the start.
        adapter.registerAdapterDataObserver(new EmptyStateObserver(adapter, walletRV, noDataLL));
        walletRV.setAdapter(adapter);
        refreshHelper = new RefreshHelper(smartSRL, new RefreshHelper.RefreshListener() {
            @Override
            public void onRefresh(RefreshHelper refreshHelper) {
                // A pull rebinds the current model, which creates fresh loaders and redraws the
                // list.
                bind(model);
            }
        });
        // Loads more on scroll; bind sets its loader and footer state.
        loadMoreHelper = new RecyclerLoader(walletRV, adapter, null);
    }

    @OnClick(ids = R.id.backIV)
    private void back(View view) {
        ActivityTracker.finishCurrentActivity();
    }

    @OnClick(ids = {R.id.goExchangeVipLL, R.id.goExchangeGiftLL, R.id.goLuckDrawLL})
    private void spendCoins(View view) {
        // One handler serves the three spend buttons. The clicked view's id picks the screen, and
        // any other id opens nothing.
        switch (view.getId()) {
            case R.id.goExchangeVipLL:
                ActivityLauncher.start(ExchangeVipActivity.class);
                break;

            case R.id.goExchangeGiftLL:
                ActivityLauncher.start(ExchangeGiftActivity.class);
                break;

            case R.id.goLuckDrawLL:
                ActivityLauncher.start(LuckDrawActivity.class);
                break;
        }
    }
}
