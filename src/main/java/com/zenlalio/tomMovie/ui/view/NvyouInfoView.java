/*
 * Shows an actress profile: an avatar and stats header, a description with a "more" control, and a
 * RecyclerView of her movies whose paging runs through a RecyclerLoader. Both constructors call
 * initView, which sets up the sort radio group, the recycler, the item click and movieListHelper.
 * bind casts the model to ActressInfoModel, binds the loader to moviePager with a task built from
 * the model's condition, shows the movies list and fills the header from the first actressInfo
 * entry. Choosing a sort button resets moviePager and runs a paged request with argument 2 for
 * lastRB or 1 for mostRB. On success, movies is handed back to the adapter.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import recycler.FooterAdapter;

import app.model.Model;
import app.movie.task.ActressInfoModel;

import cellitem.NvyouInfoItem;

import com.solravia.android.image.ImageLoader;
import com.solravia.android.system.ActivityTracker;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.MovieDetailActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import loader.DialogLoaderView;
import loader.RecyclerLoader;

import network.NetworkHelper;

import utils.RecyclerHelper;
import com.solravia.android.image.CircleCropTransformation;

/**
 * 女优信息页面
 */
@LayoutId(id = R.layout.view_nvyou_info)
public class NvyouInfoView extends BaseView {
    @ViewId(id = R.id.backIV)
    private ImageView backIV;
    @ViewId(id = R.id.headFL)
    private FrameLayout headFL;
    @ViewId(id = R.id.headIV)
    private ImageView headIV;
    @ViewId(id = R.id.nameTV)
    private TextView nameTV;
    @ViewId(id = R.id.movieNumTV)
    private TextView movieNumTV;
    @ViewId(id = R.id.shengaoTV)
    private TextView shengaoTV;
    @ViewId(id = R.id.sanweiTV)
    private TextView sanweiTV;
    @ViewId(id = R.id.cupTV)
    private TextView cupTV;
    @ViewId(id = R.id.dscTV)
    private TextView dscTV;
    @ViewId(id = R.id.radioGroup)
    private RadioGroup radioGroup;
    @ViewId(id = R.id.lastRB)
    private RadioButton lastRB;
    @ViewId(id = R.id.mostRB)
    private RadioButton mostRB;
    @ViewId(id = R.id.nvyouMovieRLV)
    private RecyclerView nvyouMovieRLV;
    @ViewId(id = R.id.moreTV)
    private TextView moreTV;

    /**
     * Assigned only in bind; the radio handler reads it, so a sort change before bind would have
     * no model to use.
     */
    public ActressInfoModel nvyouData;
    public FooterAdapter<NvyouInfoItem> movieAdapter = new FooterAdapter<>();
    /**
     * Created at the end of initView, after the adapter is attached and initialised.
     */
    public RecyclerLoader movieListHelper;

    public NvyouInfoView(Context context) {
        super(context);
        initView();
    }

    public NvyouInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void bind(Model data) {
        nvyouData = (ActressInfoModel) data;
        // The loader gets the shared moviePager plus a task built from nvyouData.condition, so it
        // loads with that condition and not with the sort values used by the radio buttons.
        movieListHelper.bindLoader(nvyouData.moviePager, nvyouData.newMoviePager(nvyouData.condition));
        // The adapter reads the model's movies list directly.
        movieAdapter.setData(nvyouData.movies);
        movieAdapter.notifyDataSetChanged();
        // The header is filled only when there is at least one entry, and only the first entry is
        // used; with an empty list the labels keep their layout values.
        if (nvyouData.info.actressInfo.size() > 0) {
            // head
            ImageLoader.loadImageWithOptions(nvyouData.info.actressInfo.get(0).icon_url, R.drawable.ic_head_s,
                    -1, headIV, new CircleCropTransformation());
            nameTV.setText(nvyouData.info.actressInfo.get(0).title);
            // A tab character separates the movie count from its label.
            movieNumTV.setText(nvyouData.info.actressInfo.get(0).total_movie + "\t 影片");
            shengaoTV.setText("身高：" + nvyouData.info.actressInfo.get(0).height);
            sanweiTV.setText("三围：" + nvyouData.info.actressInfo.get(0).measurements);
            // The cup text comes from getCupString() and not from a raw field.
            cupTV.setText("罩杯：" + nvyouData.info.actressInfo.get(0).getCupString());
            dscTV.setText(nvyouData.info.actressInfo.get(0).description);
        }

    }

    public final void initView() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // lastRB passes 2 and mostRB passes 1 to newMoviePager; any other checked id does
                // nothing.
                switch (i) {
                    case R.id.lastRB:
                        // The pager is reset before the request so the new order replaces the old
                        // pages instead of adding to them.
                        nvyouData.moviePager.reset();
                        NetworkHelper.executePaged(getContext(), nvyouData.moviePager, nvyouData.newMoviePager(2),
                                new DialogLoaderView(getContext()) {
                                    @Override
                                    public void onSuccess(Object result) {
                                        // Hands nvyouData.movies to the adapter again and redraws,
                                        // so the list shows whatever that field holds once the
                                        // request succeeds.
                                        movieAdapter.setData(nvyouData.movies);
                                        movieAdapter.notifyDataSetChanged();
                                    }
                                });
                        break;
                    case R.id.mostRB:
                        // Same flow as lastRB, with argument 1 passed to newMoviePager.
                        nvyouData.moviePager.reset();
                        NetworkHelper.executePaged(getContext(), nvyouData.moviePager, nvyouData.newMoviePager(1),
                                new DialogLoaderView(getContext()) {
                                    @Override
                                    public void onSuccess(Object result) {
                                        movieAdapter.setData(nvyouData.movies);
                                        movieAdapter.notifyDataSetChanged();
                                    }
                                });
                        break;
                }
            }
        });
        // The layout manager is set before the adapter is attached.
        RecyclerHelper.linear(nvyouMovieRLV).vertical();
        nvyouMovieRLV.setAdapter(movieAdapter);
        movieAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, int position, Object data) {
                // The cast holds because movieAdapter holds only NvyouInfoItem rows; the tapped
                // row's currentMovie id opens the detail screen.
                MovieDetailActivity.launch(((NvyouInfoItem) data).currentMovie.id);
            }
        };
        // init() runs after the click listener is set and before the adapter is given to the
        // RecyclerLoader.
        movieAdapter.init();
        movieListHelper = new RecyclerLoader(nvyouMovieRLV, movieAdapter, null);
    }

    @OnClick(ids = R.id.backIV)
    private void back(View view) {
        ActivityTracker.finishCurrentActivity();
    }

    @OnClick(ids = R.id.moreTV)
    private void moreTV(View view) {
        // Caps the description at five lines and hides moreTV, so this can happen only once per
        // screen.
        dscTV.setMaxLines(5);
        moreTV.setVisibility(GONE);
    }
}
