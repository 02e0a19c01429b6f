package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.zenlalio.tomMovie.ui.base.ContentActivity;

import app.movie.task.SignModel;
import app.movie.task.UserUpdateTask;

import network.NetworkHelper;

public class SignActivity extends ContentActivity
{
    public static final int DEFAULT_ID = 0;

    public SignModel model;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        model = new SignModel();
        loadContent(savedInstanceState);
    }

    /**
     * Called from onCreate after model is set, and again whenever the reload listener fires. Each
     * call creates a new UserUpdateTask and loader but reuses the same model.
     */
    public final void loadContent(Bundle savedInstanceState)
    {
        UserUpdateTask signTask = new UserUpdateTask(model);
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
        NetworkHelper.execute(this, signTask, contentLoader);
    }
}
