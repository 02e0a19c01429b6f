/*
 * Shows the viewing history as a list with select-all and delete. Rows come from
 * HistoryModel.historyItems. Tapping a row opens the movie detail for that row's history id.
 * Select-all flips every item's selected flag together. Delete runs HistoryDeleteTask without a
 * dialog and, on success, binds the same model again to redraw. refreshPickState keeps the
 * select-all label and the bottom bar in step with the model. It runs after bind, after select-all
 * and on each ItemPickEvent received through the bus.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import loader.SilentLoader;

import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.MovieDetailActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import util.ViewUtils;
import util.UiConfig;

import java.util.Objects;

import cellitem.PlayHistoryItem;

import adapter.AdapterItemClickListener;
import adapter.ListAdapter;

import app.movie.task.HistoryDeleteTask;
import app.movie.task.HistoryModel;

import network.NetworkHelper;

import app.model.Model;
import com.solravia.android.bus.Subscribe;

/**
 * 观看历史视图
 */
@LayoutId(id = R.layout.view_history)
public class HistoryView extends BaseView{

    @ViewId(id = R.id.historyLV)
    private ListView historyLV; // 历史列表
    @ViewId(id = R.id.noDataLL)
    private LinearLayout noDataLL; // 无数据时显示
    @ViewId(id = R.id.deleteTV)
    private TextView deleteTV;
    @ViewId(id = R.id.pickAllTV)
    private TextView pickAllTV;
    @ViewId(id = R.id.bottomLL)
    private LinearLayout bottomLL;

    public HistoryModel model;

    public ListAdapter<PlayHistoryItem> adapter = new ListAdapter<>();

    public HistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HistoryView(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        historyLV.setAdapter(adapter);
        // ListView shows noDataLL in place of the list whenever the adapter has no rows.
        historyLV.setEmptyView(noDataLL);
        ListAdapter.Listener listener = new ListAdapter.Listener() {
            @Override public void onItemClick(AdapterView parent, View view, int position, Model object) {
                PlayHistoryItem playHistoryItem = (PlayHistoryItem) object;
                // 跳转详情页
                MovieDetailActivity.launch(playHistoryItem.playHistory.id);
            }
        };
        Objects.requireNonNull(historyLV, "list view can not be null");
        adapter.itemClickListener = listener;
        // List clicks are routed through AdapterItemClickListener, built from this adapter and
        // list.
        historyLV.setOnItemClickListener(new AdapterItemClickListener(adapter, historyLV));
    }

    @OnClick(ids = R.id.deleteTV)
    private void deleteTV(View v) {
        // SilentLoader shows no loading dialog, and the task is built from the current model.
        NetworkHelper.execute(getContext(), new HistoryDeleteTask(model), new SilentLoader() {
            @Override public void onSuccess(Object object) {
                ViewUtils.showToast("删除成功", UiConfig.ToastConfig.gravity);
                // Binding the same model again resets the adapter data and refreshes the pick
                // state.
                HistoryView.this.bind(HistoryView.this.model);
            }});
    }

    @OnClick(ids = R.id.pickAllTV)
    private void pickAllTV(View v) {
        // The state is read once before the loop. If every item is selected, all become
        // unselected. Otherwise all become selected, so with 3 items and 2 selected, all 3 end up
        // selected.
        boolean allSelected = model.isAllSelected();
        for (PlayHistoryItem item : model.historyItems) {
            item.selected = !allSelected;
        }
        // The rows are redrawn, then the label and bar are updated from the new flags.
        adapter.notifyDataSetChanged();
        refreshPickState();
    }

    /**
     * 影片选中状态变化事件
     */
    public static class ItemPickEvent {}
    @Subscribe
    public void OnItemPickEvent(ItemPickEvent event) {
        refreshPickState();
    }

    @Override public void bind(Model model) {
        this.model = (HistoryModel) model;
        adapter.setData(this.model.historyItems);
        adapter.notifyDataSetChanged();
        // The pick state is recomputed for the newly bound list.
        refreshPickState();
    }

    public final void refreshPickState() {
        // The label follows isAllSelected(), while the bottom bar follows the editMode field.
        pickAllTV.setText(model.isAllSelected() ? "取消" : "全选");
        bottomLL.setVisibility(model.editMode ? View.VISIBLE : View.GONE);
    }

}
