package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravia.android.system.d_2;
import com.solravia.android.ui_injection.a_2;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.MovieSearchActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;
import com.zenlalio.tomMovie.ui.cell.FaxianCell;

import account.LoginActionEvent;
import adapter.FooterAdapter;
import cellitem.FaxianItem;
import inject.LayoutId;
import inject.ViewId;
import app.ui.FaxianClickListener;
import loader.LoaderCallback;
import loader.RecyclerLoader;
import app.model.Model;
import network.NetworkHelper;
import network.PagingTask;
import refresh.SmartRefreshLoader;
import utils.RecyclerViewUtils;
import utils.StatusBarUtils;
import app.movie.task.FaxianLoader;
import app.movie.task.FaxianPage;

/**
 * Discovery feed with pull-to-refresh and paging. Its cells can play media, so playback is tied to
 * cell attachment.
 */
@LayoutId(id = R.layout.view_faxian)
public class FaxianView extends BaseView {
    public SmartRefreshLoader smartRefreshHelper;
    public RecyclerLoader listHelper;

    public FaxianPage faxianData;

    public FooterAdapter<FaxianItem> faxianAdapter = new FooterAdapter<>();

    @ViewId(id = R.id.faxianRecyclerView)
    private RecyclerView faxianRecyclerView;
    @ViewId(id = R.id.smartSRL)
    private SmartRefreshLayout smartSRL;
    @ViewId(id = R.id.searchIV)
    private ImageView searchIV;
    @ViewId(id = com.google.android.material.R.id.container)
    private RelativeLayout container;

    public FaxianView(Context context) {
        super(context);
        initViews();
    }

    public FaxianView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 初始化view
     */
    public final void initViews() {
        StatusBarUtils.fitStatusBar(getContext(), container);

        container.setOnClickListener(new FaxianClickListener(this));

        faxianRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Stopping playback on detach keeps cells that have scrolled off screen or been
                // recycled from playing on.
                if (view instanceof FaxianCell) {
                    ((FaxianCell) view).stopPlayback();
                }
            }
        });
        RecyclerViewUtils.linear(faxianRecyclerView).apply();
        faxianRecyclerView.setAdapter(faxianAdapter);

        // The refresh helper and the list helper are two loaders that bind to the same paging
        // object in bind().
        smartRefreshHelper = new SmartRefreshLoader(smartSRL, new com.google.android.exoplayer2.offline.c_2(this));
        listHelper = new RecyclerLoader(faxianRecyclerView, faxianAdapter, null);
    }

    public static void scrollToTop(FaxianView view, View v) {
        // Scrolls only when there are items, and it needs bind() to have set faxianData first.
        if (view.faxianData.items.size() > 0) {
            view.faxianRecyclerView.smoothScrollToPosition(0);
        }
    }

    @a_2(ids = R.id.searchIV)
    private void search(View view) {
        d_2.j(MovieSearchActivity.class);
    }

    @com.solravia.android.bus.a_2
    public void OnLoginActionEvent(LoginActionEvent event) {
        // Logging in or out can change the feed, so it is reloaded from the first page.
        refreshList();
    }

    @com.solravia.android.bus.a_2
    public void OnShoucangChangeEvent(MovieDetailView.PlaceholderHolder event) {
        refreshList();
    }

    public final void refreshList() {
        // reset paging so the list reloads from the first page
        PagingTask.Pages pages = faxianData.adapterList;
        pages.loadMode = 3;
        // currentPage is set one below startPage, so the next load requests startPage: with
        // startPage 1, currentPage becomes 0. lastPage keeps the page that had been reached.
        pages.lastPage = pages.currentPage;
        pages.currentPage = pages.startPage - 1;
        NetworkHelper.executePage(getContext(), faxianData.adapterList, new FaxianLoader(faxianData), new LoaderCallback() {
            @Override
            public void onSuccess(Object data) {
                faxianAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void bind(Model model) {
        faxianData = (FaxianPage) model;
        // Each helper gets its own FaxianLoader, but both work over the same
        // faxianData.adapterList.
        smartRefreshHelper.bindLoader(faxianData.adapterList, new FaxianLoader(faxianData));
        listHelper.bindLoader(faxianData.adapterList, new FaxianLoader(faxianData));
        faxianAdapter.setData(faxianData.items);
        faxianAdapter.notifyDataSetChanged();
    }
}
