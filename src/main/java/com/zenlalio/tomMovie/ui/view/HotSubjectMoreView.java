/*
 * Shows the items of a HotSubjectMorePage in one vertical list: the constructors set up the list
 * and its adapter, and bind swaps in the page's items.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import app.model.Model;

import cellitem.HotSubjectMoreBean;

import utils.RecyclerHelper;

import recycler.FooterAdapter;

import app.movie.task.HotSubjectMorePage;

@LayoutId(id = R.layout.view_hot_subject_more)
public class HotSubjectMoreView extends BaseView {
    public FooterAdapter<HotSubjectMoreBean> adapter = new FooterAdapter<>();
    @ViewId(id = R.id.moreRecyclerView) private RecyclerView moreRecyclerView;

    public HotSubjectMoreView(Context context) {
        super(context);
        initViews();
    }

    public HotSubjectMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    public void bind(Model model) {
        // A model of any other type throws ClassCastException here. The model itself is not kept;
        // only its items go to the adapter.
        HotSubjectMorePage hotSubjectMorePage = (HotSubjectMorePage) model;
        adapter.setData(hotSubjectMorePage.items);
        adapter.notifyDataSetChanged();
    }

    public final void initViews() {
        // 创建列表
        RecyclerHelper.LinearBuilder linearSpacing = RecyclerHelper.linear(moreRecyclerView);
        linearSpacing.reset();
        linearSpacing.divider(0, 15.0F, 0, 0);
        // No click listener, refresh or paging is attached, so the list shows only what bind
        // supplies.
        moreRecyclerView.setAdapter(adapter);
    }
}
