package com.zenlalio.tomMovie.ui.view;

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
import com.solravia.android.system.d_2;
import com.solravia.android.system.e_2;
import com.solravia.android.ui_injection.a_2;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.DownloadCacheActivity;
import com.zenlalio.tomMovie.ui.activity.HistoryActivity;
import com.zenlalio.tomMovie.ui.activity.MovieSearchActivity;
import com.zenlalio.tomMovie.ui.activity.RoomActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import injection.LayoutId;
import injection.ViewId;

import util.StatusBarUtils;
import util.ViewUtils;
import util.UserModel;
import util.SpacingHelper;

import app.model.Model;

import cellitem.LiveAdvertisementBean;
import cellitem.LiveBean;

import refresh.Refresher;

import adapters.FooterAdapter;

import app.movie.task.LiveLoader;
import app.movie.task.LivePage;

@LayoutId(id = R.layout.view_live)
public class LiveView extends BaseView {
    public LivePage model;
    /**
     * Typed as Model because rows mix LiveBean and LiveAdvertisementBean, and the click handler
     * dispatches on the concrete type.
     */
    public FooterAdapter<Model> adapter = new FooterAdapter<>();
    public Refresher refresher;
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
        refresher.bindLoader(this.model.adapterList, new LiveLoader(this.model));
        // 滚动加载更多绑定模型
        scrollLoader.bindLoader(this.model.adapterList, new LiveLoader(this.model));
        adapter.setItems(this.model.items);
        adapter.notifyDataSetChanged();
        // Called last in bind, after the items and both loaders are in place.
        scrollLoader.updateFooterState();
    }

    public final void initViews() {
        StatusBarUtils.fitStatusBar(getContext(), topLL);

        // 创建列表
        SpacingHelper.GridSpacing gridSpacing = SpacingHelper.grid(liveRV);
        // Two columns per row.
        gridSpacing.setSpanCount(2);
        gridSpacing.setSpacing(0, 0.0F, 5.0F, 0, 1);
        liveRV.setAdapter(adapter);
        adapter.clickListener = new FooterAdapter.ItemClickListener() {
            @Override public void onItemClick(ViewGroup recyclerView, View view, int position, Object item) {
                // A click does nothing unless gotoLoginIfNeed returns true. Rows that are neither
                // LiveBean nor LiveAdvertisementBean are ignored.
                if (TomMovieConfig.gotoLoginIfNeed()) {
                    if (item instanceof LiveBean) {
                        LiveBean liveBean  = (LiveBean)item;
                        // A room that does not allow the user only shows the non-VIP toast, and no
                        // room is opened.
                        if (!liveBean.room.isAllow()) {
                            ViewUtils.showToast("您还不是vip用户", UserModel.ToastStyle.DEFAULT);
                            return;
                        }
                        // The room id is passed under the key "roomId".
                        d_2.m(RoomActivity.class, "roomId", liveBean.room.id);
                    } else if (item instanceof LiveAdvertisementBean) {
                        LiveAdvertisementBean liveAdvertisementBean = (LiveAdvertisementBean) item;
                        // Advertisement rows pass their ad url on and never check VIP status.
                        e_2.n(liveAdvertisementBean.ad.url);
                    }
                }
            }
        };
        adapter.setup();

        // 下拉刷新
        refresher = new Refresher(smartSRL, new Refresher.RefreshListener() {
            @Override public void onRefresh(Refresher refresher) {
                // Refresh only redraws the current rows. Any reloading comes from the loader bound
                // in bind.
                adapter.notifyDataSetChanged();
            }
        });
        // 上拉加载
        scrollLoader = new loader.RecyclerLoader(liveRV, adapter, null);
    }

    @a_2(ids = R.id.searchLL)
    private void searchLL(View view) {
        // Search is the only top action that does not go through gotoLoginIfNeed.
        d_2.j(MovieSearchActivity.class);
    }

    @a_2(ids = {R.id.scanIV, R.id.downloadIV, R.id.historyIV})
    private void topClicks(View view) {
        // History, scan and download all require gotoLoginIfNeed to return true.
        if (TomMovieConfig.gotoLoginIfNeed()) {
            switch (view.getId()) {
                case R.id.historyIV:
                    // 播放历史
                    d_2.j(HistoryActivity.class);
                    break;
                case R.id.scanIV:
                    // Asks for camera and storage permissions. a() shows the camera authorisation
                    // failure toast, and b() opens CaptureActivity.
                    e_2.p(new e_2.g_2() {
                        @Override
                        public void a() {
                            ViewUtils.showToast("获取相机授权失败", UserModel.ToastStyle.DEFAULT);
                        }

                        @Override
                        public void b() {
                            d_2.k(CaptureActivity.class, 100, null, 1);
                        }
                    }, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE");
                    break;
                case R.id.downloadIV:
                    // 下载列表
                    d_2.j(DownloadCacheActivity.class);
                    break;
                default:
                    break;
            }
        }
    }
}
