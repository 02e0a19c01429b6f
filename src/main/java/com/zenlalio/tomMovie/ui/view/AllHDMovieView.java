/*
 * Shows a two-column grid of movies below two horizontal rows of category choices, with a floating
 * label that names the current pair of choices. initView runs once from each constructor and wires
 * the adapters, the click listeners and the refresh and paging helpers. bind then installs the
 * model, which both category rows and the movie grid read from. Picking a category in either row
 * writes the choice into the model, redraws that row and the label, and fetches the movies again.
 * Every method that reads viewModel, including refreshFloatText and loadData, needs bind to have
 * run first.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import loader.DialogLoaderView;
import loader.RecyclerLoader;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravia.android.views.ListViewLayout;
import com.zenlalio.tomMovie.app.build.R;
import com.zenlalio.tomMovie.ui.activity.MovieDetailActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import utils.RecyclerHelper;

import app.ui.widget.ScrollVisibilityBinder;

import cellitem.CategoryItem;
import cellitem.MovieItem;

import adapter.ListAdapter;
import recycler.FooterAdapter;

import app.model.Model;
import app.movie.task.AllHDMovieModel;
import app.movie.task.SingleBannerLoader;

import refresh.RefreshHelper;

import network.NetworkHelper;

@LayoutId(id = R.layout.view_all_hd_movie)
public class AllHDMovieView extends BaseView {
    @ViewId(id = R.id.headerLL)
    private LinearLayout headerLL;
    @ViewId(id = R.id.floatTV)
    private TextView floatTV;
    @ViewId(id = R.id.smartSRL)
    private SmartRefreshLayout smartSRL;
    @ViewId(id = R.id.zongheLVL)
    private ListViewLayout zongheLVL;
    @ViewId(id = R.id.zongheHSV)
    private HorizontalScrollView zongheHSV;
    @ViewId(id = R.id.allLVL)
    private ListViewLayout allLVL;
    @ViewId(id = R.id.allHSV)
    private HorizontalScrollView allHSV;
    @ViewId(id = R.id.backIV)
    private ImageView backIV;
    @ViewId(id = R.id.searchIV)
    private ImageView searchIV;
    @ViewId(id = R.id.movieRV)
    private RecyclerView movieRV;
    public AllHDMovieModel viewModel;
    public ListAdapter<CategoryItem> zongheAdapter = new ListAdapter<CategoryItem>();
    public ListAdapter<CategoryItem> allAdapter = new ListAdapter<CategoryItem>();
    public FooterAdapter<MovieItem> movieAdapter = new FooterAdapter<MovieItem>();
    public RefreshHelper refreshHelper;
    public RecyclerLoader loadHelper;

    public AllHDMovieView(Context context) {
        super(context);
        initView();
    }

    public AllHDMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        // The binder is given the movie list, the floating label and the header row, and its
        // strategy is replaced with BottomEdgeRule right after it is built.
        ScrollVisibilityBinder scrollVisibilityBinder = new ScrollVisibilityBinder(movieRV, floatTV, headerLL, floatTV);
        scrollVisibilityBinder.strategy = new ScrollVisibilityBinder.BottomEdgeRule();
        zongheLVL.setAdapter(zongheAdapter);
        zongheLVL.onItemClickListener = new ListViewLayout.OnItemClickListener() {
            @Override
            public void onItemClick(ListViewLayout listViewLayout, View view, int position, Object item, long id) {
                // 更新选中状态
                viewModel.condition = position;
                // The same position feeds condition, the selection update and the get() below, so
                // it must lie within categories, or get() throws.
                viewModel.updateSelection(viewModel.categories, position);

                // 更新默认分类
                viewModel.defaultCategory = viewModel.categories.get(position);

                // 刷新
                zongheAdapter.notifyDataSetChanged();
                // The label shows both defaultCategory and selectedCategory, so it has to be
                // redrawn after either row changes.
                refreshFloatText();

                // 加载电影数据
                loadData();
            }
        };
        zongheLVL.enableItemClick();

        allLVL.setAdapter(allAdapter);
        allLVL.onItemClickListener = new ListViewLayout.OnItemClickListener() {
            @Override
            public void onItemClick(ListViewLayout listViewLayout, View view, int position, Object selectItem, long id) {
                // 更新选中状态
                viewModel.updateSelection(viewModel.tabs, position);

                // 更新选中分类
                viewModel.selectedCategory = viewModel.tabs.get(position);

                // 刷新
                allAdapter.notifyDataSetChanged();
                refreshFloatText();

                // 加载电影数据
                loadData();
            }
        };
        allLVL.enableItemClick();

        // The container of the category rows becomes a header of the movie adapter before the grid
        // and its adapter are set up.
        movieAdapter.addHeader(headerLL);
        // 设置布局管理器
        RecyclerHelper.GridBuilder decorBuilder = RecyclerHelper.grid(movieRV);
        decorBuilder.spanCount(2);
        decorBuilder.divider(0, 0.0f, 5.0f, 1, 1);
        movieRV.setAdapter(movieAdapter);
        movieAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object item) {
                // Every item in movieAdapter must be a MovieItem, because the click casts it and
                // opens the detail screen with the id of its data.
                MovieDetailActivity.launch(((MovieItem) item).data.id);
            }
        };
        movieAdapter.init();
        refreshHelper = new RefreshHelper(smartSRL, new RefreshHelper.RefreshListener() {
            @Override
            public void onRefresh(RefreshHelper refreshHelper) {
                // Pull-to-refresh sets the same adapter on movieRV again, which makes the list
                // drop its current rows and bind them anew.
                movieRV.setAdapter(movieAdapter);
            }
        });
        loadHelper = new RecyclerLoader(movieRV, movieAdapter, null);
    }

    @Override
    public void bind(Model model) {
        this.viewModel = (AllHDMovieModel) model;
        // The second category row is shown only while isShow is true.
        allLVL.setVisibility(viewModel.isShow ? View.VISIBLE : View.GONE);
        // Both helpers share the model's moviePager, but each gets its own SingleBannerLoader over
        // the same model.
        refreshHelper.bindLoader(viewModel.moviePager, new SingleBannerLoader(viewModel));
        loadHelper.bindLoader(viewModel.moviePager, new SingleBannerLoader(viewModel));
        zongheAdapter.setData(viewModel.categories);
        zongheAdapter.notifyDataSetChanged();
        allAdapter.setData(viewModel.tabs);
        allAdapter.notifyDataSetChanged();
        movieAdapter.setData(viewModel.movies);
        movieAdapter.notifyDataSetChanged();
        // The label is built from the model's two chosen categories, so both must be non-null at
        // bind time.
        refreshFloatText();
    }

    public void loadData() {
        // The pager is reset before executePaged, so the new category's fetch starts from the
        // pager's first state instead of continuing the old paging.
        viewModel.moviePager.reset();
        NetworkHelper.executePaged(getContext(), viewModel.moviePager, new SingleBannerLoader(viewModel), new DialogLoaderView(getContext()) {
            @Override
            public void onSuccess(Object data) {
                // On success the adapter is set again, just as on refresh, so the grid is rebuilt
                // from the model's movie list.
                movieRV.setAdapter(movieAdapter);
            }
        });
    }

    public final void refreshFloatText() {
        // Category names "A" and "B" give "A", a space, two tab characters, a space, then "B".
        floatTV.setText(String.format("%s \t\t %s", viewModel.defaultCategory.name, viewModel.selectedCategory.name));
    }
}
