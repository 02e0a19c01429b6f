/*
 * First registration step: collects a phone number, an invite code and a country code, then asks
 * the server for a verification code. The invite code is not checked here. Only after that request
 * succeeds are the country, number and invite code packed into a Bundle and passed to
 * RegisterCodeActivity. The country comes back from CountryCodeActivity as a bus event: the picker
 * is started with request code 100, and OnReceiveDataEvent acts only on events with that code,
 * storing the choice on the page model and in countryCodeTV.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.domain.entity.CountryCode;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.CountryCodeActivity;
import com.zenlalio.tomMovie.ui.activity.LoginActivity;
import com.zenlalio.tomMovie.ui.activity.RegisterActivity;
import com.zenlalio.tomMovie.ui.activity.RegisterCodeActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import event.DataEvent;

import inject.LayoutId;
import inject.ViewId;

import loader.DialogLoaderView;

import app.model.Model;

import network.NetworkHelper;

import util.StringUtils;
import util.UiConfig;
import util.ViewUtils;

import app.movie.task.RegisterPage;
import app.movie.task.VerifyCodeFetchTask;
import com.solravia.android.bus.Subscribe;

@LayoutId(id = R.layout.view_register)
public class RegisterView extends BaseView {
    /**
     * Set in bind. It holds the chosen country between the picker result and the next-button
     * request.
     */
    public RegisterPage viewModel;

    @ViewId(id = R.id.backIV)
    private ImageView backIV;
    @ViewId(id = R.id.phoneET)
    private EditText phoneET;
    @ViewId(id = R.id.nextBT)
    private Button nextBT;
    @ViewId(id = R.id.agreementTV)
    private TextView agreementTV;
    @ViewId(id = R.id.phoneLoginLL)
    private LinearLayout phoneLoginLL;
    @ViewId(id = R.id.loginTV)
    private TextView loginTV;
    @ViewId(id = R.id.inviteCodeET)
    private EditText inviteCodeET;
    @ViewId(id = R.id.countryCodeTV)
    private TextView countryCodeTV;

    public RegisterView(Context context) {
        super(context);
    }

    public RegisterView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public void bind(Model model) {
        viewModel = (RegisterPage) model;
    }

    @OnClick(ids = {R.id.backIV, R.id.loginTV, R.id.nextBT})
    private void clicks(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                // Closes RegisterActivity by class rather than whatever activity is current.
                ActivityLauncher.finish(RegisterActivity.class);
                break;
            case R.id.nextBT:
                if (StringUtils.isEmpty(phoneET.getText().toString())) {
                    ViewUtils.showToast("请输入手机号码", UiConfig.ToastConfig.gravity);
                } else if (phoneET.getText().toString().length() < 11) {
                    ViewUtils.showToast("请输入11位手机号码", UiConfig.ToastConfig.gravity);
                } else {
                    NetworkHelper.execute(getContext(), new VerifyCodeFetchTask(viewModel, ViewUtils.getText(phoneET)),
                            new DialogLoaderView(getContext()) {
                                @Override
                                public void onSuccess(Object responseObject) {
                                    Bundle bundle = new Bundle();
                                    // Carries whatever the picker last returned, so the next
                                    // screen gets the country chosen before the tap.
                                    bundle.putSerializable("countryCode", viewModel.country);
                                    bundle.putString("mobile", ViewUtils.getText(phoneET));
                                    bundle.putString("inviteCode", ViewUtils.getText(inviteCodeET));
                                    // These three keys must match what RegisterCodeActivity reads,
                                    // so renaming one here means renaming its reader too.
                                    ActivityLauncher.start(RegisterCodeActivity.class, bundle);
                                    ViewUtils.showToast(responseObject, UiConfig.ToastConfig.gravity);
                                }
                            });
                }
                break;
            case R.id.loginTV:
                ActivityLauncher.start(LoginActivity.class);
                // Login is started first, then the register screen is closed, so back does not
                // return here.
                ActivityLauncher.finish(RegisterActivity.class);
                break;
        }
    }

    @OnClick(ids = {R.id.countryCodeTV})
    private void countryCodeTV(View view) {
        // 100 is the request code matched in OnReceiveDataEvent. Changing one without the other
        // means the result is never applied.
        ActivityLauncher.startForResult(CountryCodeActivity.class, 100, null, 1);
    }

    @Subscribe
    public void OnReceiveDataEvent(DataEvent e) {
        // Every DataEvent reaches this subscriber; only those with code 100 are treated as a
        // country result.
        if (e.requestCode == 100) {
            viewModel.country = (CountryCode) e.data.getSerializable("countryCode");
            countryCodeTV.setText(viewModel.country.countryCode);
        }
    }
}
