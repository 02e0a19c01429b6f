/*
 * Shows a pull-to-refresh, load-more list of messages from a MessageModel. initView builds the
 * vertical list, its adapter and the empty-state observer, plus the refresh and load-more helpers;
 * bind then points both helpers at the model's pager with their own NoticePageLoader and pushes
 * the model's messages into the adapter. Pulling to refresh simply calls bind again with the same
 * model, so the list is rebuilt from the model's current messages.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import recycler.FooterAdapter;

import cellitem.MessageBean;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlalio.tomMovie.app.build.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import loader.RecyclerLoader;

import app.movie.task.MessageModel;
import app.movie.task.NoticePageLoader;

import app.model.Model;

import refresh.RefreshHelper;

import uikit.EmptyStateObserver;
import utils.RecyclerHelper;

@LayoutId(id = R.layout.view_message)
public class MessageView extends BaseView {
    public MessageModel presenter;
    /**
     * Created with the view so initView can attach it to the list before any model is bound.
     */
    public FooterAdapter<MessageBean> adapter = new FooterAdapter<>();
    @ViewId(id = R.id.messageRV)
    private RecyclerView messageRV;
    @ViewId(id = R.id.noDataLL)
    private LinearLayout noDataLL;
    @ViewId(id = R.id.smartSRL)
    private SmartRefreshLayout smartSRL;
    public RecyclerLoader loadMoreHelper;
    public RefreshHelper refreshHelper;

    public MessageView(Context context) {
        super(context);
        initView();
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void bind(Model model) {
        presenter = (MessageModel) model;
        // Refresh and load-more share one pager, each with its own loader instance over the same
        // model.
        refreshHelper.bindLoader(presenter.pager, new NoticePageLoader(presenter));

        loadMoreHelper.bindLoader(presenter.pager, new NoticePageLoader(presenter));
        adapter.setData(presenter.messages);
        adapter.notifyDataSetChanged();
        // Run after the data is in the adapter so the footer matches the current pager state.
        loadMoreHelper.updateFooterState();
    }

    public final void initView() {

        RecyclerHelper.LinearBuilder config = RecyclerHelper.linear(messageRV);
        config.vertical();
        config.divider(0, 1.0f, 0, 1);

        // Registered before the adapter is attached so the observer receives every later data
        // change.
        adapter.registerAdapterDataObserver(new EmptyStateObserver(adapter, messageRV, noDataLL));
        messageRV.setAdapter(adapter);

        refreshHelper = new RefreshHelper(smartSRL, new RefreshHelper.RefreshListener() {
            @Override
            public void onRefresh(RefreshHelper refreshHelper) {
                // Refreshing rebinds the current model, which re-sets the loaders and reloads the
                // adapter data.
                bind(presenter);
            }
        });

        loadMoreHelper = new RecyclerLoader(messageRV, adapter, null);
    }
}
