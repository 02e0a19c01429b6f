/*
 * Shows one subject block: a title, a more link, an optional ad and a three-column grid of its
 * movies. Each constructor wires the grid once through initRecycler, and every bindData swaps the
 * list behind the same FooterAdapter and shows or hides the ad row. The click handlers read the
 * subject stored by bindData, so they need a bind first.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solravia.android.image.ImageLoader;
import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.HotSubjectActivity2;
import com.zenlalio.tomMovie.ui.activity.MovieDetailActivity;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import app.model.Model;

import cellitem.ShouyeSubjectItem;
import cellitem.SubjectCategoryItem;

import inject.LayoutId;
import inject.ViewId;

import utils.RecyclerHelper;
import recycler.RecyclerPools;

import recycler.FooterAdapter;

@LayoutId(id = R.layout.cell_shouye_subject)
public class ShouyeSubjectCell extends BaseCell {
    @ViewId(id = R.id.subjectTV) private TextView subjectTV;
    @ViewId(id = R.id.moreTV) private TextView moreTV;
    @ViewId(id= R.id.adLL)           private LinearLayout adLL;
    @ViewId(id= R.id.adIV)            private ImageView adIV;
    @ViewId(id = R.id.adTV) private TextView adTV;
    @ViewId(id = R.id.recyclerView) private RecyclerView recyclerView;

    /**
     * Created once per cell and kept across binds; bindData only replaces its data.
     */
    public FooterAdapter<SubjectCategoryItem> adapter = new FooterAdapter<SubjectCategoryItem>();
    public ShouyeSubjectItem subject;

    public ShouyeSubjectCell(Context context) {
        super(context);
        initRecycler();
    }

    public ShouyeSubjectCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecycler();
    }

    @OnClick(ids = R.id.adIV)
    private void adIV(View view) {
        // Passes ad_content_url here, not the ad_url that bindData loads as the ad image.
        TomMovieConfig.clickAdvertisement(TomMovieConfig.AD_TYPE_URL, 0, subject.ad.ad_content_url);
    }

    @OnClick(ids = R.id.moreTV)
    private void moreTV(View view) {
        ActivityLauncher.start(HotSubjectActivity2.class, "categoryId", subject.info.id);
    }

    @Override
    public void bindData(Model data) {
        subject = (ShouyeSubjectItem) data;
        adapter.setData(subject.movies);
        // Needed after setData so the grid redraws with the new subject's movies when a recycled
        // cell is rebound.
        adapter.notifyDataSetChanged();

        subjectTV.setText(subject.info.title);
        if (subject.ad != null) {
            adLL.setVisibility(VISIBLE);
            ImageLoader.loadImageWithOptions(subject.ad.ad_url, R.drawable.default_image, R.drawable.loading_false, adIV, null);
            adTV.setText(subject.ad.title);
        } else {
            // A subject without an ad hides the whole ad row, so a recycled cell does not keep the
            // previous subject's ad.
            adLL.setVisibility(GONE);
        }
    }

    /**
     * Runs from both constructors after super, when the adapter field has already been created by
     * its initializer; recyclerView must also be set by then.
     */
    public final void initRecycler() {
        Context context = getContext();
        // Caps at 20 the pooled views kept under the SubjectCategoriesCell.class.hashCode() key in
        // the pool RecyclerPools returns for this context.
        RecyclerPools.instance.getPool(context).setMaxRecycledViews(SubjectCategoriesCell.class.hashCode(), 20);
        RecyclerHelper.GridBuilder helper = RecyclerHelper.grid(recyclerView);
        helper.spanCount(3);
        helper.divider(0, 0.0F, 5.0F, 0, 0);
        recyclerView.setAdapter(adapter);
        adapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override public void onItemClick(ViewGroup parent, View view, int position, Object data) {
                // Each grid entry is a SubjectCategoryItem, so its movie id selects the detail
                // screen to open.
                SubjectCategoryItem categoryItem = (SubjectCategoryItem) data;
                MovieDetailActivity.launch(categoryItem.movie.id);
            }
        };
        adapter.init();
    }
}
