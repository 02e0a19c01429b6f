/*
 * Shows the VIP movies as a vertical, paged list. A pull refreshes the list, scrolling to the end
 * loads the next page, and a tap opens the movie's detail page. Both refresh and load-more run
 * through a VipMoviesLoader over the bound VipModel's moviePager. initViews wires the list once
 * per construction, and bind must follow before the list has data. Binding again replaces the
 * model and both loaders.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.MovieDetailActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import app.model.Model;
import app.movie.task.VipModel;
import app.movie.task.VipMoviesLoader;
import cellitem.HotCategoryItem;
import inject.LayoutId;
import inject.ViewId;
import loader.RecyclerLoader;
import recycler.FooterAdapter;
import refresh.RefreshHelper;
import util.StatusBarUtils;
import utils.RecyclerHelper;

/**
 * VIP专区：VIP影片的分页列表，下拉刷新、上拉加载，点击进入影片详情
 */
@LayoutId(id = R.layout.view_vip)
public class VipView extends BaseView {
    /**
     * Set by bind; it is null until then.
     */
    public VipModel model;
    public FooterAdapter<HotCategoryItem> vipAdapter = new FooterAdapter<>();
    public RefreshHelper refreshHelper;
    public RecyclerLoader loadHelper;
    @ViewId(id = R.id.titleFL)
    private FrameLayout titleFL;
    @ViewId(id = R.id.smartSRL)
    private SmartRefreshLayout smartSRL;
    @ViewId(id = R.id.vipRecyclerView)
    private RecyclerView vipRecyclerView;

    public VipView(Context context) {
        super(context);
        initViews();
    }

    public VipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        // Pads the title bar so it sits below the status bar.
        StatusBarUtils.fitStatusBar(getContext(), titleFL);
        RecyclerHelper.LinearBuilder linearSpacing = RecyclerHelper.linear(vipRecyclerView);
        linearSpacing.vertical();
        linearSpacing.divider(0, 10.0F, 0, 1);
        vipRecyclerView.setAdapter(vipAdapter);
        vipAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override public void onItemClick(ViewGroup recyclerView, View view, int position, Object item) {
                // Each item is a HotCategoryItem, and its movie id selects the detail page.
                MovieDetailActivity.launch(((HotCategoryItem) item).movie.id);
            }
        };
        vipAdapter.init();
        // A finished refresh only notifies the adapter; fetching the data is left to the loader
        // bound in bind.
        refreshHelper = new RefreshHelper(smartSRL, helper -> vipAdapter.notifyDataSetChanged());
        loadHelper = new RecyclerLoader(vipRecyclerView, vipAdapter, null);
    }

    @Override
    public void bind(Model model) {
        this.model = (VipModel) model;
        // Refresh and load-more each get their own VipMoviesLoader, but they share moviePager, so
        // both page through the same state.
        refreshHelper.bindLoader(this.model.moviePager, new VipMoviesLoader(this.model));
        loadHelper.bindLoader(this.model.moviePager, new VipMoviesLoader(this.model));
        // The adapter gets the model's vipMovies at once, so movies already held by the model show
        // before any refresh.
        vipAdapter.setData(this.model.vipMovies);
        vipAdapter.notifyDataSetChanged();
    }
}
