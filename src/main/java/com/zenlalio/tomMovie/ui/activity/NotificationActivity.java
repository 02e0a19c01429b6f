/*
 * Shows the notification screen by running a NotificationLoader on a NotificationModel through
 * NetworkHelper, with a ContentLoaderView over contentFL receiving the result and a reload
 * listener that repeats the load.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.zenlalio.tomMovie.ui.base.TitleContentActivity;

import app.movie.task.NotificationLoader;
import app.movie.task.NotificationModel;

import network.NetworkHelper;

public class NotificationActivity extends TitleContentActivity
{
    public static final int DEFAULT_ID = 0;

    public NotificationModel model;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        model = new NotificationModel();
        loadContent(savedInstanceState);

        titleTV.setText("通知");
    }

    /**
     * Each call builds a new NotificationLoader and loader view around the one model created in
     * onCreate. The loader view's attachView keeps nothing, so this activity holds no reference to
     * the content view.
     */
    public final void loadContent(Bundle savedInstanceState)
    {
        NotificationLoader notificationLoader = new NotificationLoader(model);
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
        NetworkHelper.execute(this, notificationLoader, contentLoader);
    }
}
