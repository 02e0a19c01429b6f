/*
 * Builds a vertical feed of FaxianItem cells with pull-to-refresh and paged loading, plus a search
 * button and a container fitted below the status bar. initViews wires the list, a RefreshHelper
 * and a RecyclerLoader once. bind then attaches both helpers to the model's pager and shows its
 * items. Login and collection-change events call refreshList, which rewinds that shared pager and
 * reloads without a visible loader. A FaxianCell that leaves the window has its playback stopped.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.MovieSearchActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;
import com.zenlalio.tomMovie.ui.cell.FaxianCell;

import event.LoginEvent;
import recycler.FooterAdapter;
import cellitem.FaxianItem;
import inject.LayoutId;
import inject.ViewId;
import app.ui.FaxianClickListener;
import loader.SilentLoader;
import loader.RecyclerLoader;
import app.model.Model;
import network.NetworkHelper;
import app.task.PageLoader;
import refresh.RefreshHelper;
import utils.RecyclerHelper;
import util.StatusBarUtils;
import app.movie.task.FaxianLoader;
import app.movie.task.FaxianPage;
import com.solravia.android.bus.Subscribe;

@LayoutId(id = R.layout.view_faxian)
public class FaxianView extends BaseView {
    public RefreshHelper smartRefreshHelper;
    public RecyclerLoader listHelper;

    public FaxianPage faxianData;

    public FooterAdapter<FaxianItem> faxianAdapter = new FooterAdapter<>();

    @ViewId(id = R.id.faxianRecyclerView)
    private RecyclerView faxianRecyclerView;
    @ViewId(id = R.id.smartSRL)
    private SmartRefreshLayout smartSRL;
    @ViewId(id = R.id.searchIV)
    private ImageView searchIV;
    @ViewId(id = R.id.container)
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
                // When a FaxianCell is detached from the window, for example when it scrolls off,
                // its playback is stopped. Rows of any other view type are left alone.
                if (view instanceof FaxianCell) {
                    ((FaxianCell) view).stopPlayback();
                }
            }
        });
        RecyclerHelper.linear(faxianRecyclerView).vertical();
        faxianRecyclerView.setAdapter(faxianAdapter);

        // The refresh callback only redraws the adapter and does not read the loaded data itself.
        smartRefreshHelper = new RefreshHelper(smartSRL, helper -> faxianAdapter.notifyDataSetChanged());
        listHelper = new RecyclerLoader(faxianRecyclerView, faxianAdapter, null);
    }

    /**
     * Scrolls smoothly to row 0 only when the feed holds at least one item; the v argument is not
     * used. faxianData must already be set by bind.
     */
    public static void scrollToTop(FaxianView view, View v) {
        if (view.faxianData.items.size() > 0) {
            view.faxianRecyclerView.smoothScrollToPosition(0);
        }
    }

    @OnClick(ids = R.id.searchIV)
    private void search(View view) {
        ActivityLauncher.start(MovieSearchActivity.class);
    }

    @Subscribe
    public void OnLoginActionEvent(LoginEvent event) {
        refreshList();
    }

    @Subscribe
    public void OnShoucangChangeEvent(MovieDetailView.CollectChangedEvent event) {
        refreshList();
    }

    /**
     * Requires bind to have set faxianData; on success the adapter is redrawn.
     */
    public final void refreshList() {
        // reset paging so the list reloads from the first page
        PageLoader.ListWrapper pages = faxianData.pager;
        pages.loadMode = PageLoader.ListWrapper.RELOAD;
        // For example, with startPage 1 and currentPage 4, lastPage becomes 4 and currentPage
        // becomes 0, one before the first page.
        pages.lastPage = pages.currentPage;
        pages.currentPage = pages.startPage - 1;
        NetworkHelper.executePaged(getContext(), faxianData.pager, new FaxianLoader(faxianData), new SilentLoader() {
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
        // faxianData.pager.
        smartRefreshHelper.bindLoader(faxianData.pager, new FaxianLoader(faxianData));
        listHelper.bindLoader(faxianData.pager, new FaxianLoader(faxianData));
        // The adapter is given faxianData.items, the same model whose pager both helpers and
        // refreshList use.
        faxianAdapter.setData(faxianData.items);
        faxianAdapter.notifyDataSetChanged();
    }
}
