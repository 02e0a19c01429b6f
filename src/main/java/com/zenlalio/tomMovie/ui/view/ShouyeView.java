/*
 * Builds the home screen. initView runs from both constructors and lays out the banner, the
 * category grid, the newest and hot movie grids, the horizontal guess-you-like list and the
 * vertical subject list, and it wires their click handlers. bind takes a HomeModel, gives each
 * adapter its list, sets up pull-to-refresh around a HomeDataLoader for that model, and decides
 * whether the single ad row shows. A pull-to-refresh calls bind again with the same model object.
 * The banner loader and the click handlers read viewData only when they fire, so bind must have
 * run before any of them do. Scanning goes out with request code 100 and comes back through
 * scanCodeEvent.
 */
package com.zenlalio.tomMovie.ui.view;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import recycler.FooterAdapter;

import cellitem.ShouyeCategoryItem;
import cellitem.GuessYouLikeItem;
import cellitem.ShouyeMovieItem;
import cellitem.ShouyeSubjectItem;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.solravia.android.image.ImageLoader;
import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.system.SystemUtils;
import com.solravia.android.ui_injection.OnClick;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zenlalio.tomMovie.domain.entity.ShouyeMovieCategories;
import com.zenlalio.tomMovie.infrastructure.AppBarLayoutUtils;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.app.build.R;
import com.zenlalio.tomMovie.ui.activity.AllHDMovieActivity;
import com.zenlalio.tomMovie.ui.activity.DownloadCacheActivity;
import com.zenlalio.tomMovie.ui.activity.HistoryActivity;
import com.zenlalio.tomMovie.ui.activity.HotCategoryActivity;
import com.zenlalio.tomMovie.ui.activity.MovieDetailActivity;
import com.zenlalio.tomMovie.ui.activity.MovieSearchActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import app.model.Model;

import event.DataEvent;

import inject.LayoutId;
import inject.ViewId;

import io.github.iamyours.flingappbarlayout.AppBarLayout;

import loader.SilentLoader;

import app.movie.task.ChangeMovieLoader;
import app.movie.task.HomeDataLoader;
import app.movie.task.HomeModel;

import network.NetworkHelper;
import network.RefreshController;
import network.RefreshExecutor;

import refresh.RefreshHelper;

import utils.RecyclerHelper;
import util.StatusBarUtils;
import util.UiConfig;
import util.ViewUtils;
import com.solravia.android.bus.Subscribe;

@LayoutId(id = R.layout.view_shouye)
public class ShouyeView extends BaseView {
    /**
     * Null until bind runs; the banner loader, the refresh listener, changeTV and adClick all
     * dereference it.
     */
    public HomeModel viewData;
    /**
     * Created in initView, so it already exists when bind gives it its executor and controller.
     */
    public RefreshHelper refreshHelper;

    public FooterAdapter<ShouyeCategoryItem> typeAdapter = new FooterAdapter<>();                         // 视频类型
    public FooterAdapter<ShouyeMovieItem> newestAdapter = new FooterAdapter<>();                          // 最新的高清电影
    public FooterAdapter<ShouyeMovieItem> hotAdapter = new FooterAdapter<>();                             // 热门的高清电影
    public FooterAdapter<GuessYouLikeItem> likeAdapter = new FooterAdapter<>();                             // 猜你喜欢
    /**
     * Feeds recyclerView, the outer vertical list, from viewData.subjects; unlike the other four
     * adapters it is given no click listener.
     */
    public FooterAdapter<ShouyeSubjectItem> recommendAdapter = new FooterAdapter<>();

    public ShouyeView(Context context) {
        super(context);
        initView();
    }

