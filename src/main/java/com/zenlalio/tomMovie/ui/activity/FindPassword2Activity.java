/*
 * Shows the second password recovery step. onCreate makes a FindPassword2Model and stores the
 * "mobile" extra as its account. bindPage then runs a NoopLoader on that model through
 * NetworkHelper with a ContentLoaderView over contentFL. The reload listener calls bindPage again.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.solravia.android.system.ActivityLauncher;
import com.zenlalio.tomMovie.ui.base.ContentActivity;
import com.zenlalio.tomMovie.ui.view.FindPassword2View;

import app.movie.task.FindPassword2Model;
import app.movie.task.NoopLoader;

import network.NetworkHelper;

/**
 * 找回密码页面
 */
public class FindPassword2Activity extends ContentActivity {
    public FindPassword2Model presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FindPassword2Model();
        // The screen must be started with extras, since getString is called directly on
        // getExtras(). The account is set before bindPage so the loader built from the model sees
        // it.
        presenter.account = ActivityLauncher.getExtras().getString("mobile");
        bindPage(savedInstanceState);
    }

    public final void bindPage(final Bundle savedInstanceState) {
        NoopLoader task = new NoopLoader(presenter);
        ContentLoaderView loaderView = new ContentLoaderView(contentFL, presenter, false) {
            @Override
            public void attachView(ContentLoaderView contentLoaderView, View view) {
                FindPassword2View findPassword2View = (FindPassword2View) view;
            }
        };
        loaderView.reloadListener = new ReloadListener() {
            @Override
            public void onReload() {
                bindPage(savedInstanceState);
            }
        };
        NetworkHelper.execute(this, task, loaderView);
    }
}
