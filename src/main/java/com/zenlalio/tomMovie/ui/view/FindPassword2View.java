/*
 * Drives the second step of password recovery, showing the account from FindPassword2Model and
 * taking a verification code plus a new password. A countdown that ticks once a second starts as
 * soon as the view is built. It disables the resend label until it finishes, then shows "重新获取" and
 * re-enables it. A resend request restarts the countdown only if the label reads "重新获取" when the
 * request succeeds. A successful reset opens the login screen and closes this one. The countdown
 * is cancelled when the view is detached from its window.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import timer.CountDownTimer;

import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.LoginActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import app.ui.widget.PasswordToggle;

import loader.DialogLoaderView;

import util.StringUtils;
import util.ViewUtils;

import app.model.Model;

import app.movie.task.ForgotPasswordTask;
import app.movie.task.ResetPwdVerifyCodeLoader;
import app.movie.task.FindPassword2Model;

import network.NetworkHelper;
import com.solravia.android.system.ActivityTracker;
import com.solravia.android.system.ActivityLauncher;

/**
 * 找回密码，输入新密码
 */
@LayoutId(id = R.layout.view_find_password2)
public class FindPassword2View extends BaseView{

    @ViewId(id = R.id.backIV)
    private ImageView backIV;
    @ViewId(id = R.id.eyeIV)
    private ImageView eyeIV;
    @ViewId(id = R.id.comfirmBT)
    private Button comfirmBT;
    @ViewId(id = R.id.phoneLoginLL)
    private LinearLayout phoneLoginLL;

    @ViewId(id = R.id.phoneNumTV)
    private TextView phoneNumTV;
    @ViewId(id = R.id.codeET)
    private EditText codeET;
    @ViewId(id = R.id.getCodeTV)
    private TextView getCodeTV;
    // 秒倒计时
    public CountDownTimer countdown = new CountDownTimer();

    @ViewId(id = R.id.passwordET)
    private EditText passwordET;

    public FindPassword2Model model;

    public FindPassword2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FindPassword2View(Context context) {
        super(context);
        initView();
    }

    public final void initView(){
        // 密码显示切换
        new PasswordToggle(R.drawable.login_eye_open, R.drawable.login_eye_close, passwordET, eyeIV);
        // 秒倒计时
        countdown.setInterval(1000L);
        countdown.setOnTickListener(new CountDownTimer.OnTickListener() {
            @Override public void onTick(CountDownTimer timer, CountDownTimer.TimerEvent counter) {
                // Shows the counter's current value with a seconds suffix, e.g. "42s". The cast
                // holds because only CountDownTimer.TickEvent instances are assigned to countdown.state
                // here.
                getCodeTV.setText(String.format("%ds", ((CountDownTimer.TickEvent) counter).seconds));
            }});
        countdown.setOnStartListener(new CountDownTimer.OnStartListener() {
            @Override public void onStart(CountDownTimer timer, CountDownTimer.TimerEvent counter) {
                // The label stays disabled for the whole run of the countdown.
                getCodeTV.setEnabled(false);
            }});
        countdown.setOnFinishListener(new CountDownTimer.OnFinishListener() {
            @Override public void onFinish(CountDownTimer timer, CountDownTimer.TimerEvent counter) {
                // This exact text is also the marker the resend success handler compares against
                // before restarting.
                getCodeTV.setText("重新获取");
                getCodeTV.setEnabled(true);
            }});
        // state is replaced with a fresh TickEvent before every start, here and in the resend
        // success handler.
        countdown.state = new CountDownTimer.TickEvent(60, 0, 1, false, false);
        // The countdown begins at construction, before any code is requested from this screen.
        countdown.start();
    }

    @OnClick(ids = R.id.backIV)
    private void backIV(View v) {
        ActivityTracker.finishCurrentActivity();
    }

    @OnClick(ids = R.id.getCodeTV)
    private void getCodeTV(View v){
        // The loader is built from model, so bind must have run before the label can be tapped.
        NetworkHelper.execute(getContext(), new ResetPwdVerifyCodeLoader(model), new DialogLoaderView(getContext()) {
            @Override public void onSuccess(Object object) {
                // 按钮显示“重新获取”时，重新开始倒计时
                if (getCodeTV.getText().toString().equals("重新获取")) {
                    countdown.state = new CountDownTimer.TickEvent(60, 0, 1, false, false);
                    countdown.start();
                }
            }});
    }


    @OnClick(ids = R.id.comfirmBT)
    private void confirm(View v) {
        // Only emptiness is checked here, with no length rule on either field.
        if(StringUtils.isEmpty(codeET.getText().toString())){
            ViewUtils.showToast("验证码不能为空",Gravity.CENTER);
        }else if(StringUtils.isEmpty(passwordET.getText().toString())){
            ViewUtils.showToast("密码不能为空",Gravity.CENTER);
        } else {
            // The task gets the model plus the code and new password read at submit time.
            NetworkHelper.execute(getContext(), new ForgotPasswordTask(model, ViewUtils.getText(codeET), ViewUtils.getText(passwordET)),new DialogLoaderView(getContext()){
                @Override public void onSuccess(Object object) {
                    ViewUtils.showToast("修改密码成功",Gravity.CENTER);
                    // The login screen is started before the current activity finishes.
                    ActivityLauncher.start(LoginActivity.class);
                    ActivityTracker.finishCurrentActivity();
                }
            });
        }
    }

    @Override public void bind(Model model) {
        this.model = (FindPassword2Model)model;
        // The account comes from the bound model and is shown as is.
        phoneNumTV.setText(this.model.account);
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is stopped together with the view leaving its window.
        countdown.cancel();
    }

}
