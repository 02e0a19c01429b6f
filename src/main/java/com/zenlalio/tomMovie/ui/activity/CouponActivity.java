/*
 * Shows the coupon screen. onCreate makes a CouponModel, and bindPage passes a CouponLoader built
 * on it, plus a ContentLoaderView over contentFL, to NetworkHelper.execute. The title is set only
 * after bindPage has started the load. A reload reruns bindPage with the same saved state.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.CouponView;

import app.movie.task.CouponLoader;
import app.movie.task.CouponModel;

import network.NetworkHelper;

/**
 * 优惠券
 */
public class CouponActivity extends TitleContentActivity {
    public CouponModel presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CouponModel();
        bindPage(savedInstanceState);
        titleTV.setText("我的卡券");
    }

    /**
     * presenter must be assigned first, because the loader and the loader view are both built from
     * it.
     */
    public final void bindPage(final Bundle savedInstanceState) {
        CouponLoader task = new CouponLoader(presenter);
        ContentLoaderView loaderView = new ContentLoaderView(contentFL, presenter, false) {
            @Override
            public void attachView(ContentLoaderView contentLoaderView, View view) {
                CouponView couponView = (CouponView) view;
            }
        };
        loaderView.reloadListener = new ReloadListener() {
            @Override
            public void onReload() {
                bindPage(savedInstanceState);
            }
        };
        NetworkHelper.execute(this, task, loaderView);
    }
}
