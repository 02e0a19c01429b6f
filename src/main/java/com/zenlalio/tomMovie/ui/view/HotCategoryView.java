/*
 * Shows a horizontal row of category tags above a paged movie list that has pull-to-refresh and
 * load-more. Both constructors call initViews, which wires the adapters, click handlers,
 * RefreshHelper and RecyclerLoader. bind then gives both loaders the page model's moviePager and
 * fills the tag and movie adapters from that model. Tapping a tag changes the model's category,
 * clears moviePager and starts a fresh paged request, so the model and its pager are the state
 * these paths share. bind must run before a tag is tapped, because the tag handler reads model.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import loader.RecyclerLoader;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravia.android.views.ListViewLayout;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.MovieDetailActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import app.model.Model;

import cellitem.CategoryItem;
import cellitem.HotCategoryItem;

import refresh.RefreshHelper;

import utils.RecyclerHelper;

import recycler.FooterAdapter;
import adapter.ListAdapter;

import app.movie.task.CategoryMovieLoader;
import app.movie.task.HotCategoryPage;

import network.NetworkHelper;

import callback.LoadCallback;

/**
 * 热门分类
 */
@LayoutId(id = R.layout.view_hot_category)
public class HotCategoryView extends BaseView {
    public HotCategoryPage model;
    public ListAdapter<CategoryItem> tagAdapter = new ListAdapter<>();
    public FooterAdapter<HotCategoryItem> hotAdapter = new FooterAdapter<>();
    public RecyclerLoader scrollLoader;
    public RefreshHelper refresher;
    @ViewId(id = R.id.tagHSV) private HorizontalScrollView tagHSV;
    @ViewId(id = R.id.tagLVL) private ListViewLayout tagLVL;
    @ViewId(id = R.id.smartSRL) private SmartRefreshLayout smartSRL;
    @ViewId(id = R.id.app_bar) private AppBarLayout app_bar;
    @ViewId(id = R.id.mListView) private RecyclerView mListView;
    @ViewId(id = R.id.headerLL) private LinearLayout headerLL;
    @ViewId(id = R.id.toolbar_layout) private CollapsingToolbarLayout toolbar_layout;

    public HotCategoryView(Context context) {
        super(context);
        // initViews uses the @ViewId fields, so they must already be set when super(context)
        // returns.
        initViews();
    }

    public HotCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    public void bind(Model model) {
        // Any model other than a HotCategoryPage throws ClassCastException here. Each loader gets
        // its own CategoryMovieLoader, but both fill the same model.moviePager.
        this.model = (HotCategoryPage) model;
        // 滚动加载更多绑定模型
        scrollLoader.bindLoader(this.model.moviePager, new CategoryMovieLoader(this.model));
        // 下拉刷新绑定模型
        refresher.bindLoader(this.model.moviePager, new CategoryMovieLoader(this.model));

        // Tags come from model.categories and movies from model.categoryMovies. Each adapter is
        // notified right after setData so both lists redraw with the newly bound model.
        tagAdapter.setData(this.model.categories);
        tagAdapter.notifyDataSetChanged();

        hotAdapter.setData(this.model.categoryMovies);
        hotAdapter.notifyDataSetChanged();
    }

    public final void initViews() {
        // 标签列表
        tagLVL.setAdapter(tagAdapter);
        tagLVL.onItemClickListener = new ListViewLayout.OnItemClickListener() {
            @Override
            public void onItemClick(ListViewLayout listViewLayout, View view, int position, Object object, long id) {
                // 刷新数据
                model.selectCategory(position);
                // Redraws the tag rows after the model has recorded the selection for this
                // position.
                tagAdapter.notifyDataSetChanged();
                // 切换数据源
                model.moviePager.reset();
                // model.moviePager was cleared just before, so the new category's movies do not mix
                // with the previous category's.
                NetworkHelper.executePaged(getContext(), model.moviePager, new CategoryMovieLoader(model), new LoadCallback(HotCategoryView.this, getContext()));
            }
        };
        tagLVL.enableItemClick();

        // 创建列表
        RecyclerHelper.LinearBuilder linearSpacing = RecyclerHelper.linear(mListView);
        linearSpacing.reset();
        linearSpacing.divider(0, 10.0F, 0, 1);
        mListView.setAdapter(hotAdapter);
        hotAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override public void onItemClick(ViewGroup recyclerView, View view, int position, Object item) {
                // Rows are cast to HotCategoryItem, and only the movie id is passed to
                // MovieDetailActivity.launch.
                MovieDetailActivity.launch(((HotCategoryItem) item).movie.id);
            }
        };
        hotAdapter.init();
        // 下拉刷新
        refresher = new RefreshHelper(smartSRL, new RefreshHelper.RefreshListener() {
            @Override public void onRefresh(RefreshHelper refresher) {
                // The refresh callback loads nothing itself. It only sets hotAdapter on mListView
                // again.
                mListView.setAdapter(hotAdapter);
            }
        });
        // 上拉加载
        scrollLoader = new RecyclerLoader(mListView, hotAdapter, null);
    }

    public static RecyclerView getListView(HotCategoryView view) {
        // Static accessor that exposes the private mListView to code holding a HotCategoryView.
        return view.mListView;
    }

}
