/*
 * Shows the details for one movie id. launch starts the activity with a movieId extra. onCreate
 * and onNewIntent each copy that id into a fresh MovieDetailPage and call loadPage, which runs a
 * RefreshLoader on it through NetworkHelper. Pause, destroy and back presses are also reported to
 * ActivityLifecycleHelper, which can consume a back press.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.movie.task.MovieDetailPage;
import app.movie.task.RefreshLoader;

import com.solravia.android.system.ActivityLauncher;
import com.zenlalio.tomMovie.ui.base.ContentActivity;
import com.zenlalio.tomMovie.ui.view.MovieDetailView;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;

import lifecycle.ActivityLifecycleHelper;

/** 电影详情 */
public class MovieDetailActivity extends ContentActivity {
	public static final int DEFAULT_ID = 0;
	/**
	 * Replaced on every new intent, so each load uses the request current when loadPage runs.
	 */
	public MovieDetailPage request;
	
	public static void launch(int id) {
		ActivityLauncher.start(MovieDetailActivity.class, "movieId", id);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bundle.getInt returns 0 for a missing key, so a start that skips launch() requests movie
		// id 0.
		Bundle params = ActivityLauncher.getExtras();
		request = new MovieDetailPage();
		request.movieId = params.getInt("movieId");
		loadPage(savedInstanceState);
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Here the id comes from the delivered intent, not from ActivityLauncher.getExtras as in
		// onCreate.
		Bundle extras = intent.getExtras();
		request = new MovieDetailPage();
		request.movieId = extras.getInt("movieId");
		// Passes null as the bundle, and retries for this load keep passing null.
		loadPage(null);
	}
	
	public final void loadPage(final Bundle savedInstanceState) {
		RefreshLoader loader = new RefreshLoader(request);
		ContentLoaderView loaderView = new ContentLoaderView(contentFL, request, false) {
			@Override public void attachView(ContentLoaderView loadView, View contentView) {
				MovieDetailView movieDetailView = (MovieDetailView) contentView;
			}
		};
		loaderView.reloadListener = new ReloadListener() {
			@Override
			public void onReload() {
				// A retry calls loadPage again, which reads the request field at that moment, so
				// it reloads the latest movie even if this listener came from an earlier load.
				loadPage(savedInstanceState);
			}
		};
		NetworkHelper.execute(this, loader, loaderView);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		ActivityLifecycleHelper.instance.onPause(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		ActivityLifecycleHelper.instance.onDestroy(this, true);
	}
	
	@Override public void onBackPressed() {
		// When the helper returns true it has handled the press and super.onBackPressed is
		// skipped.
		if (ActivityLifecycleHelper.instance.handleBack(this)) { return; }
		super.onBackPressed();
	}
}
