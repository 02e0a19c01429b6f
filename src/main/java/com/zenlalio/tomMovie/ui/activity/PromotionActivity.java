/*
 * Shows the promotion page. onCreate creates a GeneralizeModel, and loadPage runs a
 * PromotionTaskLoader on it through NetworkHelper, with a ContentLoaderView drawing into
 * contentFL. The right2TV button opens MyPromotionActivity, but only after the login check passes.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.movie.task.GeneralizeModel;
import app.movie.task.PromotionTaskLoader;

import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.app.res.R;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.GeneralizeView;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;

/** 推广 */
public class PromotionActivity extends TitleContentActivity {
	public static final int DEFAULT_ID = 0;
	public GeneralizeModel pageModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before loadPage, which shares it between the loader and the loader view.
		pageModel = new GeneralizeModel();
		loadPage(savedInstanceState);
		titleTV.setText("推广");
		right2TV.setVisibility(View.VISIBLE);
		// Shows right2TV as the entry point to the user's own promotion page handled below.
		right2TV.setText("我的推广");
	}
	
	public final void loadPage(final Bundle savedInstanceState) {
		PromotionTaskLoader loader = new PromotionTaskLoader(pageModel);
		ContentLoaderView loaderView = new ContentLoaderView(contentFL, pageModel, false) {
			@Override public void attachView(ContentLoaderView loadView, View contentView) {
				GeneralizeView generalizeView = (GeneralizeView) contentView;
			}
		};
		// A retry calls loadPage again with the same bundle and pageModel.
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
		// 跳转到我的推广
		if(!TomMovieConfig.gotoLoginIfNeed()){return;}
		ActivityLauncher.start(MyPromotionActivity.class);
	}
}
