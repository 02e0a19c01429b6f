/*
 * Shows a room page. onCreate runs ActivitySetup.init and then apply, makes a RoomModel with the
 * "roomId" extra, and calls bindPage, which runs RoomInfoLoadTask through NetworkHelper with a
 * ContentLoaderView over contentFL. This loader view gets true as its third argument. Back press,
 * post-resume, pause and destroy are each forwarded to the shared
 * ActivityLifecycleHelper.instance.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.solravia.android.system.ActivityLauncher;
import com.zenlalio.tomMovie.ui.base.ContentActivity;
import com.zenlalio.tomMovie.ui.view.RoomView;

import setup.ActivitySetup;

import app.movie.task.RoomInfoLoadTask;
import app.movie.task.RoomModel;

import lifecycle.ActivityLifecycleHelper;

import network.NetworkHelper;

/**
 * 房间页面
 */
public class RoomActivity extends ContentActivity {
    @Override
    public void onBackPressed() {
        // When handleBack returns true the press is treated as handled and the default back action
        // is skipped. Otherwise the activity's normal back handling runs.
        if (ActivityLifecycleHelper.instance.handleBack(this)) {
            return;
        }
        super.onBackPressed();
    }

    public RoomModel presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before apply, and both run after super.onCreate and before the model and
        // loader are created.
        ActivitySetup.init(this);
        ActivitySetup.apply(this);
        presenter = new RoomModel();
        // roomId is read from the "roomId" key. It must be set before bindPage so
        // RoomInfoLoadTask sees it.
        presenter.roomId = ActivityLauncher.getExtras().getInt("roomId");
        bindPage(savedInstanceState);
    }

    public final void bindPage(final Bundle savedInstanceState) {
        RoomInfoLoadTask task = new RoomInfoLoadTask(presenter);
        ContentLoaderView loaderView = new ContentLoaderView(contentFL, presenter, true) {
            @Override
            public void attachView(ContentLoaderView contentLoaderView, View view) {
                RoomView roomView = (RoomView) view;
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

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Forwarded from onPostResume rather than onResume, so the helper is told only after the
        // activity's own resume work has finished.
        ActivityLifecycleHelper.instance.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityLifecycleHelper.instance.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper's onDestroy runs after super.onDestroy and is passed true as its second
        // argument.
        ActivityLifecycleHelper.instance.onDestroy(this, true);
    }
}
