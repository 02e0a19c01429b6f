/*
 * Lists cached movie downloads, with select-all and delete actions in a bottom bar that shows in
 * edit mode. The model holds the items, their selection flags and the edit-mode flag. The view
 * reads them in bind, flips them on select-all and hands the selected tasks to the download
 * manager on delete. Bus events keep the bottom bar and the list in step with item picks and with
 * changes in the download manager.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solravia.android.download_manager.DownloadTaskWrapper;
import com.zenlalio.tomMovie.domain.entity.DownloadMovie;
import com.zenlalio.tomMovie.app.build.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import uikit.EmptyStateObserver;
import utils.RecyclerHelper;

import java.util.ArrayList;

import cellitem.DownloadCacheItem;

import recycler.FooterAdapter;

import app.movie.task.DownloadCacheModel;
import app.model.Model;
import com.solravia.android.ui_injection.OnClick;
import com.solravia.android.download_manager.DownloadManager;
import com.solravia.android.bus.Subscribe;

@LayoutId(id = R.layout.view_download_cache)
public class DownloadCacheView extends BaseView {
    public static final int DEFAULT_MODE = 0x00;
    @ViewId(id = R.id.cacheRV)
    private RecyclerView cacheRV;
    @ViewId(id = R.id.pickAllTV)
    private TextView pickAllTV;
    @ViewId(id = R.id.bottomLL)
    private LinearLayout bottomLL;
    @ViewId(id = R.id.deleteTV)
    private TextView deleteTV;
    @ViewId(id = R.id.noDataLL)
    private LinearLayout noDataLL;
    public DownloadCacheModel data;
    public FooterAdapter<DownloadCacheItem> cacheAdapter = new FooterAdapter<DownloadCacheItem>();

    public DownloadCacheView(Context context) {
        super(context);
        initView();
    }

    public DownloadCacheView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void bind(Model model) {
        data = (DownloadCacheModel) model;
        cacheAdapter.setData(data.downloads);
        cacheAdapter.notifyDataSetChanged();
        refreshBottomBar();
    }

    public final void initView() {
        // The observer is given the adapter, the list and noDataLL, and is registered before the
        // adapter is attached to the list.
        cacheAdapter.registerAdapterDataObserver(new EmptyStateObserver(cacheAdapter, cacheRV, noDataLL));

        // 设置布局管理器
        RecyclerHelper.LinearBuilder decorBuilder = RecyclerHelper.linear(cacheRV);
        decorBuilder.vertical();
        decorBuilder.divider(Color.TRANSPARENT, 20, 0, 0);

        cacheRV.setAdapter(cacheAdapter);
        // The tap handler reads the id from the item's task without a null check, unlike deleteTV,
        // so it needs a task on every tapped item.
        cacheAdapter.itemClickListener = (parent, cell, position, item) -> com.zenlalio.tomMovie.ui.activity.MovieDetailActivity.launch(((DownloadCacheItem) item).task.getDownloadTaskInfo().id);
        cacheAdapter.init();
    }

    @OnClick(ids = R.id.pickAllTV)
    private void pickAllTV(View view) {
        // The button flips the whole selection. If all items are selected, all are cleared,
        // otherwise all are selected. With 2 of 3 selected, isAllSelected is false, so all 3
        // become selected.
        boolean isAllSelected = data.isAllSelected();
        for (DownloadCacheItem item : data.downloads) {
            item.selected = !isAllSelected;
        }
        cacheAdapter.notifyDataSetChanged();
        refreshBottomBar();
    }

    @OnClick(ids = R.id.deleteTV)
    private void deleteTV(View view) {
        // Selected tasks are split by isComplete into two lists, and each list gets its own
        // removeTasks call. Unselected items and items with a null task are skipped.
        ArrayList<DownloadTaskWrapper> unfinishedTasks = new ArrayList<>();
        ArrayList<DownloadTaskWrapper> finishedTasks = new ArrayList<>();
        for (DownloadCacheItem item : data.downloads) {
            if (item.selected) {
                DownloadTaskWrapper<DownloadMovie> task = item.task;
                if (task != null && !task.isComplete()) {
                    unfinishedTasks.add(item.task);
                }
                if (task != null && task.isComplete()) {
                    finishedTasks.add(item.task);
                }
            }
        }
        DownloadManager.getDefaultInstance().removeTasks(unfinishedTasks);
        DownloadManager.getDefaultInstance().removeTasks(finishedTasks);
        // Clearing editMode makes the refreshBottomBar call below hide the bottom bar.
        data.editMode = false;
        refreshBottomBar();
    }

    public final void refreshBottomBar() {
        // The label follows isAllSelected(), while the bar's visibility follows only the
        // editMode field.
        pickAllTV.setText(data.isAllSelected() ? "取消" : "全选");
        bottomLL.setVisibility(data.editMode ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void OnItemPickEvent(DownloadCacheEvent event) {
        // A pick only changes the selection, so only the bar's label and visibility are refreshed,
        // not the list.
        refreshBottomBar();
    }

    @Subscribe
    public void OnDownloadManagerStateChangeEvent(DownloadManager.DataChangedEvent event) {
        // A data change reloads the model's list before the redraw, while the state update below
        // only redraws the items already held.
        data.reloadDownloads();
        cacheAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void OnDownloadManagerStateUpdateEvent(DownloadManager.StateChangedEvent event) {
        cacheAdapter.notifyDataSetChanged();
    }

    public static class DownloadCacheEvent {}
}
