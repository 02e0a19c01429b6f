/*
 * Shows the key exchange page on a ContentActivity base, so unlike the titled screens no title
 * text or icons are set. onCreate runs a NoopLoadTask on a KeyExchangePage model through
 * NetworkHelper.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.zenlalio.tomMovie.ui.base.ContentActivity;

import app.movie.task.NoopLoadTask;
import app.movie.task.KeyExchangePage;

import network.NetworkHelper;

public class KeyExchangeActivity extends ContentActivity
{
    public static final int DEFAULT_ID = 0;

    public KeyExchangePage model;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        model = new KeyExchangePage();
        loadContent(savedInstanceState);
    }

    /**
     * The reload listener calls back into this method, creating a new task and loader each time
     * but always passing the model made in onCreate.
     */
    public final void loadContent(Bundle savedInstanceState)
    {
        NoopLoadTask task = new NoopLoadTask(model);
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
