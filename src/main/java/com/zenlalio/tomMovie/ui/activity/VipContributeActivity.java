/*
 * Shows the VIP contribution screen. onCreate creates a VipContributeModel, and loadPage runs a
 * VideoTagSplitTask on it through NetworkHelper, with a ContentLoaderView drawing into contentFL.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.movie.task.VideoTagSplitTask;
import app.movie.task.VipContributeModel;

import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.VipContributeView;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;

/** VIP投稿 */
public class VipContributeActivity extends TitleContentActivity {
	public static final int DEFAULT_ID = 0;
	public VipContributeModel pageModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before loadPage, which shares it between the task and the loader view.
		pageModel = new VipContributeModel();
		loadPage(savedInstanceState);
		titleTV.setText("VIP专区投稿");
	}

	public final void loadPage(final Bundle savedInstanceState) {
		VideoTagSplitTask loader = new VideoTagSplitTask(pageModel);
		ContentLoaderView loaderView = new ContentLoaderView(contentFL, pageModel, false) {
			@Override
			public void attachView(ContentLoaderView loadView, View contentView) {
				VipContributeView vipContributeView = (VipContributeView) contentView;
			}
		};
		// A retry calls loadPage again with the same bundle, building a new task on the same
		// pageModel.
		loaderView.reloadListener = new ReloadListener() {
			@Override
			public void onReload() {
				loadPage(savedInstanceState);
			}
		};
		NetworkHelper.execute(this, loader, loaderView);
	}
}
