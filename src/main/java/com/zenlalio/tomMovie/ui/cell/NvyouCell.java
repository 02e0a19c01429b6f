/*
 * Shows a profile header above a list of that profile's movies. Both constructors call
 * setupRecycler after super returns; it caps the recycled-view pool, configures moviesRecyclerView
 * with movieAdapter, and installs a click listener that opens MovieDetailActivity. bindData then
 * fills the header from the NvyouItem and hands its movies list to the adapter before refreshing
 * it.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Model;

import com.solravia.android.image.CircleCropTransformation;
import com.solravia.android.image.ImageLoader;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.MovieDetailActivity;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import cellitem.NvyouItem;
import cellitem.NvyouMoviesItem;

import inject.LayoutId;
import inject.ViewId;

import utils.RecyclerHelper;
import recycler.RecyclerPools;

import recycler.FooterAdapter;

@SuppressWarnings("unused")
@LayoutId(id = R.layout.cell_nvyou)
public class NvyouCell extends BaseCell {

    public NvyouItem data;

    @ViewId(id = R.id.moviesRecyclerView)
    private RecyclerView moviesRecyclerView;

    @ViewId(id = R.id.headerIV)
    private ImageView headerIV;
    @ViewId(id = R.id.nvyouInfoRL)
    private RelativeLayout nvyouInfoRL;
    @ViewId(id = R.id.nameTV)
    private TextView nameTV;
    @ViewId(id = R.id.dscTV)
    private TextView dscTV;
    @ViewId(id = R.id.moviesNumTV)
    private TextView moviesNumTV;

    /**
     * Initialized after super(...) returns and before the constructor calls setupRecycler, so it
     * is already set when attached to the RecyclerView.
     */
    public FooterAdapter<NvyouMoviesItem> movieAdapter = new FooterAdapter<NvyouMoviesItem>();

    public NvyouCell(Context context) {
        super(context);
        setupRecycler();
    }

    @Override
    public void bindData(Model model) {
        data = (NvyouItem)model;

        nameTV.setText(data.nvyou.title);
        dscTV.setText(data.nvyou.description);
        // Same loading call as HotSubjectItemCell: ic_head_s first, -1 in the second drawable
        // slot, and a circle crop.
        ImageLoader.loadImageWithOptions(data.nvyou.icon_url, R.drawable.ic_head_s, -1, headerIV, new CircleCropTransformation());
        // total_movie must be integral for %d. For example, 12 prints as 12 followed by the fixed
        // suffix.
        moviesNumTV.setText(String.format("%d部影片",data.nvyou.total_movie));

        movieAdapter.setData(data.movies);
        movieAdapter.notifyDataSetChanged();
    }

    public final void setupRecycler() {
        Context context = getContext();

        // The pool is fetched for this Context and keyed by view type. The cap of 20 for
        // NvyouMoviesCell.class.hashCode() takes effect only if the adapter reports that hash as
        // its rows' view type.
        RecyclerPools.instance.getPool(context).setMaxRecycledViews(NvyouMoviesCell.class.hashCode(), 20);

        RecyclerHelper.LinearBuilder builder = RecyclerHelper.linear(moviesRecyclerView);
        builder.reset();
        builder.divider(0, 10.0F, 0, 0);

        moviesRecyclerView.setAdapter(movieAdapter);
        movieAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup itemView, View cellView, int position, Object item) {
                // The clicked item is cast to NvyouMoviesItem, so the adapter must hold only that
                // type. Its movie id is what gets launched.
                MovieDetailActivity.launch(((NvyouMoviesItem)item).movie.id);
            }
        };
        movieAdapter.init();
    }

    public NvyouCell(Context context, AttributeSet set) {
        super(context, set);
        setupRecycler();
    }
}
