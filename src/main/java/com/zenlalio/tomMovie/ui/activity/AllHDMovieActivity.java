/*
 * Builds the screen that lists all HD movies: onCreate fills an AllHDMovieModel from the launch
 * extras, starts a CategoryLoadTask through NetworkHelper with a ContentLoaderView over contentFL,
 * and sets up the title bar with a back icon and a search icon. The loader's attachView keeps the
 * content view as movieView, and its refresh then asks that view to load its data. A reload
 * request runs loadContent again with the same model.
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
import com.zenlalio.tomMovie.ui.view.AllHDMovieView;

import app.movie.task.CategoryLoadTask;
import app.movie.task.AllHDMovieModel;

import network.NetworkHelper;

public class AllHDMovieActivity extends TitleContentActivity
{
    public static final int DEFAULT_ID = 0;

    public AllHDMovieModel model;
    public AllHDMovieView movieView;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        model = new AllHDMovieModel();
        // Without ActivityLauncher.getExtras(), isShow, categoryId and condition keep the values a new AllHDMovieModel
        // starts with.
        if (ActivityLauncher.getExtras() != null)
        {
            model.isShow = ActivityLauncher.getExtras().getBoolean("isShow");
            model.categoryId = ActivityLauncher.getExtras().getInt("categoryId");
            model.condition = ActivityLauncher.getExtras().getInt("condition");
        }
        loadContent(savedInstanceState);

        left1IV.setImageResource(R.drawable.ic_back_yellow);
        titleTV.setText("全部高清影片");
        titleTV.setTextColor(getResources().getColor(R.color.main_color));

        right2IV.setImageResource(R.drawable.search);
        right2IV.setVisibility(View.VISIBLE);
    }

    @OnClick(ids = R.id.right2IV) private void right2IV(View view)
    {
        ActivityLauncher.start(MovieSearchActivity.class);
    }

    /**
     * Each call, whether from onCreate or from the reload listener, builds a new task and loader
     * but passes the same model, so any state the model holds carries over between attempts.
     */
    public final void loadContent(Bundle savedInstanceState)
    {
        CategoryLoadTask categoryLoadTask = new CategoryLoadTask(model);
        ContentLoaderView contentLoader = new ContentLoaderView(contentFL, model, false)
        {
            @Override public void refresh(Object result) {
                super.refresh(result);
                // movieView is assigned only in attachView, so attachView must have run for this
                // loader before refresh, or this call fails on null.
                movieView.loadData();
            }

            @Override public void attachView(ContentLoaderView rootLoader, View view)
            {
                movieView = ((AllHDMovieView)view);
            }
        };
        contentLoader.reloadListener = new ReloadListener()
        {
            @Override public void onReload()
            {
                loadContent(savedInstanceState);
            }
        };
        NetworkHelper.execute(this, categoryLoadTask, contentLoader);
    }
}
