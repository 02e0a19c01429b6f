/*
 * Shows a three-column grid of NvyouMoreItem entries under a header that holds two horizontal
 * option rows. Picking an option in either row records it on the FilterModel, updates the floating
 * label and fetches the grid again. The constructors build all widgets, adapters and helpers
 * through initViews. bind then attaches a FilterModel, hands its lists to the three adapters and
 * ties refresh and load-more to the model's nvyouPager. Because every click handler reads the
 * model, bind must run before any item can be clicked.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Model;
import app.movie.task.FilterModel;
import app.movie.task.MoreActressPager;
import app.ui.widget.ScrollVisibilityBinder;

import refresh.RefreshHelper;

import cellitem.CategoryItem;
import cellitem.NvyouMoreItem;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.views.ListViewLayout;
import com.zenlalio.tomMovie.channel.app.R;
import com.zenlalio.tomMovie.ui.activity.NvyouInfoActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import utils.RecyclerHelper;

import loader.DialogLoaderView;
import loader.RecyclerLoader;

import adapter.ListAdapter;
import recycler.FooterAdapter;

import network.NetworkHelper;

@LayoutId(id = R.layout.view_nvyou_more)
public class NvyouMoreView extends BaseView {
    public ListAdapter<CategoryItem> renqiAdapter = new ListAdapter<>();        // 人气Adapter
    public ListAdapter<CategoryItem> allAdapter = new ListAdapter<>();          // 全部Adapter
    public FooterAdapter<NvyouMoreItem> nvyouAdapter = new FooterAdapter<>();   // 女优更多Adapter
    /**
     * Created in initViews and tied to the model's pager only in bind, so bind depends on the
     * constructor having run first.
     */
    public RefreshHelper refreshHelper;                               // 刷新助手
    public RecyclerLoader loadHelper;                                        // 加载助手
    /**
     * Null until bind, yet the click handlers, updateFloatText and loadMore all read it.
     */
    public FilterModel model;
    @ViewId(id = R.id.renqiLVL)
    private ListViewLayout renqiLVL;
    @ViewId(id = R.id.renqiHSV)
    private HorizontalScrollView renqiHSV;
    @ViewId(id = R.id.allLVL)
    private ListViewLayout allLVL;
    @ViewId(id = R.id.allHSV)
    private HorizontalScrollView allHSV;
    @ViewId(id = R.id.floatTV)
    private TextView floatTV;
    @ViewId(id = R.id.nvyouRecyclerView)
    private RecyclerView nvyouRecyclerView;
    @ViewId(id = R.id.headerLL)
    private LinearLayout headerLL;
    @ViewId(id = R.id.smartSRL)
    private SmartRefreshLayout smartSRL;

    public NvyouMoreView(Context context) {
        super(context);
        // initViews reads the @ViewId fields at once, so they must already be filled when super
        // returns.
        initViews();
    }

    public NvyouMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 更新悬浮头文字
     */
    public static void updateFloatText(NvyouMoreView view) {
        // Needs both selectedSort and selectedCup to be set. With names "A" and "B", the text is
        // "A \t\t B", with two tabs between the names.
        view.floatTV.setText(String.format("%s \t\t %s", view.model.selectedSort.name, view.model.selectedCup.name));
    }

    @Override
    public void bind(Model model) {
        this.model = (FilterModel) model;
        // Refresh and load-more fill the same model.nvyouPager, but each gets its own MoreActressPager
        // over this FilterModel.
        refreshHelper.bindLoader(this.model.nvyouPager, new MoreActressPager(this.model));
        loadHelper.bindLoader(this.model.nvyouPager, new MoreActressPager(this.model));
        // Each adapter takes the model's list as its data and is then redrawn as a whole.
        renqiAdapter.setData(this.model.sortItems);
        renqiAdapter.notifyDataSetChanged();
        allAdapter.setData(this.model.cupItems);
        allAdapter.notifyDataSetChanged();
        nvyouAdapter.setData(this.model.nvyouList);
        nvyouAdapter.notifyDataSetChanged();
    }

    public final void initViews() {
        // The binder is given the recycler, floatTV and headerLL plus a BottomEdgeRule, and is
        // kept in no field.
        new ScrollVisibilityBinder(nvyouRecyclerView, floatTV, headerLL, floatTV).strategy = new ScrollVisibilityBinder.BottomEdgeRule();
        renqiLVL.setAdapter(renqiAdapter);
        renqiLVL.onItemClickListener = new ListViewLayout.OnItemClickListener() {
            @Override
            public void onItemClick(ListViewLayout listView, View view, int position, Object object, long id) {
                // The tap is marked in sortItems and kept as selectedSort. updateFloatText reads
                // both selectedSort and selectedCup, so selectedCup must already be set on the
                // model.
                model.markSelected(model.sortItems, position);
                model.selectedSort = model.sortItems.get(position);
                renqiAdapter.notifyDataSetChanged();
                updateFloatText(NvyouMoreView.this);
                loadMore();
            }
        };
        renqiLVL.enableItemClick();
        allLVL.setAdapter(allAdapter);
        allLVL.onItemClickListener = new ListViewLayout.OnItemClickListener() {
            @Override
            public void onItemClick(ListViewLayout listView, View view, int position, Object object, long id) {
                // Same steps as the sort row, for cupItems; here selectedSort must already be set
                // for the label text.
                model.markSelected(model.cupItems, position);
                model.selectedCup = model.cupItems.get(position);
                allAdapter.notifyDataSetChanged();
                updateFloatText(NvyouMoreView.this);
                loadMore();
            }
        };
        allLVL.enableItemClick();
        // The header is added before the adapter goes onto the recycler and before init is called.
        nvyouAdapter.addHeader(headerLL);
        RecyclerHelper.grid(nvyouRecyclerView).spanCount(3);
        nvyouRecyclerView.setAdapter(nvyouAdapter);
        nvyouAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object object) {
                NvyouMoreItem item = (NvyouMoreItem) object;
                // Opens the detail screen with the item's actress id under the key actressId.
                ActivityLauncher.start(NvyouInfoActivity.class, "actressId", item.actress.id);
            }
        };
        nvyouAdapter.init();
        refreshHelper = new RefreshHelper(smartSRL, new RefreshHelper.RefreshListener() {
            @Override
            public void onRefresh(RefreshHelper helper) {
                nvyouRecyclerView.setAdapter(nvyouAdapter);
            }
        });
        loadHelper = new RecyclerLoader(nvyouRecyclerView, nvyouAdapter, null);
    }

    public void loadMore() {
        // The shared pager is reset before the request so the new selections start from its reset
        // state. A fresh MoreActressPager is built over the same model for this fetch.
        model.nvyouPager.reset();
        NetworkHelper.executePaged(getContext(), model.nvyouPager, new MoreActressPager(model), new DialogLoaderView(getContext()) {
            @Override
            public void onSuccess(Object data) {
                // Setting the same adapter again makes the grid rebuild all of its rows.
                nvyouRecyclerView.setAdapter(nvyouAdapter);
            }
        });
    }
}
