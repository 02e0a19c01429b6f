/*
 * Runs the address editing screen. onCreate creates an EditAddressModel, and loadPage runs an
 * EditAddressLoader on it, with the ContentLoaderView passing the loaded EditAddressView to
 * attachView, which keeps it. The title bar's right2TV is restyled as a centered finish button
 * with white text. Tapping it forwards to the kept view's submit.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import app.movie.task.EditAddressLoader;
import app.movie.task.EditAddressModel;

import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.app.res.R;
import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.EditAddressView;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;

public class EditAddressActivity extends TitleContentActivity {
	public static final int DEFAULT_ID = 0;
	public EditAddressModel pageModel;
	/**
	 * Set only in attachView, so it stays null while content is loading or if none is attached.
	 */
	public EditAddressView addressView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageModel = new EditAddressModel();
		loadPage(savedInstanceState);
		titleTV.setText("地址");
		right2TV.setText("完成");
		right2TV.setBackgroundResource(R.drawable.shape_address_finish);
		// setTextColor takes a packed int, so parseColor converts the hex string first.
		right2TV.setTextColor(Color.parseColor("#ffffff"));
		right2TV.setVisibility(View.VISIBLE);
		right2TV.setGravity(Gravity.CENTER);
	}

	public final void loadPage(final Bundle savedInstanceState) {
		EditAddressLoader loader = new EditAddressLoader(pageModel);
		ContentLoaderView loaderView = new ContentLoaderView(contentFL, pageModel, false) {
			@Override
			public void attachView(ContentLoaderView loadView, View contentView) {
				addressView = (EditAddressView) contentView;
			}
		};
		// A retry reruns loadPage with the same bundle and pageModel, and attachView replaces
		// addressView with the new content view.
		loaderView.reloadListener = new ReloadListener() {
			@Override
			public void onReload() {
				loadPage(savedInstanceState);
			}
		};
		// NetworkHelper drives the load from here, and attachView is the only place addressView is
		// ever assigned.
		NetworkHelper.execute(this, loader, loaderView);
	}

	@OnClick(ids = R.id.right2TV)
	private void setAddress(View view){
		// Does nothing until attachView has set addressView.
		if (addressView != null) addressView.submit();
	}
}
