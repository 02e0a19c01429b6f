/*
 * Shows the registration-code screen for a phone number and invite code passed in as launch
 * extras. onCreate copies both extras into a RegisterCodePage before calling loadPage, which runs
 * a RegisterCodeLoadTask on it through NetworkHelper. The extras are set before the load starts,
 * so the task receives a model that already holds them.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import task.RegisterCodeLoadTask;
import app.movie.task.RegisterCodePage;

import com.solravia.android.system.ActivityLauncher;
import com.zenlalio.tomMovie.ui.base.ContentActivity;
import com.zenlalio.tomMovie.ui.view.RegisterCodeView;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;
import task.Schedulers;

/** 注册码 */
public class RegisterCodeActivity extends ContentActivity {
	public static final int DEFAULT_ID = 0;
	public RegisterCodePage pageModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be filled before loadPage, because the task is built on this instance.
		pageModel = new RegisterCodePage();
		// Both values come from the same bundle. A missing string key leaves null in the
		// model.
		pageModel.phoneNumber = ActivityLauncher.getExtras().getString("mobile");
		pageModel.inviteCode = ActivityLauncher.getExtras().getString("inviteCode");
		loadPage(savedInstanceState);
	}
	
	public final void loadPage(final Bundle savedInstanceState) {
		RegisterCodeLoadTask loader = new RegisterCodeLoadTask(pageModel);
		ContentLoaderView loaderView = new ContentLoaderView(contentFL, pageModel, false) {
			@Override public void attachView(ContentLoaderView loadView, View contentView) {
				RegisterCodeView registerCodeView = (RegisterCodeView) contentView;
			}
		};
		// A retry reruns loadPage, which repeats the same execute call on the same pageModel,
		// extras included.
		loaderView.reloadListener = new ReloadListener() {
			@Override
			public void onReload() {
				loadPage(savedInstanceState);
			}
		};
		// Unlike the other screens, execute is given Schedulers.DEFAULT and false as extra
		// arguments.
		NetworkHelper.execute(this, loader, loaderView, Schedulers.DEFAULT, false);
	}
}
