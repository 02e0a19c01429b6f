/*
 * Handles the first step of password recovery, where the user picks a country code, enters a phone
 * number and requests a verification code. Picking a country opens CountryCodeActivity with
 * request code 100. The choice comes back as a DataEvent to the subscribed handler, which stores
 * the CountryCode in the model and shows it. When the code request succeeds, the stored country
 * code and the phone number are put in a Bundle and FindPassword2Activity is started with it. All
 * behaviour lives in the click handler, the event handler and bind, and none of it runs at
 * construction.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import loader.DialogLoaderView;

import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.domain.entity.CountryCode;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.FindPassword2Activity;
import com.zenlalio.tomMovie.ui.activity.CountryCodeActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import util.StringUtils;
import util.ViewUtils;

import event.DataEvent;

import app.movie.task.VerifyCodeLoader;
import app.movie.task.FindPasswordModel;

import network.NetworkHelper;

import app.model.Model;
import com.solravia.android.system.ActivityTracker;
import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.bus.Subscribe;

/**
 * 找回密码视图
 */
@LayoutId(id = R.layout.view_find_password)
public class FindPasswordView extends BaseView{

    @ViewId(id = R.id.nextBT)
    private Button nextBT;   // 下一步
    @ViewId(id = R.id.backIV)
    private ImageView backIV; // 返回按钮
    @ViewId(id = R.id.countryCodeTV)
    private TextView countryCodeTV; // 选择国家代码
    @ViewId(id = R.id.phoneET)
    private EditText phoneET; // 输入手机号码

    public FindPasswordModel model;

    public FindPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindPasswordView(Context context) {
        super(context);
    }

    /**
     * One handler serves three ids and dispatches on the id of the clicked view.
     */
    @OnClick(ids = { R.id.nextBT,R.id.backIV,R.id.countryCodeTV })
    private void clicks(View v) {
        switch (v.getId()) {
            case R.id.nextBT:
                if(StringUtils.isEmpty(phoneET.getText().toString())){
                    ViewUtils.showToast("手机号码不能为空",Gravity.CENTER);
                } else if(phoneET.getText().toString().length()<11){
                    ViewUtils.showToast("请输入11位手机号码",Gravity.CENTER);
                }else{
                    // The loader receives the model and the phone text.
                    NetworkHelper.execute(getContext(), new VerifyCodeLoader(model, ViewUtils.getText(phoneET)),new DialogLoaderView(getContext()) {
                        @Override public void onSuccess(Object object) {
                            ViewUtils.showToast("验证码已经发送到手机",Gravity.CENTER);
                            Bundle bundle = new Bundle();
                            // The country code sent is whatever the model holds when the request
                            // succeeds: the bound model's value, or the last one set by
                            // OnReceiveDataEvent.
                            bundle.putSerializable("countryCode", model.countryCode);
                            // The phone number is read again on success rather than captured when
                            // the button was pressed.
                            bundle.putString("mobile", ViewUtils.getText(phoneET));
                            ActivityLauncher.start(FindPassword2Activity.class, bundle);
                        }});
                }
                break;
            case R.id.backIV:
                ActivityTracker.finishCurrentActivity();
                break;
            case R.id.countryCodeTV:
                // Request code 100 must match the check in OnReceiveDataEvent.
                ActivityLauncher.startForResult(CountryCodeActivity.class,100,null, 1);
                break;
        }
    }


    @Subscribe
    public void OnReceiveDataEvent(DataEvent event) {
        // Events with any other request code are ignored.
        if (event.requestCode == 100) {
            // If the bundle has no "countryCode" entry, getSerializable yields null and the next
            // line's field access throws.
            model.countryCode = (CountryCode) event.data.getSerializable("countryCode");
            countryCodeTV.setText(model.countryCode.countryCode);
        }
    }

    @Override public void bind(Model model) {
        this.model = (FindPasswordModel)model;
    }

}
