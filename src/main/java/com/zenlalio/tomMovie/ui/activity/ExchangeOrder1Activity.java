/*
 * Builds a screen whose content is loaded by a ChannelLoadTask bound to one ExchangeOrder1Page
 * created in onCreate. startIfLoggedIn is a static entry point that launches the activity through
 * ActivityLauncher, gated on TomMovieConfig.gotoLoginIfNeed. initContent pairs the task with a
 * ContentLoaderView over contentFL and passes both to NetworkHelper.execute. The view's attachView
 * forwards the content view to attachExchangeOrder1View, and its reload listener reruns
 * initContent against the same model.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.solravia.android.system.ActivityLauncher;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.ExchangeOrder1View;

import java.util.Objects;

import app.movie.task.ChannelLoadTask;
import app.movie.task.ExchangeOrder1Page;

import network.NetworkHelper;

public class ExchangeOrder1Activity extends TitleContentActivity {
    public static final int defaultCode = 0;


    public ExchangeOrder1Page model;

    /**
     * Launches the activity only when gotoLoginIfNeed returns true; when it returns false, nothing
     * is started here.
     */
    public static void startIfLoggedIn() {
        if (TomMovieConfig.gotoLoginIfNeed()) {
            ActivityLauncher.start(ExchangeOrder1Activity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.model = new ExchangeOrder1Page();
        initContent(savedInstanceState);
        this.titleTV.setText("金币充值");
    }

    public final void initContent(final Bundle savedInstanceState) {
        ExchangeOrder1Page model = this.model;
        // Throws NullPointerException if initContent is called before onCreate assigns model.
        Objects.requireNonNull(model);
        ChannelLoadTask task = new ChannelLoadTask(model);
        ContentLoaderView loaderView = new ContentLoaderView(this.contentFL, this.model, false) {
            @Override
            public void attachView(ContentLoaderView contentLoaderView, View contentView) {
                ExchangeOrder1Activity.this.attachExchangeOrder1View((ExchangeOrder1View) contentView);
            }
        };
        loaderView.reloadListener = new ReloadListener() {
            @Override
            public void onReload() {
                ExchangeOrder1Activity.this.initContent(savedInstanceState);
            }
        };
        NetworkHelper.execute(this, task, loaderView);
    }

    private void attachExchangeOrder1View(ExchangeOrder1View v) {
    }
}
