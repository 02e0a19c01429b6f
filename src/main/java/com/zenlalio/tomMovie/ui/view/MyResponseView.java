/*
 * Shows the user's feedback entries in a vertical RecyclerView and shows noDataLL instead when
 * there are none. The constructors set a linear vertical layout and the footer adapter. bind casts
 * the model to MyResponseModel, gives responses to the adapter and chooses which view to show from
 * the list size.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import recycler.FooterAdapter;

import app.model.Model;
import app.movie.task.MyResponseModel;

import cellitem.MyFeedBackItem;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import utils.RecyclerHelper;

/**
 * 我的反馈
 */
@LayoutId(id = R.layout.view_my_response)
public class MyResponseView extends BaseView {
    @ViewId(id = R.id.mRecyclerView)
    private RecyclerView mRecyclerView;
    @ViewId(id = R.id.noDataLL)
    private LinearLayout noDataLL;

    /**
     * Assigned only in bind.
     */
    public MyResponseModel responseData;
    public FooterAdapter<MyFeedBackItem> responseAdapter = new FooterAdapter<>();

    public MyResponseView(Context context) {
        super(context);
        RecyclerHelper.linear(mRecyclerView).vertical();
        mRecyclerView.setAdapter(responseAdapter);
    }

    public MyResponseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerHelper.linear(mRecyclerView).vertical();
        mRecyclerView.setAdapter(responseAdapter);
    }

    @Override
    public void bind(Model data) {
        responseData = (MyResponseModel) data;
        responseAdapter.setData(responseData.responses);
        responseAdapter.notifyDataSetChanged();
        // Size 0 hides the list and shows noDataLL, and any larger size does the reverse;
        // responses must be non-null here.
        mRecyclerView.setVisibility(responseData.responses.size() > 0 ? View.VISIBLE : View.GONE);
        noDataLL.setVisibility(responseData.responses.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
