/*
 * Shows one hot subject: a header with a cover image, title and description, then a three-column
 * grid of its movies with pull-to-refresh and load-more. initViews runs from both constructors. It
 * adds headerLL to the adapter as a header, builds the grid, and creates the RefreshHelper and
 * RecyclerLoader without data. bind attaches model.moviePager and a separate PagedMovieLoader to
 * each of them, fills the header from the subject detail and hands model.items to the adapter. A
 * refresh calls bind again with the stored model.
 */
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
import com.solravia.android.image.ImageLoader;
import com.solravia.android.system.ActivityTracker;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.domain.entity.SubjectDetail;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.MovieDetailActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import utils.RecyclerHelper;

import app.model.Model;

import cellitem.HotSubjectDetailItem;

import refresh.RefreshHelper;

import recycler.FooterAdapter;

import app.movie.task.HotSubjectPage;
import app.movie.task.PagedMovieLoader;

/**
 * 热门专题页面
 */
@LayoutId(id = R.layout.view_hot_subject)
public class HotSubjectView extends BaseView {
    public HotSubjectPage model;
    public FooterAdapter<HotSubjectDetailItem> adapter = new FooterAdapter<>();
    public RefreshHelper refresher;
    public RecyclerLoader scrollLoader;
    @ViewId(id = R.id.backIV) private ImageView backIV;
    @ViewId(id = R.id.smartSRL) private SmartRefreshLayout smartSRL;
    @ViewId(id = R.id.headerLL) private LinearLayout headerLL;
    @ViewId(id = R.id.subjectNameTV) private TextView subjectNameTV;
    @ViewId(id = R.id.coverIV) private ImageView coverIV;
    @ViewId(id = R.id.subjectDscTV) private TextView subjectDscTV;
    @ViewId(id = R.id.hotSubjectRLV) private RecyclerView hotSubjectRLV;

    public HotSubjectView(Context context) {
        super(context);
        initViews();
    }

    public HotSubjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    public void bind(Model model) {
        // The model is stored so that the refresh listener can pass it back to bind.
        this.model = (HotSubjectPage) model;
        refresher.bindLoader(this.model.moviePager, new PagedMovieLoader(this.model));
        scrollLoader.bindLoader(this.model.moviePager, new PagedMovieLoader(this.model));
        SubjectDetail subjectDetail = this.model.detail;
        // The header is filled only when detail exists and has at least one specialColumnInfo
        // entry, and only the first entry is used. Otherwise the cover and texts keep whatever
        // they showed before.
        if (null != subjectDetail && subjectDetail.specialColumnInfo.size() > 0) {
            // Loads the first entry's cover_picture into coverIV with the two drawables given here
            // and no callback.
            ImageLoader.loadImageWithOptions(subjectDetail.specialColumnInfo.get(0).cover_picture, R.drawable.default_image,
                    R.drawable.loading_false, coverIV, null);
            subjectNameTV.setText(subjectDetail.specialColumnInfo.get(0).title);
            subjectDscTV.setText(subjectDetail.specialColumnInfo.get(0).description);
        }
        adapter.setData(this.model.items);
        adapter.notifyDataSetChanged();
    }

    public final void initViews() {
        // 创建列表
        adapter.addHeader(headerLL);
        RecyclerHelper.GridBuilder gridSpacing = RecyclerHelper.grid(hotSubjectRLV);
        gridSpacing.spanCount(3);
        gridSpacing.divider(0, 0.0F, 10.0F, 1, 0);
        hotSubjectRLV.setAdapter(adapter);
        adapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override public void onItemClick(ViewGroup recyclerView, View view, int position, Object item) {
                // Rows in adapter are HotSubjectDetailItem. The movie id is what is passed to
                // MovieDetailActivity.launch.
                MovieDetailActivity.launch(((HotSubjectDetailItem) item).movie.id);
            }
        };
        adapter.init();

        // 下拉刷新
        refresher = new RefreshHelper(smartSRL, new RefreshHelper.RefreshListener() {
            @Override public void onRefresh(RefreshHelper refresher) {
                // Refresh re-runs bind on the current model. This reapplies the header and items
                // and binds new PagedMovieLoader instances. If refresh fires before the first
                // bind, model is null and this.model.moviePager throws a NullPointerException.
                bind(model);
            }
        });
        // 上拉加载
        scrollLoader = new RecyclerLoader(hotSubjectRLV, adapter, null);
    }

    @OnClick(ids = R.id.backIV)
    private void backIV(View view) {
        // Closes whichever activity ActivityTracker holds as current; nothing from this view is
        // saved first.
        ActivityTracker.finishCurrentActivity();
    }

}
