/*
 * Shows a vertical list of RankItem rows. Each constructor sets up the list and attaches
 * rankAdapter, and bind loads the items of a RankPage into it and redraws.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Model;
import app.movie.task.RankPage;

import cellitem.RankItem;

import com.zenlalio.tomMovie.channel.app.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import utils.RecyclerHelper;

import recycler.FooterAdapter;

@LayoutId(id = R.layout.view_rank)
public class RankView extends BaseView {
    public FooterAdapter<RankItem> rankAdapter = new FooterAdapter<>();  // 排行Adapter
    @ViewId(id = R.id.rankRLV)
    private RecyclerView rankRLV;

    public RankView(Context context) {
        super(context);
        RecyclerHelper.linear(rankRLV).vertical();
        rankRLV.setAdapter(rankAdapter);
    }

    public RankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerHelper.linear(rankRLV).vertical();
        rankRLV.setAdapter(rankAdapter);
    }

    @Override
    public void bind(Model model) {
        // The model passed in must be a RankPage; any other type makes this cast throw
        // ClassCastException.
        RankPage page = (RankPage) model;
        rankAdapter.setData(page.items);
        rankAdapter.notifyDataSetChanged();
    }
}
