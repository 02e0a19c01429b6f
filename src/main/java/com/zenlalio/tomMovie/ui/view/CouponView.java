/*
 * Shows the user's coupons in a vertical list, with the "no data" text as the adapter's empty
 * view, and fetches them again when a coupon change event arrives. bind hands the model's coupon
 * list to the adapter. The event handler runs CouponLoader over that same model and then redraws
 * the list.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import loader.DialogLoaderView;

import com.solravia.android.bus.Subscribe;
import com.zenlalio.tomMovie.app.build.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import utils.RecyclerHelper;
import util.UiConfig;
import util.ViewUtils;

import cellitem.CouponItem;

import recycler.FooterAdapter;

import app.model.Model;
import app.movie.task.CouponLoader;
import app.movie.task.CouponModel;

import network.NetworkHelper;

@LayoutId(id = R.layout.view_coupon)
public class CouponView extends BaseView {
    @ViewId(id = R.id.couponRLV)
    private RecyclerView couponRLV;
    @ViewId(id = R.id.noDataTV)
    private TextView noDataTV;
    public CouponModel data;
    public FooterAdapter<CouponItem> couponAdapter = new FooterAdapter<CouponItem>();

    public CouponView(Context context) {
        super(context);
        initView();
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void bind(Model model) {
        data = (CouponModel) model;
        couponAdapter.setData(data.coupons);
        couponAdapter.notifyDataSetChanged();
    }

    public final void initView() {
        RecyclerHelper.linear(couponRLV).vertical();
        couponRLV.setAdapter(couponAdapter);
        // noDataTV is taken out of its layout parent and made visible so the adapter can show it
        // as the empty view. The null check covers the case where the layout has no such view.
        View emptyView = noDataTV;
        if (emptyView != null) {
            ViewUtils.removeFromParent(emptyView);
            emptyView.setVisibility(View.VISIBLE);
        }
        couponAdapter.emptyView = emptyView;
    }

    @Subscribe
    public void onCouponChangeEvent(CouponChangeEvent event) {
        // The loader is built on data, so this event needs bind to have run. onSuccess ignores the
        // result and only redraws the list the adapter already holds.
        NetworkHelper.execute(getContext(), new CouponLoader(data), new DialogLoaderView(getContext()) {
            @Override
            public void onSuccess(Object result) {
                couponAdapter.notifyDataSetChanged();
                ViewUtils.showToast("使用成功", UiConfig.ToastConfig.gravity);
            }
        });
    }

    /**
     * The event class carries no fields, so receiving it is itself the signal.
     */
    public static class CouponChangeEvent {}
}
