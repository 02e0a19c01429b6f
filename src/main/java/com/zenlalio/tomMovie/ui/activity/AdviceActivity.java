/*
 * Shows the feedback screen. onCreate makes an AdvicePage and copies the "position" extra into its
 * adviceType when extras exist. bindPage then hands a PlaceholderLoadTask and a ContentLoaderView
 * over contentFL to NetworkHelper.execute. The reload listener reruns bindPage, building a fresh
 * task and loader view over the same presenter.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.solravia.android.system.ActivityLauncher;
import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.AdviceView;

import app.movie.task.AdvicePage;
import app.movie.task.PlaceholderLoadTask;

import network.NetworkHelper;

/**
 * 意见反馈
 */
public class AdviceActivity extends TitleContentActivity {
    public AdvicePage presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AdvicePage();
        // With no extras, adviceType keeps the value AdvicePage starts with. It is set before
        // bindPage so the task built there sees it.
        if (ActivityLauncher.getExtras() != null) {
            presenter.adviceType = ActivityLauncher.getExtras().getInt("position");
        }
        bindPage(savedInstanceState);
        titleTV.setText("意见反馈");
        fingerFLL.setVisibility(View.GONE);
    }

    /**
     * presenter must already exist, since both the task and the loader view are built from it.
     */
    public final void bindPage(final Bundle savedInstanceState) {
        PlaceholderLoadTask task = new PlaceholderLoadTask(presenter);
        ContentLoaderView loaderView = new ContentLoaderView(contentFL, presenter, false) {
            @Override
            public void attachView(ContentLoaderView contentLoaderView, View view) {
                AdviceView adviceView = (AdviceView) view;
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
