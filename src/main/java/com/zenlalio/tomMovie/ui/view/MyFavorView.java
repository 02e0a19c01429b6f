/*
 * Lists the user's favourite movies in a ListView and shows noDataLL in its place when there are
 * none. Both constructors call initView, which sets the adapter, the empty view and a click
 * listener that opens MovieDetailActivity with the tapped favourite's id. bind casts the model to
 * MyFavorPage and gives its favorites list to the adapter.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import adapter.AdapterItemClickListener;
import adapter.ListAdapter;

import app.model.Model;
import app.movie.task.MyFavorPage;

import cellitem.MyFavorItem;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.MovieDetailActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import java.util.Objects;

/**
 * 我的收藏页面
 */
@LayoutId(id = R.layout.view_my_favor)
public class MyFavorView extends BaseView {
    @ViewId(id = R.id.noDataLL)
    private LinearLayout noDataLL;
    @ViewId(id = R.id.myFavorLV)
    private ListView myFavorLV;

    public ListAdapter<MyFavorItem> favorAdapter = new ListAdapter<>();

    public MyFavorView(Context context) {
        super(context);
        initView();
    }

    public MyFavorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void bind(Model data) {
        MyFavorPage myFavorPage = (MyFavorPage) data;
        // The adapter reads the page's favorites list, and the notify redraws the rows.
        favorAdapter.setData(myFavorPage.favorites);
        favorAdapter.notifyDataSetChanged();
    }

    public final void initView() {
        myFavorLV.setAdapter(favorAdapter);
        // ListView swaps itself and noDataLL by itself, based on whether the adapter is empty, so
        // bind needs no visibility code.
        myFavorLV.setEmptyView(noDataLL);
        ListAdapter.Listener listener = new ListAdapter.Listener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int i, Model item) {
                MovieDetailActivity.launch(((MyFavorItem)item).favorite.id);
            }
        };
        Objects.requireNonNull(myFavorLV, "list view can not be null");
        favorAdapter.itemClickListener = listener;
        // It is given favorAdapter after that adapter's itemClickListener has been set.
        myFavorLV.setOnItemClickListener(new AdapterItemClickListener(favorAdapter, myFavorLV));
    }
}
