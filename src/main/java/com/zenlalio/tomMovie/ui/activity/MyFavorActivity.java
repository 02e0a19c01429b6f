/*
 * Shows the user's liked items. onCreate creates a MyFavorPage, and loadPage runs a
 * MyFavorLoadTask on it through NetworkHelper, with a ContentLoaderView drawing into contentFL.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.movie.task.MyFavorLoadTask;
import app.movie.task.MyFavorPage;

import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.MyFavorView;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;

/** 我的喜欢 */
public class MyFavorActivity extends TitleContentActivity {
	public static final int DEFAULT_ID = 0;
	public MyFavorPage pageModel;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before loadPage, which passes this instance to both the task and the loader
		// view.
		pageModel = new MyFavorPage();
		loadPage(savedInstanceState);
		titleTV.setText("我的喜欢");
	}
	
	public final void loadPage(final Bundle savedInstanceState) {
		MyFavorLoadTask loader = new MyFavorLoadTask(pageModel);
		ContentLoaderView loaderView = new ContentLoaderView(contentFL, pageModel, false) {
			@Override
			public void attachView(ContentLoaderView loadView, View contentView) {
				MyFavorView myFavorView = (MyFavorView) contentView;
			}
		};
		// A retry calls loadPage again with the same bundle and the same pageModel.
		loaderView.reloadListener = new ReloadListener() {
			@Override
			public void onReload() {
				loadPage(savedInstanceState);
			}
		};
		NetworkHelper.execute(this, loader, loaderView);
	}
}
