/*
 * Shows the hot category movie list as a paged load. bindPage empties presenter.moviePager, builds
 * a CategoryMovieLoader on the HotCategoryPage, and hands the pager, task and a ContentLoaderView
 * over contentFL to NetworkHelper.executePaged. onCreate also sets the title and shows right2IV
 * with the search icon, whose click opens the movie search screen. Reloads go back through
 * bindPage, so each load starts from the reset pager.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.HotCategoryView;

import app.movie.task.CategoryMovieLoader;
import app.movie.task.HotCategoryPage;

import network.NetworkHelper;

/**
 * 重磅热播
 */
public class HotCategoryActivity extends TitleContentActivity {
    public HotCategoryPage presenter;

    /**
     * Click handler for right2IV, which onCreate shows with the search icon. It passes
     * MovieSearchActivity to ActivityLauncher.start.
     */
    @OnClick(ids = R.id.right2IV)
    private void clicks(View view) {
        ActivityLauncher.start(MovieSearchActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new HotCategoryPage();
        bindPage(savedInstanceState);
        titleTV.setText("重磅热播");
        // A view that is not VISIBLE does not receive taps, so the click handler can only fire
        // after the next line shows right2IV.
        right2IV.setImageResource(R.drawable.search);
        right2IV.setVisibility(View.VISIBLE);
    }

    public final void bindPage(final Bundle savedInstanceState) {
        // Reset before CategoryMovieLoader is built, so a reload starts from an empty pager
        // instead of appending to the previous results.
        presenter.moviePager.reset();
        CategoryMovieLoader task = new CategoryMovieLoader(presenter);
        ContentLoaderView loaderView = new ContentLoaderView(contentFL, presenter, false) {
            @Override
            public void attachView(ContentLoaderView contentLoaderView, View view) {
                HotCategoryView hotCategoryView = (HotCategoryView) view;
            }
        };
        loaderView.reloadListener = new ReloadListener() {
            @Override
            public void onReload() {
                bindPage(savedInstanceState);
            }
        };
        // The pager passed here is the same moviePager reset at the top, and it is paired with the
        // task built on the presenter that owns it.
        NetworkHelper.executePaged(this, presenter.moviePager, task, loaderView);
    }
}
