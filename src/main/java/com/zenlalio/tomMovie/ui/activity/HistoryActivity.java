/*
 * Shows the viewing history. onCreate creates a HistoryModel, and loadPage runs a HistoryLoadTask
 * on it through NetworkHelper, storing the loaded HistoryView from attachView. The right2TV button
 * toggles the history's edit mode through that stored view.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.movie.task.HistoryLoadTask;
import app.movie.task.HistoryModel;

import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.app.res.R;
import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.HistoryView;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;

/** 历史记录 */
public class HistoryActivity extends TitleContentActivity {
	public static final int DEFAULT_ID = 0;
	public HistoryModel pageModel;
	/**
	 * Assigned only in attachView; the click handler reads its model, adapter and pick state
	 * through it.
	 */
	public HistoryView historyView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageModel = new HistoryModel();
		loadPage(savedInstanceState);
		titleTV.setText("历史记录");
		right2TV.setVisibility(View.VISIBLE);
		right2TV.setText("编辑");
	}

	public final void loadPage(final Bundle savedInstanceState) {
		HistoryLoadTask loader = new HistoryLoadTask(pageModel);
		ContentLoaderView loaderView = new ContentLoaderView(contentFL, pageModel, false) {
			@Override
			public void attachView(ContentLoaderView loadView, View contentView) {
				historyView = (HistoryView) contentView;
			}
		};
		// A retry reruns loadPage on the same pageModel, and attachView then replaces historyView.
		loaderView.reloadListener = new ReloadListener() {
			@Override
			public void onReload() {
				loadPage(savedInstanceState);
			}
		};
		NetworkHelper.execute(this, loader, loaderView);
	}

	/**
	 * Toggles edit mode only when the view is attached and has at least one history item. The
	 * adapter redraw and refreshPickState come after the flip, so the rows and the pick state
	 * reflect the new mode.
	 */
	@OnClick(ids = R.id.right2TV) private void right2TV(View view){
		if(null != historyView && historyView.model.historyItems.size() > 0) {
			historyView.model.editMode = !historyView.model.editMode;
			historyView.adapter.notifyDataSetChanged();
			historyView.refreshPickState();
		}
	}
}
