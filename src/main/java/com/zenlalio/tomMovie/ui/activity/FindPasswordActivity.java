/*
 * Shows the first password recovery screen. onCreate makes a FindPasswordModel, and bindPage runs
 * a FindPasswordLoader built on it through NetworkHelper.execute with a ContentLoaderView over
 * contentFL. The reload listener calls bindPage again with the same saved state.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.zenlalio.tomMovie.ui.base.ContentActivity;
import com.zenlalio.tomMovie.ui.view.FindPasswordView;

import app.movie.task.FindPasswordLoader;
import app.movie.task.FindPasswordModel;

import network.NetworkHelper;

/**
 * 找回密码页面
 */
public class FindPasswordActivity extends ContentActivity {
    public FindPasswordModel presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FindPasswordModel();
        bindPage(savedInstanceState);
    }

    /**
     * Each call builds a new loader and loader view from the existing presenter, so a reload
     * starts a fresh load without replacing the model.
     */
    public final void bindPage(final Bundle savedInstanceState) {
        FindPasswordLoader task = new FindPasswordLoader(presenter);
        ContentLoaderView loaderView = new ContentLoaderView(contentFL, presenter, false) {
            @Override
            public void attachView(ContentLoaderView contentLoaderView, View view) {
                FindPasswordView findPasswordView = (FindPasswordView) view;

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
