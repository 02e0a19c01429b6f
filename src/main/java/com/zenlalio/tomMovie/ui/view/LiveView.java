/*
 * Shows a two-column grid of live rooms and advertisement cells with pull-to-refresh and
 * load-more, under a top bar with search, history, scan and download buttons. initViews runs from
 * both constructors: it fits the top bar to the status bar, builds the grid and adapter, and
 * creates the RefreshHelper and RecyclerLoader. bind attaches model.pager with a separate
 * LiveLoader to each of them and loads model.items into the adapter. Item clicks and the history,
 * scan and download buttons first pass TomMovieConfig.gotoLoginIfNeed(); search does not go
 * through that check.
 */
package com.zenlalio.tomMovie.ui.view;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import loader.RecyclerLoader;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.system.SystemUtils;
import com.solravia.android.ui_injection.OnClick;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.DownloadCacheActivity;
import com.zenlalio.tomMovie.ui.activity.HistoryActivity;
import com.zenlalio.tomMovie.ui.activity.MovieSearchActivity;
import com.zenlalio.tomMovie.ui.activity.RoomActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import util.StatusBarUtils;
import util.ViewUtils;
import util.UiConfig;
import utils.RecyclerHelper;

import app.model.Model;

import cellitem.LiveAdvertisementBean;
import cellitem.LiveBean;

import refresh.RefreshHelper;

import recycler.FooterAdapter;

import app.movie.task.LiveLoader;
import app.movie.task.LivePage;

@LayoutId(id = R.layout.view_live)
public class LiveView extends BaseView {
    public LivePage model;
    /**
     * Typed as Model because the rows mix LiveBean and LiveAdvertisementBean. The click listener
     * tells them apart with instanceof.
     */
    public FooterAdapter<Model> adapter = new FooterAdapter<>();
    public RefreshHelper refresher;
    public RecyclerLoader scrollLoader;
    @ViewId(id = R.id.smartSRL) private SmartRefreshLayout smartSRL;
    @ViewId(id = R.id.topLL) private LinearLayout topLL;
    @ViewId(id = R.id.searchLL) private LinearLayout searchLL;
    @ViewId(id = R.id.searchContainerLL) private LinearLayout searchContainerLL;
    @ViewId(id = R.id.historyIV) private ImageView historyIV;
    @ViewId(id = R.id.scanIV) private ImageView scanIV;
    @ViewId(id = R.id.downloadIV) private ImageView downloadIV;
    @ViewId(id = R.id.liveRV) private RecyclerView liveRV;
    @ViewId(id = R.id.searchTV) private TextView searchTV;

    public LiveView(Context context) {
        super(context);
        initViews();
    }

    public LiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    public void bind(Model model) {
        this.model = (LivePage) model;
        // 下拉刷新绑定模型
        refresher.bindLoader(this.model.pager, new LiveLoader(this.model));
        // 滚动加载更多绑定模型
        scrollLoader.bindLoader(this.model.pager, new LiveLoader(this.model));
        adapter.setData(this.model.items);
        adapter.notifyDataSetChanged();
        // Called after the new items are set, so the footer state is worked out against the
        // adapter's current data.
        scrollLoader.updateFooterState();
    }

    public final void initViews() {
        StatusBarUtils.fitStatusBar(getContext(), topLL);

        // 创建列表
        RecyclerHelper.GridBuilder gridSpacing = RecyclerHelper.grid(liveRV);
        gridSpacing.spanCount(2);
        gridSpacing.divider(0, 0.0F, 5.0F, 0, 1);
        liveRV.setAdapter(adapter);
        adapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override public void onItemClick(ViewGroup recyclerView, View view, int position, Object item) {
                // When gotoLoginIfNeed returns false, the click is dropped.
                if (TomMovieConfig.gotoLoginIfNeed()) {
                    if (item instanceof LiveBean) {
                        LiveBean liveBean  = (LiveBean)item;
                        // A room whose item.isAllow() is false shows a non-VIP toast and is not
                        // opened.
                        if (!liveBean.item.isAllow()) {
                            ViewUtils.showToast("您还不是vip用户", UiConfig.ToastConfig.gravity);
                            return;
                        }
                        // RoomActivity receives the room id under the key roomId.
                        ActivityLauncher.start(RoomActivity.class, "roomId", liveBean.item.id);
                    } else if (item instanceof LiveAdvertisementBean) {
                        LiveAdvertisementBean liveAdvertisementBean = (LiveAdvertisementBean) item;
                        // Advertisement cells open their item.url through SystemUtils.openUrl.
                        // Rows of any other type do nothing.
                        SystemUtils.openUrl(liveAdvertisementBean.item.url);
                    }
                }
            }
        };
        adapter.init();

        // 下拉刷新
        refresher = new RefreshHelper(smartSRL, new RefreshHelper.RefreshListener() {
            @Override public void onRefresh(RefreshHelper refresher) {
                // The refresh callback itself only redraws the adapter's current rows.
                adapter.notifyDataSetChanged();
            }
        });
        // 上拉加载
        scrollLoader = new RecyclerLoader(liveRV, adapter, null);
    }

    @OnClick(ids = R.id.searchLL)
    private void searchLL(View view) {
        // Search skips the gotoLoginIfNeed check that the other top-bar buttons use.
        ActivityLauncher.start(MovieSearchActivity.class);
    }

    @OnClick(ids = {R.id.scanIV, R.id.downloadIV, R.id.historyIV})
    private void topClicks(View view) {
        if (TomMovieConfig.gotoLoginIfNeed()) {
            switch (view.getId()) {
                case R.id.historyIV:
                    // 播放历史
                    ActivityLauncher.start(HistoryActivity.class);
                    break;
                case R.id.scanIV:
                    // Asks for camera and storage permissions. onDenied() shows the camera authorisation
                    // failure toast, and onGranted() opens CaptureActivity.
                    SystemUtils.requestPermissions(new SystemUtils.PermissionCallback() {
                        @Override
                        public void onDenied() {
                            ViewUtils.showToast("获取相机授权失败", UiConfig.ToastConfig.gravity);
                        }

                        @Override
                        public void onGranted() {
                            ActivityLauncher.startForResult(CaptureActivity.class, 100, null, 1);
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case R.id.downloadIV:
                    // 下载列表
                    ActivityLauncher.start(DownloadCacheActivity.class);
                    break;
                // The annotation registers only the three ids above, so no click it routes here
                // reaches default.
                default:
                    break;
            }
        }
    }
}
