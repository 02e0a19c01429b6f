/*
 * Builds the search screen. onCreate runs ActivitySetup.init and then apply on the activity and
 * creates one MovieSearchPage. initContent loads that page through a LoadSearchHistoryTask, which
 * it hands with a ContentLoaderView to NetworkHelper.execute. The loader view casts the content
 * view to MovieSearchView and passes it to attachSearchView, and its reload listener reruns
 * initContent on the same model.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.zenlalio.tomMovie.ui.base.ContentActivity;
import com.zenlalio.tomMovie.ui.view.MovieSearchView;

import setup.ActivitySetup;

import java.util.Objects;

import app.movie.task.LoadSearchHistoryTask;
import app.movie.task.MovieSearchPage;

import network.NetworkHelper;

/**
 * 搜索页面
 */
public class MovieSearchActivity extends ContentActivity {
    public static final int defaultCode = 0;
    public MovieSearchPage model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init is called before apply, and both run before the model is created and its content is
        // loaded.
        ActivitySetup.init(this);
        ActivitySetup.apply(this);
        this.model = new MovieSearchPage();
        initContent(savedInstanceState);
    }

    public final void initContent(final Bundle savedInstanceState) {
        MovieSearchPage model = this.model;
        // Throws NullPointerException if initContent is reached before onCreate assigns model.
        Objects.requireNonNull(model);
        LoadSearchHistoryTask task = new LoadSearchHistoryTask(model);
        // The third argument is true here, where the other screens in this package pass false.
        ContentLoaderView loaderView = new ContentLoaderView(this.contentFL, this.model, true) {
            @Override
            public void attachView(ContentLoaderView contentLoaderView, View contentView) {
                MovieSearchActivity.this.attachSearchView((MovieSearchView) contentView);
            }
        };
        loaderView.reloadListener = new ReloadListener() {
            @Override
            public void onReload() {
                MovieSearchActivity.this.initContent(savedInstanceState);
            }
        };
        NetworkHelper.execute(this, task, loaderView);
    }

    private void attachSearchView(MovieSearchView v) {

    }
}
