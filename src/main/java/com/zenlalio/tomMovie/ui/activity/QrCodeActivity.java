/*
 * Shows QR code content. onCreate creates a QrCodeModel, and loadPage runs an EmptyLoadTask on it
 * through NetworkHelper, with a ContentLoaderView drawing into contentFL. It uses the same
 * load-and-retry pattern as the other screens.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.movie.task.EmptyLoadTask;
import app.movie.task.QrCodeModel;

import com.zenlalio.tomMovie.ui.base.ContentActivity;
import com.zenlalio.tomMovie.ui.view.EwmView;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;

/** 二维码内容 */
public class QrCodeActivity extends ContentActivity {
	public static final int DEFAULT_ID = 0;
	public QrCodeModel pageModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before loadPage, which passes it to both the task and the loader view.
		pageModel = new QrCodeModel();
		loadPage(savedInstanceState);
	}

	public final void loadPage(final Bundle savedInstanceState) {
		EmptyLoadTask loader = new EmptyLoadTask(pageModel);
		ContentLoaderView loaderView = new ContentLoaderView(contentFL, pageModel, false) {
			@Override
			public void attachView(ContentLoaderView loadView, View contentView) {
				EwmView ewmView = (EwmView) contentView;
			}
		};
		// A retry reruns loadPage with the same bundle and pageModel.
		loaderView.reloadListener = new ReloadListener() {
			@Override
			public void onReload() {
				loadPage(savedInstanceState);
			}
		};
		NetworkHelper.execute(this, loader, loaderView);
	}
}
