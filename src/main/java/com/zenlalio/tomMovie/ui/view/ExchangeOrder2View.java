/*
 * A form that submits a recharge order for checking, using one of two layouts chosen by the page's
 * channel. The first layout asks for an order number, a channel account, an amount and a picture.
 * Picking the picture takes two steps: a click requests storage permission with request code 100,
 * and a later TakePhotoOrPickPictureEvent carrying that code stores the file in page.file. Each
 * submit button validates its own fields in order, sends a CheckCodeTask, and on success shows the
 * returned data as a toast and closes the screen.
 */
package com.zenlalio.tomMovie.ui.view;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravia.android.system.ActivityTracker;
import com.solravia.android.system.PickPictureCallback;
import com.solravia.android.system.SystemUtils;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;
import loader.DialogLoaderView;
import app.model.Model;
import network.NetworkHelper;
import photo.TakePhotoOrPickPictureEvent;
import util.UiConfig;
import util.ViewUtils;
import app.movie.task.CheckCodeTask;
import app.movie.task.ExchangeOrder2Page;
import com.solravia.android.image.ImageLoader;
import com.solravia.android.bus.Subscribe;

@LayoutId(id = R.layout.view_exchange_order2)
public class ExchangeOrder2View extends BaseView {
    public ExchangeOrder2Page page;
    @ViewId(id = R.id.inputType1LL)
    private LinearLayout inputType1LL;
    @ViewId(id = R.id.inputType2LL)
    private LinearLayout inputType2LL;
    @ViewId(id = R.id.inputType1DingdanET)
    private EditText inputType1DingdanET;
    @ViewId(id = R.id.inputType1QudaoET)
    private EditText inputType1QudaoET;
    @ViewId(id = R.id.inputType1ChongzhiET)
    private EditText inputType1ChongzhiET;
    @ViewId(id = R.id.inputType1ImageIV)
    private ImageView inputType1ImageIV;
    @ViewId(id = R.id.inputType1OrderTV)
    private TextView inputType1OrderTV;
    @ViewId(id = R.id.inputType2DingdanET)
    private EditText inputType2DingdanET;
    @ViewId(id = R.id.inputType2PhoneET)
    private EditText inputType2PhoneET;
    @ViewId(id = R.id.inputType2OrderTV)
    private TextView inputType2OrderTV;

    public ExchangeOrder2View(Context context) {
        super(context);
    }

    public ExchangeOrder2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @OnClick(ids = R.id.inputType1ImageIV)
    private void inputType1ImageIV(View view) {
        // Request code 100 must match the case in OnTakePhotoOrPickPictureEvent; the picked file
        // arrives there, not in this method.
        SystemUtils.requestPermissions(new PickPictureCallback(100), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @OnClick(ids = R.id.inputType1OrderTV)
    private void inputType1OrderTV(View view) {
        // The checks run in field order and stop at the first one that fails, so each tap shows at
        // most one toast; the picture is checked last.
        if (ViewUtils.isEmpty(inputType1DingdanET)) {
            ViewUtils.showToast("请输入充值订单号", UiConfig.ToastConfig.gravity);
        } else if (ViewUtils.isEmpty(inputType1QudaoET)) {
            ViewUtils.showToast("请输入渠道账号", UiConfig.ToastConfig.gravity);
        } else if (ViewUtils.isEmpty(inputType1ChongzhiET)) {
            ViewUtils.showToast("请输入充值订单金额", UiConfig.ToastConfig.gravity);
        } else if (page.file == null) {
            ViewUtils.showToast("请选择图片", UiConfig.ToastConfig.gravity);
        } else {
            String orderNo = ViewUtils.getText(inputType1DingdanET);
            String qudaoNo = ViewUtils.getText(inputType1QudaoET);
            // The amount must parse as an int. Text such as "12.5" or anything above 2147483647
            // asks for the amount again.
            int price;
            try {
                price = Integer.valueOf(ViewUtils.getText(inputType1ChongzhiET));
            } catch (NumberFormatException e) {
                ViewUtils.showToast("请输入正确的充值订单金额", UiConfig.ToastConfig.gravity);
                return;
            }
            // The phone slot is null in this layout. Only onSuccess is overridden, so any other
            // outcome is left to DialogLoaderView.
            NetworkHelper.execute(getContext(), new CheckCodeTask(page, orderNo, qudaoNo, price, null), new DialogLoaderView(getContext()) {
                @Override
                public void onSuccess(Object data) {
                    ViewUtils.showToast(data, UiConfig.ToastConfig.gravity);
                    ActivityTracker.finishCurrentActivity();
                }
            });
        }
    }

    @OnClick(ids = R.id.inputType2OrderTV)
    private void inputType2OrderTV(View view) {
        // Same first-failure validation as the other layout, but only the order number and the
        // phone number are required here.
        if (ViewUtils.isEmpty(inputType2DingdanET)) {
            ViewUtils.showToast("请输入充值订单号", UiConfig.ToastConfig.gravity);
        } else if (ViewUtils.isEmpty(inputType2PhoneET)) {
            ViewUtils.showToast("输入充值平台手机号", UiConfig.ToastConfig.gravity);
        } else {
            // This layout parses no amount, so both the account and the amount are passed to the
            // task as null.
            String orderNo = ViewUtils.getText(inputType2DingdanET);
            String phone = ViewUtils.getText(inputType2PhoneET);
            // The phone number goes in the last argument, not the
            // account slot.
            NetworkHelper.execute(getContext(), new CheckCodeTask(page, orderNo, null, null, phone), new DialogLoaderView(getContext()) {
                @Override
                public void onSuccess(Object data) {
                    ViewUtils.showToast(data, UiConfig.ToastConfig.gravity);
                    ActivityTracker.finishCurrentActivity();
                }
            });
        }
    }

    @Subscribe
    public void OnTakePhotoOrPickPictureEvent(TakePhotoOrPickPictureEvent event) {
        // Only request code 100 is handled; events with any other code leave page.file and the
        // preview unchanged.
        switch (event.requestCode) {
            case 100:
                // Storing the file on the page is what lets the page.file check in the first
                // submit handler pass. The preview is loaded into the same ImageView that started
                // the pick.
                page.file = event.file;
                ImageLoader.loadFile(page.file, inputType1ImageIV);
                break;
        }
    }

    @Override
    public void bind(Model model) {
        page = (ExchangeOrder2Page) model;
        // Exactly one layout is visible: an rid of 3 shows inputType2LL, while an rid of 0 or -1
        // shows inputType1LL.
        inputType1LL.setVisibility(page.channel.rid > 0 ? View.GONE : View.VISIBLE);
        inputType2LL.setVisibility(page.channel.rid > 0 ? View.VISIBLE : View.GONE);
    }
}