    public ShouyeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Runs on the first bind and again on each pull-to-refresh, and every call builds a fresh
     * RefreshExecutor and RefreshController for refreshHelper.
     */
    @Override
    public void bind(Model model) {
        this.viewData = (HomeModel) model;
        // 为下拉刷新装配首页数据任务
        HomeDataLoader dataLoader = new HomeDataLoader(viewData);
        refreshHelper.executor = new RefreshExecutor(refreshHelper.refreshLayout.getContext(), refreshHelper);
        // The executor is built first because the controller takes it in its constructor; both
        // also take refreshHelper itself.
        refreshHelper.controller = new RefreshController(refreshHelper.refreshLayout.getContext(), refreshHelper.executor, refreshHelper);
        refreshHelper.executor.task = dataLoader;

        // Auto-play is on only for two or more banners; with one banner, or none, it stays off.
        mXBanner.setAutoPlayAble(viewData.banners.size() > 1);
        mXBanner.setBannerData(R.layout.cell_main_banner, viewData.banners);

        // All five adapters are refilled and fully notified on every bind, so a refresh redraws
        // every section, not only the ones that changed.
        typeAdapter.setData(viewData.categories);
        typeAdapter.notifyDataSetChanged();

        newestAdapter.setData(viewData.latestMovies);
        newestAdapter.notifyDataSetChanged();

        hotAdapter.setData(viewData.hotMovies);
        hotAdapter.notifyDataSetChanged();

        likeAdapter.setData(viewData.otherMovies);
        likeAdapter.notifyDataSetChanged();

        recommendAdapter.setData(viewData.subjects);
        recommendAdapter.notifyDataSetChanged();

        // The single ad row shows the first category that has ads, or is hidden when none has.
        // With an empty list the row keeps its earlier state.
        for (ShouyeMovieCategories data : viewData.movieCategories) {
            // A null ad_info counts the same as an empty one. For categories A (no ads), B (ads)
            // and C (no ads), A hides the row, B shows it with its first ad's image and title and
            // ends the loop, so C is never checked.
            if (data.ad_info != null && data.ad_info.size() > 0) {
                firstADLL.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithOptions(data.ad_info.get(0).ad_url, R.drawable.default_image, R.drawable.loading_false, firstADIV, null);

                firstADTV.setText(data.ad_info.get(0).title);
                break;
            } else {
                firstADLL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets up layout managers, dividers, adapters and listeners once; viewData is touched only
     * inside callbacks, so this can run before bind.
     */
    public final void initView() {
        // 设置StatusBar
        StatusBarUtils.fitStatusBar(getContext(), topLL);
        // 设置回到顶部按钮
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast needs recyclerView to use a LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = manager.findFirstVisibleItemPosition();
                // The button shows once the first visible row is at index 2 or later. At 0 or 1 it
                // hides, and so does an empty list, where findFirstVisibleItemPosition returns -1.
                if (firstVisiblePosition > 1) {
                    goTopIV.setVisibility(View.VISIBLE);
                } else {
                    goTopIV.setVisibility(View.GONE);
                }
            }
        });
        goTopIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the button at once instead of waiting for the scroll listener to do it.
                AppBarLayoutUtils.scrollToTop(headerABL, recyclerView, true);
                goTopIV.setVisibility(View.GONE);
            }
        });
        // 首页广告
        mXBanner.setIsClipChildrenMode(true);
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView bannerIV = view.findViewById(R.id.bannerIV);
                // Takes the banner by position from viewData.banners rather than from the model
                // argument, so it relies on viewData still holding the list that bind passed to
                // setBannerData.
                ImageLoader.loadImageWithOptions(viewData.banners.get(position).ad_url, R.drawable.default_image, R.drawable.loading_false, bannerIV, null);
            }
        });
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Passes the tapped banner's type, id and ad_content_url to clickAdvertisement.
                TomMovieConfig.clickAdvertisement(viewData.banners.get(position).type, viewData.banners.get(position).id, viewData.banners.get(position).ad_content_url);
            }
        });
        // 联动的recyclerView
        RecyclerHelper.GridBuilder typeRHB = RecyclerHelper.grid(typeGV);
        // Four columns of categories.
        typeRHB.spanCount(4);
        typeRHB.divider(0, 10, 0, 0, 0);
        typeGV.setAdapter(typeAdapter);
        typeAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup rlv, View cellView, int position, Object model) {
                ShouyeCategoryItem cellItem = (ShouyeCategoryItem) model;
                Bundle b = new Bundle();
                // Opens the all-movies screen for the tapped category id with isShow false; the
                // newest "more" link opens the same screen with isShow true.
                b.putInt("categoryId", cellItem.category.id);
                b.putBoolean("isShow", false);
                ActivityLauncher.start(AllHDMovieActivity.class, b);
            }
        };
        typeAdapter.init();

        RecyclerHelper.GridBuilder newestGVB = RecyclerHelper.grid(newestRecyclerView);
        // Two columns; the hot grid below uses the same span and divider.
        newestGVB.spanCount(2);
        newestGVB.divider(0, 0, 5, 0, 0);
        newestRecyclerView.setAdapter(newestAdapter);
        newestAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup rlv, View cellView, int position, Object model) {
                // The item's movie is cast to MoviesBean, so every ShouyeMovieItem in this adapter
                // must hold one, or the tap throws ClassCastException.
                MovieDetailActivity.launch(((ShouyeMovieCategories.MoviesBean)((ShouyeMovieItem) model).movie).id);
            }
        };
        newestAdapter.init();

        RecyclerHelper.GridBuilder hotGVB = RecyclerHelper.grid(hotRecyclerView);
        hotGVB.spanCount(2);
        hotGVB.divider(0, 0, 5, 0, 0);
        hotRecyclerView.setAdapter(hotAdapter);
        hotAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup rlv, View cellView, int position, Object model) {
                MovieDetailActivity.launch(((ShouyeMovieCategories.MoviesBean) ((ShouyeMovieItem) model).movie).id);
            }
        };
        hotAdapter.init();

        RecyclerHelper.LinearBuilder likeLVB = RecyclerHelper.linear(likeRecyclerView);
        // Guess-you-like scrolls sideways, and its taps open the movie detail the same way the
        // grids do.
        likeLVB.horizontal();
        likeLVB.divider(0, 5, 0, 0);
        likeRecyclerView.setAdapter(likeAdapter);
        likeAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup rlv, View cellView, int position, Object model) {
                MovieDetailActivity.launch(((ShouyeMovieCategories.MoviesBean) ((GuessYouLikeItem) model).movie).id);
            }
        };
        likeAdapter.init();

        RecyclerHelper.LinearBuilder recommendLVB = RecyclerHelper.linear(recyclerView);
        recommendLVB.vertical();
        recommendLVB.divider(Color.BLACK, 5, 1, 0);
        recyclerView.setAdapter(recommendAdapter);

        // Pull-to-refresh calls bind with the current viewData, so the whole screen is rebuilt
        // from the same model object.
        refreshHelper = new RefreshHelper(smartSRL, new RefreshHelper.RefreshListener() {
            @Override
            public void onRefresh(RefreshHelper refreshHelper) {
                bind(viewData);
            }
        });
    }

    @OnClick(ids = {R.id.scanIV, R.id.downloadIV, R.id.historyIV})
    private void topClicks(View view) {
        // Every top-bar button needs gotoLoginIfNeed to return true; when it returns false the tap
        // does nothing more here.
        if (!TomMovieConfig.gotoLoginIfNeed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.scanIV:
                // onDenied() shows a camera-permission failure toast. onGranted() opens the scanner. The 100
                // passed there is the request code scanCodeEvent checks for.
                SystemUtils.requestPermissions(new SystemUtils.PermissionCallback() {
                    @Override
                    public void onDenied() {
                        ViewUtils.showToast("获取相机授权失败", UiConfig.ToastConfig.gravity);
                    }

                    @Override
                    public void onGranted() {
                        ActivityLauncher.startForResult(CaptureActivity.class, 100, null, 1);
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.historyIV:
                ActivityLauncher.start(HistoryActivity.class);
                break;
            case R.id.downloadIV:
                ActivityLauncher.start(DownloadCacheActivity.class);
                break;
        }
    }

    @OnClick(ids = {R.id.hotMoreTV, R.id.newestMoreTV, R.id.changeTV})
    private void moreClicks(View view) {
        switch (view.getId()) {
            case R.id.hotMoreTV:
                ActivityLauncher.start(HotCategoryActivity.class);
                break;
            case R.id.newestMoreTV:
                Bundle b = new Bundle();
                // Opens the all-movies screen with condition 2 and isShow true, and no category
                // id.
                b.putInt("condition", 2);
                b.putBoolean("isShow", true);
                ActivityLauncher.start(AllHDMovieActivity.class, b);
                break;
            case R.id.changeTV:
                // Runs ChangeMovieLoader on viewData. On success only hotAdapter is notified, so
                // the new batch shows only if it lands in the list hotAdapter was given in bind.
                NetworkHelper.execute(getContext(), new ChangeMovieLoader(viewData), new SilentLoader() {
                    @Override
                    public void onSuccess(Object obj) {
                        hotAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    @OnClick(ids = {R.id.searchLL})
    private void searchLL(View view) {
        ActivityLauncher.start(MovieSearchActivity.class);
    }

    @OnClick(ids = {R.id.firstADLL})
    private void adClick(View view) {
        // Sends a click for the ad the row shows, the first ad of the first category that has ads,
        // with type 1 and id 0.
        for (ShouyeMovieCategories data : viewData.movieCategories) {
            if(data.ad_info != null && !data.ad_info.isEmpty()) {
                TomMovieConfig.clickAdvertisement(TomMovieConfig.AD_TYPE_URL, 0, data.ad_info.get(0).ad_content_url);
                break;
            }
        }
    }

    // 扫一扫
    @Subscribe
    public void scanCodeEvent(DataEvent event) {
        // Only results for request code 100, the code the scan button uses, are handled, and
        // event.data must then be non-null.
        if (event.requestCode == 100) {
            Bundle b = event.data;
            // A result_type of 1 opens result_string as a URL, 2 shows a decode-failure toast, and
            // any other value is ignored.
            if(b.getInt("result_type") == 1){
                String result = b.getString("result_string");
                SystemUtils.openUrl(result);
            }else if(b.getInt("result_type") == 2){
                ViewUtils.showToast("解析二维码失败", UiConfig.ToastConfig.gravity);
            }
        }
    }

    // ui
    @ViewId(id = R.id.topLL)
    private LinearLayout topLL;
    @ViewId(id = R.id.searchContainerLL)
    private LinearLayout searchContainerLL;
    @ViewId(id = R.id.scanIV)
    private ImageView scanIV;
    @ViewId(id = R.id.historyIV)
    private ImageView historyIV;
    @ViewId(id = R.id.downloadIV)
    private ImageView downloadIV;
    @ViewId(id = R.id.searchLL)
    private LinearLayout searchLL;
    @ViewId(id = R.id.searchTV)
    private TextView searchTV;
    @ViewId(id = R.id.smartSRL)
    private SmartRefreshLayout smartSRL;

    /**
     * Passed together with recyclerView to scrollToTop by the go-to-top button.
     */
    @ViewId(id = R.id.headerABL)
    private AppBarLayout headerABL;
    @ViewId(id = R.id.mXBanner)
    private XBanner mXBanner;
    @ViewId(id = R.id.firstADLL)
    private LinearLayout firstADLL;
    @ViewId(id = R.id.firstADIV)
    private ImageView firstADIV;
    @ViewId(id = R.id.firstADTV)
    private TextView firstADTV;
    @ViewId(id = R.id.typeGV)
    private RecyclerView typeGV;
    @ViewId(id = R.id.newestTV)
    private TextView newestTV;
    @ViewId(id = R.id.newestMoreTV)
    private TextView newestMoreTV;
    @ViewId(id = R.id.newestRecyclerView)
    private RecyclerView newestRecyclerView;
    @ViewId(id = R.id.hotTV)
    private TextView hotTV;
    @ViewId(id = R.id.hotMoreTV)
    private TextView hotMoreTV;
    @ViewId(id = R.id.hotRecyclerView)
    private RecyclerView hotRecyclerView;
    /**
     * Triggers the hot-movie swap in moreClicks.
     */
    @ViewId(id = R.id.changeTV)
    private TextView changeTV;
    @ViewId(id = R.id.likeTV)
    private TextView likeTV;
    @ViewId(id = R.id.likeRecyclerView)
    private RecyclerView likeRecyclerView;
    @ViewId(id = R.id.recyclerView)
    private RecyclerView recyclerView;

    /**
     * Shown and hidden by the scroll listener in initView and hidden again on tap.
     */
    @ViewId(id = R.id.goTopIV)
    private ImageView goTopIV;
}
