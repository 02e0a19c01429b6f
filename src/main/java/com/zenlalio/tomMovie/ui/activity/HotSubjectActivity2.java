package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.solravia.android.system.ActivityLauncher;
import com.zenlalio.tomMovie.ui.base.ContentActivity;
import com.zenlalio.tomMovie.ui.view.HotSubjectView;

import cellitem.HotSubjectDetailItem;

import app.movie.task.HotSubjectPage;
import app.movie.task.PagedMovieLoader;

import network.NetworkHelper;
import app.task.PageLoader;

public class HotSubjectActivity2 extends ContentActivity {
    public static final int defaultCode = 0;
    public HotSubjectPage model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.model = new HotSubjectPage();
        // The "categoryId" extra is stored in model.subjectId. Bundle.getInt returns 0 when the key is
        // absent, so a missing extra gives subject 0.
        if (ActivityLauncher.getExtras() != null) {
            this.model.subjectId = ActivityLauncher.getExtras().getInt("categoryId");
        }
        initContent(savedInstanceState);
    }

    public final void initContent(final Bundle savedInstanceState) {
        HotSubjectPage subjectPage = this.model;
        // The pager holds the paging state, and PagedMovieLoader reads the category from
        // model.subjectId.
        PageLoader.ListWrapper<HotSubjectDetailItem> pager = subjectPage.moviePager;
        PagedMovieLoader task = new PagedMovieLoader(subjectPage);
        ContentLoaderView loaderView = new ContentLoaderView(this.contentFL, this.model, false) {
            @Override
            public void attachView(ContentLoaderView contentLoaderView, View contentView) {
                HotSubjectActivity2.this.attachVideoStoreView((HotSubjectView) contentView);
            }
        };
        // Retry rebuilds the task and loader view; the pager itself is not reset here.
        loaderView.reloadListener = new ReloadListener() {
            @Override
            public void onReload() {
                HotSubjectActivity2.this.initContent(savedInstanceState);
            }
        };
        NetworkHelper.executePaged(this, pager, task, loaderView);
    }

    private void attachVideoStoreView(HotSubjectView v) {

    }
}
