/*
 * Shows one exchangeable VIP coupon and sends a purchase request when its exchange button is
 * tapped. bindData stores the item in the vip field, which the click handler later reads. So a tap
 * before the first bind would send a task built from null.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.Model;

import cellitem.ExchangeVipItem;
import cellitem.VipPurchaseTask;

import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import inject.LayoutId;
import inject.ViewId;

import util.UiConfig;
import util.ViewUtils;

import loader.DialogLoaderView;

import network.NetworkHelper;

/**
 * Card for one exchangeable VIP coupon. Its background depends on the item's type.
 */
@LayoutId(id = R.layout.cell_exchange_vip)
public class ExchangeVipCell extends BaseCell {
    @ViewId(id = R.id.vipRL)
    private RelativeLayout vipRL;
    @ViewId(id = R.id.amountTV)
    private TextView amountTV;
    @ViewId(id = R.id.dayTV)
    private TextView dayTV;
    @ViewId(id = R.id.exchangeTV)
    private TextView exchangeTV;

    public ExchangeVipItem vip;

    public ExchangeVipCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExchangeVipCell(Context context) {
        super(context);
    }

    /**
     * Wired by the OnClick injection to exchangeTV. It reads vip as it stands at tap time, so a
     * recycled cell exchanges whatever item it was bound to last.
     */
    @OnClick(ids = R.id.exchangeTV)
    private void exchangeTV(View view) {
        // DialogLoaderView shows loading while the task runs. Only onSuccess is overridden, so a
        // failure gets whatever DialogLoaderView does by default and no success toast.
        NetworkHelper.execute(getContext(), new VipPurchaseTask(vip), new DialogLoaderView(getContext()) {
            @Override
            public void onSuccess(Object object) {
                ViewUtils.showToast("兑换成功", UiConfig.ToastConfig.gravity);
            }
        });
    }

    @Override
    public void bindData(Model model) {
        vip = (ExchangeVipItem) model;
        amountTV.setText(vip.coupon.amount);
        // Concatenating with an empty string turns numb_day into a String. If numb_day is an int,
        // setText(int) would instead read it as a string resource id.
        dayTV.setText(""+vip.coupon.numb_day);
        // Types 0 and 1 get their own backgrounds. Every other value, including negatives,
        // falls through to vip_bg3.
        if (vip.type == 0) {
            vipRL.setBackgroundResource(R.drawable.vip_bg1);
        } else if (vip.type == 1) {
            vipRL.setBackgroundResource(R.drawable.vip_bg2);
        } else {
            vipRL.setBackgroundResource(R.drawable.vip_bg3);
        }
    }
}
