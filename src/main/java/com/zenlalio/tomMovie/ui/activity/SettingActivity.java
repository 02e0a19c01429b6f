/*
 * Shows the settings screen. onCreate makes a SettingModel, and bindPage runs a PlaceholderLoader
 * on it through NetworkHelper with a ContentLoaderView over contentFL. attachView stores the
 * SettingView in a field. onPause later uses that view's viewModel to send SettingLoader with a
 * SettingCallback. Reloads rerun bindPage.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.SettingView;

import app.movie.task.PlaceholderLoader;
import app.movie.task.SettingLoader;
import app.movie.task.SettingModel;

import callback.SettingCallback;

import network.NetworkHelper;

/**
 * 设置页面
 */
public class SettingActivity extends TitleContentActivity {
    public SettingModel presenter;
    /**
     * Null until attachView runs, which is why onPause checks it before sending.
     */
    public SettingView settingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SettingModel();
        bindPage(savedInstanceState);
        titleTV.setText("设置");
    }

    public final void bindPage(final Bundle savedInstanceState) {
        PlaceholderLoader task = new PlaceholderLoader(presenter);
        ContentLoaderView loaderView = new ContentLoaderView(contentFL, presenter, false) {
            @Override
            public void attachView(ContentLoaderView contentLoaderView, View view) {
                // A reload reassigns this to the newly attached view, so onPause sends the
                // viewModel of the latest view.
                settingView = (SettingView) view;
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

    /**
     * Each time the page is left after the content is attached, SettingLoader runs with the
     * attached view's viewModel. Before that, nothing is sent.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (settingView != null) {
            NetworkHelper.execute(settingView.getContext(), new SettingLoader(settingView.viewModel), new SettingCallback(settingView));
        }
    }
}
