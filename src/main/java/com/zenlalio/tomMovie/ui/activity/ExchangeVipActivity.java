/*
 * Shows the VIP exchange screen by running a LoadPurchasesTask on an ExchangeVipPage model through
 * NetworkHelper, with a ContentLoaderView over contentFL as the receiver.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.zenlalio.tomMovie.ui.base.TitleContentActivity;

import app.movie.task.LoadPurchasesTask;
import app.movie.task.ExchangeVipPage;

import network.NetworkHelper;

public class ExchangeVipActivity extends TitleContentActivity
{
    public static final int DEFAULT_ID = 0;

    public ExchangeVipPage model;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        model = new ExchangeVipPage();
        loadContent(savedInstanceState);

        titleTV.setText("VIP兑换");
    }

    /**
     * A reload runs this method again with the captured savedInstanceState, so each retry gets a
     * new task and loader while the model built once in onCreate is reused.
     */
    public final void loadContent(Bundle savedInstanceState)
    {
        LoadPurchasesTask task = new LoadPurchasesTask(model);
        ContentLoaderView contentLoader = new ContentLoaderView(contentFL, model, false)
        {
            @Override public void attachView(ContentLoaderView rootLoader, View view)
            {
            }
        };
        contentLoader.reloadListener = new ReloadListener()
        {
            @Override public void onReload()
            {
                loadContent(savedInstanceState);
            }
        };
        NetworkHelper.execute(this, task, contentLoader);
    }
}
