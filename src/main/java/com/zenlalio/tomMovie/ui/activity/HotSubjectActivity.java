/*
 * Shows the hot-topic list. onCreate creates a HotSubjectMorePage, then loadPage runs a
 * LoadSpecialColumnsTask on it through NetworkHelper, drawing into contentFL via a
 * ContentLoaderView. The activity's only state is pageModel, and every reload reuses it.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.movie.task.HotSubjectMorePage;
import app.movie.task.LoadSpecialColumnsTask;

import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.HotSubjectMoreView;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;

/** 热门专题更多列表 */
public class HotSubjectActivity extends TitleContentActivity {
	public static final int DEFAULT_ID = 0;
	public HotSubjectMorePage pageModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before loadPage, which hands it to both the task and the loader view.
		pageModel = new HotSubjectMorePage();
		loadPage(savedInstanceState);
		titleTV.setText("热门专题");
	}

	public final void loadPage(final Bundle savedInstanceState) {
		LoadSpecialColumnsTask loader = new LoadSpecialColumnsTask(pageModel);
		ContentLoaderView loaderView = new ContentLoaderView(contentFL, pageModel, false) {
			@Override
			public void attachView(ContentLoaderView loadView, View contentView) {
				HotSubjectMoreView hotSubjectMoreView = (HotSubjectMoreView) contentView;
			}
		};
		// A retry builds a new task and loader view but keeps the same pageModel instance.
		loaderView.reloadListener = new ReloadListener() {
			@Override
			public void onReload() {
				loadPage(savedInstanceState);
			}
		};
		NetworkHelper.execute(this, loader, loaderView);
	}
}
