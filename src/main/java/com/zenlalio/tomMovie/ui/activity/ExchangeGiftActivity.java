/*
 * Builds the gift-exchange screen around one ExchangeGiftModel created in onCreate. initContent
 * resets the model's giftPager, then hands that pager, a GiftsLoader bound to the model and a
 * ContentLoaderView over contentFL to NetworkHelper.executePaged. The loader view passes its
 * content view to attachExchangeGiftView. Its reload listener reruns initContent, so a retry
 * resets the pager again and builds a fresh loader and view around the same model.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.ExchangeGiftView;

import cellitem.ExchangeGiftItem;

import app.movie.task.ExchangeGiftModel;
import app.movie.task.GiftsLoader;

import network.NetworkHelper;
import app.task.PageLoader;

public class ExchangeGiftActivity extends TitleContentActivity {
    public static final int defaultCode = 0;
    public ExchangeGiftModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.model = new ExchangeGiftModel();
        initContent(savedInstanceState);
        this.titleTV.setText("礼品兑换");
    }

    public final void initContent(final Bundle savedInstanceState) {
        // Runs on every call, retries included; this.model must already be set or this line throws
        // NullPointerException.
        this.model.giftPager.reset();
        ExchangeGiftModel giftModel = this.model;
        // The pager holds the paging state and GiftsLoader fetches the items into the model;
        // both are handed to NetworkHelper.executePaged.
        PageLoader.ListWrapper<ExchangeGiftItem> pager = giftModel.giftPager;
        GiftsLoader task = new GiftsLoader(giftModel);
        ContentLoaderView loaderView = new ContentLoaderView(this.contentFL, giftModel, false) {
            @Override
            public void attachView(ContentLoaderView contentLoaderView, View contentView) {
                // Throws ClassCastException if the loaded view is not an ExchangeGiftView.
                ExchangeGiftActivity.this.attachExchangeGiftView((ExchangeGiftView) contentView);
            }
        };
        loaderView.reloadListener = new ReloadListener() {
            @Override
            public void onReload() {
                ExchangeGiftActivity.this.initContent(savedInstanceState);
            }
        };
        NetworkHelper.executePaged(this, pager, task, loaderView);
    }

    private void attachExchangeGiftView(ExchangeGiftView v) {

    }
}
