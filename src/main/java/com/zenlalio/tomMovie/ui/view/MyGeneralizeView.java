/*
 * Shows the user's promotion records in a vertical RecyclerView and shows noDataLL instead when
 * there are none. The constructors set the layout manager and the adapter without an initView.
 * bind casts the model to MyGeneralizeModel, gives its generalizes list to the footer adapter and
 * sets the visibility of both views from the list size.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import recycler.FooterAdapter;

import app.model.Model;
import app.movie.task.MyGeneralizeModel;

import cellitem.MyGeneralizeItem;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import utils.RecyclerHelper;

/**
 * 我的推广
 */
@LayoutId(id = R.layout.view_my_generalize)
public class MyGeneralizeView extends BaseView {
    @ViewId(id = R.id.mRecyclerView)
    private RecyclerView mRecyclerView;
    @ViewId(id = R.id.noDataLL)
    private LinearLayout noDataLL;

    /**
     * Assigned only in bind.
     */
    public MyGeneralizeModel generalizeData;
    public FooterAdapter<MyGeneralizeItem> generalizeAdapter = new FooterAdapter<>();

    public MyGeneralizeView(Context context) {
        super(context);
        RecyclerHelper.linear(mRecyclerView).vertical();
        mRecyclerView.setAdapter(generalizeAdapter);
    }

    public MyGeneralizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerHelper.linear(mRecyclerView).vertical();
        mRecyclerView.setAdapter(generalizeAdapter);
    }

    @Override
    public void bind(Model data) {
        generalizeData = (MyGeneralizeModel) data;
        generalizeAdapter.setData(generalizeData.generalizes);
        generalizeAdapter.notifyDataSetChanged();
        // The two visibility lines are exact opposites: with 0 records the list is GONE and
        // noDataLL is VISIBLE, and with 3 records it is the other way round. generalizes must be
        // non-null here.
        mRecyclerView.setVisibility(generalizeData.generalizes.size() > 0 ? View.VISIBLE : View.GONE);
        noDataLL.setVisibility(generalizeData.generalizes.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
