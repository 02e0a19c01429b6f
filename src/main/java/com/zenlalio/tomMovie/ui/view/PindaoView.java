/*
 * Builds a two-tab page. The first tab holds a banner, a horizontal subject row, a hot-subject
 * grid and an actress list. The second holds tag and sort filters above a refreshable list of
 * movie results. The constructors configure every widget, adapter and click route in initViews.
 * bind then attaches a PindaoModel, sets up the tab pager, fills the banner and all six adapters,
 * and ties refresh and load-more on the result list to the model's moviePager. The second tab
 * loads lazily: the first time it is selected, the first tag is chosen and a refresh starts. Later
 * tag and sort taps update the model and refresh the same result list.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.model.Model;
import app.movie.task.LabelMovieLoader;
import app.movie.task.PindaoModel;
import app.ui.widget.PageChangeListener;
import widget.PagePagerAdapter;
import app.ui.widget.TabIndicatorBinder;
import widget.TabNavigatorAdapter;
import util.ViewUtils;

import refresh.RefreshHelper;

import cellitem.HotCategoryItem;
import cellitem.HotSubjectItem;
import cellitem.NvyouItem;
import cellitem.SubjectItem;
import cellitem.TagItem;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.solravia.android.image.ImageLoader;
import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.infrastructure.AppBarLayoutUtils;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.channel.app.R;
import com.zenlalio.tomMovie.ui.activity.HotSubjectActivity;
import com.zenlalio.tomMovie.ui.activity.HotSubjectActivity2;
import com.zenlalio.tomMovie.ui.activity.MovieDetailActivity;
import com.zenlalio.tomMovie.ui.activity.NvyouInfoActivity;
import com.zenlalio.tomMovie.ui.activity.NvyouMoreActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import utils.RecyclerHelper;
import util.StatusBarUtils;

import io.github.iamyours.flingappbarlayout.AppBarLayout;

import java.util.Arrays;

import indicator.IndicatorPageListener;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import recycler.FooterAdapter;

import loader.RecyclerLoader;

@LayoutId(id = R.layout.shouye_pindao)
public class PindaoView extends BaseView {
    /**
     * Null until bind, yet the title, tab-change, banner, tag and sort handlers all read it.
     */
    public PindaoModel model;
    public RefreshHelper refreshHelper;
    public RecyclerLoader loadHelper;
    /**
     * Set on the first visit to the second tab, so the initial tag choice and refresh happen only
     * once.
     */
    public boolean pageLoaded;
    /**
     * Filled with style settings in initViews and with titles and pages in bind. Its bound flag
     * stops pager listeners from being added again on later binds.
     */
    public TabIndicatorBinder tabHelper = new TabIndicatorBinder();
    public FooterAdapter<SubjectItem> subjectAdapter = new FooterAdapter<>();//专题
    public FooterAdapter<HotSubjectItem> hotAdapter = new FooterAdapter<>();//热门专题
    public FooterAdapter<NvyouItem> actressAdapter = new FooterAdapter<>();//主播
    public FooterAdapter<TagItem> topLabelAdapter = new FooterAdapter<>();
    public FooterAdapter<TagItem> conditionAdapter = new FooterAdapter<>();
    public FooterAdapter<HotCategoryItem> labelSearchAdapter = new FooterAdapter<>();
    @ViewId(id = R.id.mXBanner)
    private XBanner mXBanner;
    @ViewId(id = R.id.hotSubjectMoreTV)
    private TextView hotSubjectMoreTV;
    @ViewId(id = R.id.nvyouMoreTV)
    private TextView nvyouMoreTV;
    @ViewId(id = R.id.headerABL)
    private AppBarLayout headerABL;
    @ViewId(id = R.id.magicMI)
    private MagicIndicator magicMI;
    @ViewId(id = R.id.containerVP)
    private ViewPager containerVP;
    @ViewId(id = R.id.titleFL)
    private FrameLayout titleFL;
    @ViewId(id = R.id.page1FL)
    private FrameLayout page1FL;
    @ViewId(id = R.id.page2FL)
    private LinearLayout page2FL;
    /********************************************** 专辑*************************************************/
    @ViewId(id = R.id.subjectRLV)
    private RecyclerView subjectRLV;
    /********************************************** 热门专辑*************************************************/
    @ViewId(id = R.id.hotRecyclerView)
    private RecyclerView hotRecyclerView;
    /****************************************** 主播 ***************************************************/
    @ViewId(id = R.id.nvyouRecyclerView)
    private RecyclerView nvyouRecyclerView;
    /***********************************************标签筛选*********************************************/
    @ViewId(id = R.id.containerFL)
    private FrameLayout containerFL;
    /****************************************** 标签区 ***************************************************/
    @ViewId(id = R.id.topLabelRecyclerView)
    private RecyclerView topLabelRecyclerView;
    /****************************************** 筛选条件区 ***************************************************/
    @ViewId(id = R.id.conditionRLV)
    private RecyclerView conditionRLV;
    /****************************************** 搜索结果区 ***************************************************/
    @ViewId(id = R.id.labelSearchSRL)
    private SmartRefreshLayout labelSearchSRL;
    @ViewId(id = R.id.labelSearchResultRV)
    private RecyclerView labelSearchResultRV;

    public PindaoView(Context context) {
        super(context);
        // initViews reads the @ViewId fields at once, so they must already be filled when super
        // returns.
        initViews();
    }

    public PindaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /************************************* 事件处理*************************************************/
    @OnClick(ids = {R.id.hotSubjectMoreTV, R.id.nvyouMoreTV})
    private void moreClick(View view) {
        // Both "more" text views share this handler, and the view id picks which list screen
        // opens. Any other id does nothing.
        switch (view.getId()) {
            case R.id.hotSubjectMoreTV://热门专题更多
                ActivityLauncher.start(HotSubjectActivity.class);
                break;
            case R.id.nvyouMoreTV://主播更多
                ActivityLauncher.start(NvyouMoreActivity.class);
                break;
            default:
                break;
        }
    }

    /************************************* 数据绑定*************************************************/
    @Override
    public void bind(Model model) {
        this.model = (PindaoModel) model;
        // Refresh and load-more each get their own LabelMovieLoader, but both page through the
        // same moviePager.
        refreshHelper.bindLoader(this.model.moviePager, new LabelMovieLoader(this.model));
        loadHelper.bindLoader(this.model.moviePager, new LabelMovieLoader(this.model));
        /****************************************** 绑定Tab********************************************/
        tabHelper.titles = Arrays.asList("专栏推荐", "标签筛选");
        tabHelper.customViews = Arrays.asList(page1FL, page2FL);
        if (tabHelper.customViews != null) {
            for (View page : tabHelper.customViews) {
                // A view that still has a parent cannot be added to another, so each page is
                // detached before the pager adapter takes it.
                ViewUtils.removeFromParent(page);
            }
        }
        // A fresh navigator is built on every bind, with adjust mode off and a scroll pivot of
        // 0.8. It draws its tabs from tabHelper through TabNavigatorAdapter.
        CommonNavigator navigator = new CommonNavigator(tabHelper.indicator.getContext());
        navigator.setAdjustMode(false);
        navigator.setScrollPivotX(0.8F);
        navigator.setAdapter(new TabNavigatorAdapter(tabHelper));
        tabHelper.indicator.setNavigator(navigator);
        // The page listeners are added on the first bind only; later binds reuse them.
        if (!tabHelper.bound) tabHelper.viewPager.addOnPageChangeListener(new IndicatorPageListener(tabHelper.indicator));
        if (tabHelper.customViews != null) {
            tabHelper.viewPager.setAdapter(new PagePagerAdapter(tabHelper.customViews));
            // With two pages the limit is 2 - 1 = 1, so the page beside the shown one, here the
            // other tab, is kept alive while switching.
            tabHelper.viewPager.setOffscreenPageLimit(tabHelper.customViews.size() - 1);
        }
        if (!tabHelper.bound) tabHelper.viewPager.addOnPageChangeListener(new PageChangeListener(tabHelper));
        // Every bind returns the pager to the first tab.
        tabHelper.viewPager.setCurrentItem(0);
        // 首次绑定时主动选中第一个Tab
        if (!tabHelper.bound) {
            tabHelper.bound = true;
            // ViewPager reports no selection for the page it is already on, so the first tab's
            // selected state is dispatched by hand. This runs once only, because bound is set just
            // before.
            if (tabHelper.viewPager.getCurrentItem() == 0) {
                tabHelper.dispatchSelected(0);
            }
        }
        // Autoplay is on only with two or more banners; with one banner, or none, the banner stays
        // still.
        mXBanner.setAutoPlayAble(this.model.banners.size()>1);
        mXBanner.setBannerData(this.model.banners);
        /****************************************** 专题********************************************/
        subjectAdapter.setData(this.model.subjects);
        subjectAdapter.notifyDataSetChanged();
        /****************************************** 热门专题********************************************/
        hotAdapter.setData(this.model.hotSubjects);
        hotAdapter.notifyDataSetChanged();
        /****************************************** 主播********************************************/
        actressAdapter.setData(this.model.nvyouItems);
        actressAdapter.notifyDataSetChanged();
        /****************************************** 标签区********************************************/
        topLabelAdapter.setData(this.model.tagItems);
        topLabelAdapter.notifyDataSetChanged();
        /****************************************** 筛选条件********************************************/
        conditionAdapter.setData(this.model.sortItems);
        conditionAdapter.notifyDataSetChanged();
        /****************************************** 搜索结果********************************************/
        labelSearchAdapter.setData(this.model.movies);
        labelSearchAdapter.notifyDataSetChanged();
    }

    public final void initViews() {
        StatusBarUtils.fitStatusBar(getContext(), titleFL);
        titleFL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A title tap scrolls the current tab back to its start. On page 0 it hands
                // headerABL and nvyouRecyclerView to scrollToTop. On page 1 it scrolls only when
                // model.movies has entries; with zero movies nothing happens.
                if (containerVP.getCurrentItem() == 0) {
                    AppBarLayoutUtils.scrollToTop(headerABL, nvyouRecyclerView, true);
                } else if (containerVP.getCurrentItem() == 1 && model.movies.size() > 0) {
                    labelSearchResultRV.smoothScrollToPosition(0);
                }
            }
        });
        /***********************************顶部ViewPagerIndicator************************************/
        tabHelper.indicator = magicMI;
        tabHelper.viewPager = containerVP;
        tabHelper.textSize = 16;
        // Normal tabs use white text, while the selected tab and the indicator line use
        // main_color, with text size 16 and a 2 dp line.
        tabHelper.normalColor = getResources().getColor(R.color.white);
        tabHelper.selectedColor = getResources().getColor(R.color.main_color);
        tabHelper.boldSelected = false;
        tabHelper.animated = false;
        tabHelper.tabMode = 2;
        // Spacing is converted from dp to pixels; dp2px(0) gives an offset of 0.
        tabHelper.horizontalPadding = ViewUtils.dp2px(20);
        tabHelper.offset = ViewUtils.dp2px(0);
        tabHelper.indicatorHeight = ViewUtils.dp2px(2);
        tabHelper.indicatorColor = getResources().getColor(R.color.main_color);
        containerVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int currentPosition) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the first selection of position 1 only, the first tag is chosen, the tag row
                // is redrawn, and the result area is shown before a refresh starts. Later visits
                // keep the previous results.
                if (position == 1 && !pageLoaded) {
                    pageLoaded = true;
                    model.selectTag(0); // 全部标签
                    topLabelAdapter.notifyDataSetChanged();
                    labelSearchSRL.setVisibility(VISIBLE);
                    // autoRefresh starts with no delay, a 400 ms animation and a drag rate of 0.5.
                    // It is not animation-only, so a real refresh runs through refreshHelper.
                    labelSearchSRL.autoRefresh(0, 400, 0.5f, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The callback's own model argument shadows the field, so the image URL is read
                // from this view's model at the same position.
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadImageWithOptions(PindaoView.this.model.banners.get(position).ad_url,
                        R.drawable.default_image, R.drawable.loading_false, imageView, null);
            }
        });
        /************************************轮播图详情*******************************************************/
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The click passes the type, id and ad_content_url of the banner at that position,
                // again read from this view's model rather than from the callback argument.
                TomMovieConfig.clickAdvertisement(PindaoView.this.model.banners.get(position).type, PindaoView.this.model.banners.get(position).id, PindaoView.this.model.banners.get(position).ad_content_url);
            }
        });

        /******************************************专题********************************************/
        RecyclerHelper.LinearBuilder linearHelper = RecyclerHelper.linear(subjectRLV);
        linearHelper.horizontal();
        linearHelper.divider(0, 10, 0, 0);
        subjectRLV.setAdapter(subjectAdapter);
        subjectAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object object) {
                SubjectItem item = (SubjectItem) object;
                // Subject and hot-subject taps open the same screen, with the id under categoryId,
                // taken from item.data here and from item.hotSubject below.
                ActivityLauncher.start(HotSubjectActivity2.class, "categoryId", item.data.id);
            }
        };
        subjectAdapter.init();
        /******************************************热门专题********************************************/
        RecyclerHelper.GridBuilder hotHelper = RecyclerHelper.grid(hotRecyclerView);
        hotHelper.spanCount(4);
        hotHelper.divider(0, 20, 20, 0, 0);
        // Nested scrolling is off, so this four-column grid does not dispatch its scrolls as
        // nested scrolls to its scrolling parent.
        hotRecyclerView.setNestedScrollingEnabled(false);
        hotRecyclerView.setAdapter(hotAdapter);
        hotAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object object) {
                HotSubjectItem item = (HotSubjectItem) object;
                ActivityLauncher.start(HotSubjectActivity2.class, "categoryId", item.hotSubject.id);
            }
        };
        hotAdapter.init();
        /****************************************主播********************************************/
        RecyclerHelper.LinearBuilder linearHelper2 = RecyclerHelper.linear(nvyouRecyclerView);
        linearHelper2.vertical();
        linearHelper2.divider(0, 13, 0, 0);
        // This list is also the view that the title tap passes to scrollToTop on page 0.
        nvyouRecyclerView.setAdapter(actressAdapter);
        actressAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object object) {
                NvyouItem item = (NvyouItem) object;
                // Opens the actress screen with item.nvyou.id under actressId.
                ActivityLauncher.start(NvyouInfoActivity.class, "actressId", item.nvyou.id);
            }
        };
        actressAdapter.init();
        /*******************************顶部标签区********************************************************/
        RecyclerHelper.GridBuilder topLabelHelper = RecyclerHelper.grid(topLabelRecyclerView);
        // The grid builder is used here only for its view and divider. The layout manager is set
        // directly to a horizontal SpanLayoutManager, built with 2 and no reversal.
        topLabelHelper.recyclerView.setLayoutManager(
                new RecyclerHelper.SpanLayoutManager(topLabelHelper.recyclerView.getContext(), 2, RecyclerView.HORIZONTAL, false));
        topLabelHelper.divider(0, 10, 20, 0, 0);
        topLabelRecyclerView.setAdapter(topLabelAdapter);
        topLabelAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object object) {
                // A tag tap records the tag, redraws the row, makes sure the result area is
                // visible and refreshes it; pageLoaded is left unchanged.
                model.selectTag(position);
                topLabelAdapter.notifyDataSetChanged();

                labelSearchSRL.setVisibility(VISIBLE);
                labelSearchSRL.autoRefresh(0, 400, 0.5f, false);
            }
        };
        topLabelAdapter.init();
        /*********************************筛选条件区********************************************************/
        RecyclerHelper.GridBuilder conditionHelper = RecyclerHelper.grid(conditionRLV);
        conditionHelper.spanCount(3);
        conditionRLV.setAdapter(conditionAdapter);
        conditionAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object object) {
                // A sort tap only updates the model's sort and refreshes; the result area's
                // visibility is left as it is.
                model.selectSort(position);
                conditionAdapter.notifyDataSetChanged();
                labelSearchSRL.autoRefresh(0, 400, 0.5f, false);
            }
        };
        conditionAdapter.init();
        /*****************************标签搜索结果区****************************************************************/
        RecyclerHelper.LinearBuilder labelSearchHelper = RecyclerHelper.linear(labelSearchResultRV);
        labelSearchHelper.vertical();
        labelSearchHelper.divider(0, 10, 0, 1);
        labelSearchResultRV.setAdapter(labelSearchAdapter);
        labelSearchAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object object) {
                HotCategoryItem item = (HotCategoryItem) object;
                // Result rows are HotCategoryItem entries, and a tap opens the movie detail for
                // item.movie.id.
                MovieDetailActivity.launch(item.movie.id);
            }
        };
        labelSearchAdapter.init();
        refreshHelper = new RefreshHelper(labelSearchSRL, new RefreshHelper.RefreshListener() {
            @Override
            public void onRefresh(RefreshHelper helper) {
                // After a refresh the whole result list is redrawn.
                labelSearchAdapter.notifyDataSetChanged();
            }
        });
        // Both helpers are created here and bound to moviePager only in bind, so bind must follow
        // the constructor.
        loadHelper = new RecyclerLoader(labelSearchResultRV, labelSearchAdapter, null);
    }
}
