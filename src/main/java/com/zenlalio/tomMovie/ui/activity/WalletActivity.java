/*
 * Shows the wallet screen with a paged order list. onCreate makes a WalletModel, and bindPage
 * resets its pager, builds an OrdersLoader on the model, and hands the pager, task and a
 * ContentLoaderView over contentFL to NetworkHelper.executePaged. A reload calls bindPage again,
 * which resets the pager first.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.zenlalio.tomMovie.ui.base.ContentActivity;
import com.zenlalio.tomMovie.ui.view.WalletView;

import app.movie.task.OrdersLoader;
import app.movie.task.WalletModel;

import network.NetworkHelper;

/**
 * 我的钱包
 */
public class WalletActivity extends ContentActivity {
    /**
     * Created before bindPage, whose first step resets its pager.
     */
    public WalletModel presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new WalletModel();
        bindPage(savedInstanceState);
    }

    public final void bindPage(final Bundle savedInstanceState) {
        // Reset before OrdersLoader is built, so a reload does not add to the orders already in
        // the pager.
        presenter.pager.reset();
        OrdersLoader task = new OrdersLoader(presenter);
        ContentLoaderView loaderView = new ContentLoaderView(contentFL, presenter, false) {
            @Override
            public void attachView(ContentLoaderView contentLoaderView, View view) {
                WalletView walletView = (WalletView) view;
            }
        };
        loaderView.reloadListener = new ReloadListener() {
            @Override
            public void onReload() {
                bindPage(savedInstanceState);
            }
        };
        // The pager passed here is the same one reset above, paired with the loader built on the
        // model that owns it.
        NetworkHelper.executePaged(this, presenter.pager, task, loaderView);
    }
}
