/*
 * Shows the in-site message list as a paged load: NetworkHelper.executePaged gets the model's
 * pager, a NoticePageLoader for the model and a ContentLoaderView over contentFL.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.zenlalio.tomMovie.ui.base.TitleContentActivity;

import cellitem.MessageBean;

import app.movie.task.NoticePageLoader;
import app.movie.task.MessageModel;

import app.task.PageLoader;
import network.NetworkHelper;

public class MessageActivity extends TitleContentActivity
{
    public static final int DEFAULT_ID = 0;

    public MessageModel model;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        model = new MessageModel();
        loadContent(savedInstanceState);

        titleTV.setText("站内信");
    }

    public final void loadContent(Bundle savedInstanceState)
    {
        // The pager is read from model.pager on every call, so a reload hands executePaged the
        // same pager instance unless that field has been replaced, and any paging state held in it
        // carries over.
        PageLoader.ListWrapper<MessageBean> pager = model.pager;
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
        NetworkHelper.executePaged(this, pager, new NoticePageLoader(model), contentLoader);
    }
}
