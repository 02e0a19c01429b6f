/*
 * Shows an actress detail page with a paged movie list. onCreate makes an ActressInfoModel and
 * copies the "actressId" extra when extras exist. bindPage then resets moviePager, asks the model
 * for a PagedLoadTask through newMoviePager(condition), and runs it with
 * NetworkHelper.executePaged and a ContentLoaderView over contentFL. A reload repeats bindPage,
 * reset included.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.solravia.android.system.ActivityLauncher;
import com.zenlalio.tomMovie.ui.base.ContentActivity;
import com.zenlalio.tomMovie.ui.view.NvyouInfoView;

import app.movie.task.ActressInfoModel;

import network.NetworkHelper;
import app.task.PageLoader;

public class NvyouInfoActivity extends ContentActivity {
    public ActressInfoModel presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ActressInfoModel();
        // With no extras, actressId keeps the model's starting value. It is set before bindPage so
        // the paged task sees it.
        if (ActivityLauncher.getExtras() != null) {
            presenter.actressId = ActivityLauncher.getExtras().getInt("actressId");
        }
        bindPage(savedInstanceState);
    }

    public final void bindPage(final Bundle savedInstanceState) {
        // The reset comes before the task is made, so each reload begins with an empty pager
        // rather than adding to earlier pages.
        presenter.moviePager.reset();
        PageLoader.PagedLoadTask task = presenter.newMoviePager(presenter.condition);
        ContentLoaderView loaderView = new ContentLoaderView(contentFL, presenter, false) {
            @Override
            public void attachView(ContentLoaderView contentLoaderView, View view) {
                NvyouInfoView nvyouInfoView = (NvyouInfoView) view;
            }
        };
        loaderView.reloadListener = new ReloadListener() {
            @Override
            public void onReload() {
                bindPage(savedInstanceState);
            }
        };
        NetworkHelper.executePaged(this, presenter.moviePager, task, loaderView);
    }
}
