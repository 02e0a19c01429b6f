/*
 * Shows the coin ranking. onCreate creates a RankPage, and loadPage runs a RankLoadTask on it
 * through NetworkHelper, with a ContentLoaderView drawing into contentFL.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.movie.task.RankLoadTask;
import app.movie.task.RankPage;

import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.RankView;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;

/** 排行榜 */
public class RankActivity extends TitleContentActivity {
	public static final int DEFAULT_ID = 0;
	public RankPage pageModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before loadPage, which passes this instance to both the task and the loader
		// view.
		pageModel = new RankPage();
		loadPage(savedInstanceState);
		titleTV.setText("金币排行");
	}
	
	public final void loadPage(final Bundle savedInstanceState) {
		RankLoadTask loader = new RankLoadTask(pageModel);
		ContentLoaderView loaderView = new ContentLoaderView(contentFL, pageModel, false) {
			@Override
			public void attachView(ContentLoaderView loadView, View contentView) {
				RankView rankView = (RankView) contentView;
			}
		};
		// A retry builds a new task and loader view on the same pageModel.
		loaderView.reloadListener = new ReloadListener() {
			@Override
			public void onReload() {
				loadPage(savedInstanceState);
			}
		};
		NetworkHelper.execute(this, loader, loaderView);
	}
}
