/*
 * Shows the gold coin recharge screen for the Channel passed in the launch extras. onCreate stores
 * it on an ExchangeOrder2Page model and runs a FetchRidTask through NetworkHelper with a
 * ContentLoaderView over contentFL, retrying through the same loadContent on reload.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.solravia.android.system.ActivityLauncher;
import com.zenlalio.tomMovie.domain.entity.Channel;
import com.zenlalio.tomMovie.ui.base.TitleContentActivity;

import app.movie.task.FetchRidTask;
import app.movie.task.ExchangeOrder2Page;

import network.NetworkHelper;

public class CoinRechargeActivity extends TitleContentActivity
{
    public static final int DEFAULT_ID = 0;

    public ExchangeOrder2Page model;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        model = new ExchangeOrder2Page();
        // Unlike the HD movie screen, there is no null check here, so this activity must be
        // started with extras, and a "channel" value that is not a Channel makes the cast throw.
        model.channel = (Channel) ActivityLauncher.getExtras().getSerializable("channel");
        loadContent(savedInstanceState);

        titleTV.setText("金币充值");
    }

    public final void loadContent(Bundle savedInstanceState)
    {
        FetchRidTask task = new FetchRidTask(model);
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
