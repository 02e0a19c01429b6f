/*
 * Shows the offline-cache list. onCreate creates a DownloadCacheModel, and loadPage runs a
 * DownloadCacheLoader on it through NetworkHelper. The ContentLoaderView then hands the loaded
 * DownloadCacheView to attachView, which stores it. The right2TV click handler reads that stored
 * view, so edit mode can only be toggled after the content has been attached.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.movie.task.DownloadCacheLoader;
import app.movie.task.DownloadCacheModel;

import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.app.res.R;
import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.DownloadCacheView;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;

public class DownloadCacheActivity extends TitleContentActivity {
	public static final int DEFAULT_ID = 0;
	/**
	 * Created in onCreate before loadPage, which passes this same instance to both the loader and
	 * the loader view.
	 */
	public DownloadCacheModel pageModel;
	/**
	 * Assigned only in attachView and null until then; the click handler checks for null before
	 * using it.
	 */
	public DownloadCacheView downloadCacheView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageModel = new DownloadCacheModel();
		loadPage(savedInstanceState);
		titleTV.setText("离线缓存");
		right2TV.setVisibility(View.VISIBLE);
		right2TV.setText("编辑");
	}

	public final void loadPage(final Bundle savedInstanceState) {
		DownloadCacheLoader loader = new DownloadCacheLoader(pageModel);
		ContentLoaderView loaderView = new ContentLoaderView(contentFL, pageModel, false) {
			@Override
			public void attachView(ContentLoaderView loadView, View contentView) {
				downloadCacheView = (DownloadCacheView) contentView;
			}
		};
		// A retry calls loadPage again with the same bundle, which builds a fresh loader and
		// loader view on the same pageModel.
		loaderView.reloadListener = new ReloadListener() {
			@Override
			public void onReload() {
				loadPage(savedInstanceState);
			}
		};
		NetworkHelper.execute(this, loader, loaderView);
	}

	@OnClick(ids = R.id.right2TV)
	private void right2TV(View view){
		// Edit mode flips only when the content view exists and holds at least one download, so a
		// tap on an empty list does nothing.
		if(null != downloadCacheView && downloadCacheView.data.downloads.size() > 0) {
			downloadCacheView.data.editMode = !downloadCacheView.data.editMode;
			// Both the list rows and the bottom bar are redrawn after editMode flips, so they
			// stay in step.
			downloadCacheView.cacheAdapter.notifyDataSetChanged();
			downloadCacheView.refreshBottomBar();
		}
	}
}
