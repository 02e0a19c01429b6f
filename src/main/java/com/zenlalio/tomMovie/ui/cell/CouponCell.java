/*
 * Coupon card: bind stores a CouponItem, shows its VIP day count and creation time, and picks one
 * of three backgrounds from coupon.type; tapping useTV sends the bound coupon through
 * NetworkHelper, as click describes.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import loader.SilentLoader;

import com.solravia.android.bus.EventBus;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;
import com.zenlalio.tomMovie.ui.view.CouponView;

import inject.LayoutId;
import inject.ViewId;

import cellitem.CouponItem;
import cellitem.UseCouponTask;

import app.model.Model;

import network.NetworkHelper;

@LayoutId(id = R.layout.cell_coupon)
public class CouponCell extends BaseCell {

    @ViewId(id = R.id.couponRL)
    private RelativeLayout couponRL;
    @ViewId(id = R.id.timeTV)
    private TextView timeTV;
    @ViewId(id = R.id.useTV)
    private TextView useTV;
    @ViewId(id = R.id.dscLL)
    private LinearLayout dscLL;
    @ViewId(id = R.id.vipDayTV)
    private TextView vipDayTV;
    public CouponItem coupon;

    public CouponCell(Context context) {
        super(context);
    }

    /**
     * Uses the coupon from the last bind. Only on success is a CouponView.CouponChangeEvent
     * created and passed to EventBus.post; a failure gets no handling here.
     */
    @OnClick(ids = R.id.useTV)
    private void click(View view) {
        // coupon is whatever bind last stored, so this handler relies on bind having run before
        // the tap.
        NetworkHelper.execute(getContext(), new UseCouponTask(coupon), new SilentLoader() {
            @Override
            public void onSuccess(Object object) {
                EventBus.post(new CouponView.CouponChangeEvent());
            }
        });
    }

    @Override
    public void bind(Model m) {
        coupon = (CouponItem) m ;
        // Converted with String.valueOf so the day count is set as text; setText given an int
        // would look it up as a string resource id instead.
        vipDayTV.setText(String.valueOf(coupon.data.numb_day));
        timeTV.setText(String.format("获取时间：%s",coupon.data.created_at));
        // type 0 gives coupon3, type 1 gives coupon2, and any other value, negatives included,
        // falls back to coupon1.
        if (coupon.type == 0) {
            couponRL.setBackgroundResource(R.drawable.coupon3);
        } else if (coupon.type == 1) {
            couponRL.setBackgroundResource(R.drawable.coupon2);
        } else {
            couponRL.setBackgroundResource(R.drawable.coupon1);
        }
    }

    public CouponCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
