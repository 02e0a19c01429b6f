/*
 * Shows the actress list. onCreate makes a FilterModel, and bindPage runs FilterDataLoader on it
 * through NetworkHelper with a ContentLoaderView over contentFL. The loader view keeps the
 * attached NvyouMoreView in a field. Each time it is refreshed with a result, it calls loadMore on
 * that view after the normal refresh. Reloads rerun bindPage.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.NvyouMoreView;

import app.movie.task.FilterDataLoader;
import app.movie.task.FilterModel;

import network.NetworkHelper;

public class NvyouMoreActivity extends TitleContentActivity {
    /**
     * Set only by attachView and read by the loader view's refresh.
     */
    public NvyouMoreView nvyouMoreView;
    public FilterModel presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FilterModel();
        bindPage(savedInstanceState);
        titleTV.setText("女优列表");
    }

    public final void bindPage(final Bundle savedInstanceState) {
        FilterDataLoader task = new FilterDataLoader(presenter);
        ContentLoaderView loaderView = new ContentLoaderView(contentFL, presenter, false) {
            // super.refresh runs first so the content is in place, then loadMore is called.
            // attachView must have assigned nvyouMoreView before this point, or the call throws a
            // NullPointerException.
            @Override
            public void refresh(Object result) {
                super.refresh(result);
                nvyouMoreView.loadMore();
            }

            @Override
            public void attachView(ContentLoaderView contentLoaderView, View view) {
                // A reload builds a new loader view whose attachView reassigns this field, so its
                // refresh calls loadMore on the newly attached view.
                nvyouMoreView = (NvyouMoreView) view;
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
