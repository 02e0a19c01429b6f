/*
 * Shows the user's own promotion data. onCreate creates a MyGeneralizeModel, and loadPage runs a
 * MyPopularizeLoadTask on it through NetworkHelper, with a ContentLoaderView drawing into
 * contentFL.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.movie.task.MyGeneralizeModel;
import app.movie.task.MyPopularizeLoadTask;

import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.MyGeneralizeView;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;

/** 我的推广 */
public class MyPromotionActivity extends TitleContentActivity {
	public static final int DEFAULT_ID = 0;
	public MyGeneralizeModel pageModel;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must exist before loadPage, because both the task and the loader view are built on it.
		pageModel = new MyGeneralizeModel();
		loadPage(savedInstanceState);
		titleTV.setText("我的推广");
	}
	
	public final void loadPage(final Bundle savedInstanceState) {
		MyPopularizeLoadTask loader = new MyPopularizeLoadTask(pageModel);
		ContentLoaderView loaderView = new ContentLoaderView(contentFL, pageModel, false) {
			@Override public void attachView(ContentLoaderView loadView, View contentView) {
				MyGeneralizeView myGeneralizeView = (MyGeneralizeView) contentView;
			}
		};
		// A retry rebuilds the task and loader view around the same pageModel.
		loaderView.reloadListener = new ReloadListener() {
			@Override
			public void onReload() {
				loadPage(savedInstanceState);
			}
		};
		NetworkHelper.execute(this, loader, loaderView);
	}
}
