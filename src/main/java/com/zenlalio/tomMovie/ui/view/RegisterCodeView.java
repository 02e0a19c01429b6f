/*
 * Drives the second registration step, where the user types a texted code and a password. A
 * CountDownTimer, started when a page model is bound, disables the resend label while it runs and
 * sets it to the retry text when it finishes. That label text is the gate that lets a resend tap
 * through. The next button validates both fields and runs RegisterTask. Only after that succeeds
 * does it run PhoneLoginTask with the same password, then open the main screen and close this one.
 * The timer is cancelled when the view leaves the window.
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

import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.LoginActivity;
import com.zenlalio.tomMovie.ui.activity.MainActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import loader.DialogLoaderView;

import app.model.Model;

import network.NetworkHelper;

import timer.CountDownTimer;

import util.StringUtils;
import util.UiConfig;
import util.ViewUtils;

import app.movie.task.VerifyCodeFetchTask;
import app.movie.task.PhoneLoginTask;
import app.movie.task.RegisterCodePage;
import app.movie.task.RegisterTask;

import app.ui.widget.PasswordToggle;
import com.solravia.android.system.ActivityTracker;

@LayoutId(id = R.layout.view_register_code)
public class RegisterCodeView extends BaseView {
    /**
     * Set in bind. Every network task here reads it, so a task built before bind would receive
     * null.
     */
    public RegisterCodePage viewModel;

    @ViewId(id = R.id.backIV)
    private ImageView backIV;
    @ViewId(id = R.id.backLL)
    private LinearLayout backLL;
    @ViewId(id = R.id.nextBT)
    private Button nextBT;
    @ViewId(id = R.id.passwordET)
    private EditText passwordET;
    @ViewId(id = R.id.codeET)
    private EditText codeET;
    @ViewId(id = R.id.agreementTV)
    private TextView agreementTV;
    @ViewId(id = R.id.phoneLoginLL)
    private LinearLayout phoneLoginLL;
    @ViewId(id = R.id.loginTV)
    private TextView loginTV;
    @ViewId(id = R.id.getCodeTV)
    private TextView getCodeTV;
    @ViewId(id = R.id.eyeIV)
    private ImageView eyeIV;

    public RegisterCodeView(Context context) {
        super(context);
        initView();
    }

    public RegisterCodeView(Context context, AttributeSet set) {
        super(context, set);
        initView();
    }

    /**
     * Called from both constructors, so the listeners are wired before bind starts the timer;
     * nothing here starts it.
     */
    public final void initView() {
        new PasswordToggle(R.drawable.login_eye_open, R.drawable.login_eye_close, passwordET, eyeIV);
        countDown.setInterval(1000L);
        countDown.setOnTickListener(new CountDownTimer.OnTickListener() {
            @Override
            public void onTick(CountDownTimer countDownTimer, CountDownTimer.TimerEvent event) {
                CountDownTimer.TickEvent tickEvent = (CountDownTimer.TickEvent) event;
                // Each tick writes the remaining count followed by "s", e.g. 42 becomes "42s".
                // This replaces the retry text, so the getCodeTV click gate stays shut.
                getCodeTV.setText(String.format("%ds", tickEvent.seconds));

            }
        });
        countDown.setOnStartListener(new CountDownTimer.OnStartListener() {
            @Override
            public void onStart(CountDownTimer countDown, CountDownTimer.TimerEvent event) {
                // Disabling the label while counting means it does not handle taps mid-countdown.
                getCodeTV.setEnabled(false);
            }
        });
        countDown.setOnFinishListener(new CountDownTimer.OnFinishListener() {
            @Override
            public void onFinish(CountDownTimer countDownTimer, CountDownTimer.TimerEvent timerEvent) {
                // The getCodeTV click case compares against this exact text, so changing it here
                // needs the same change in clicks.
                getCodeTV.setText("重新获取");
                getCodeTV.setEnabled(true);
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so countDown already exists when
     * initView wires it.
     */
    public CountDownTimer countDown = new CountDownTimer();

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks after detach so the listeners no longer write to a view that has left the
        // window.
        countDown.cancel();
    }

    @Override
    public void bind(Model model) {
        viewModel = (RegisterCodePage) model;
        // A fresh TickEvent is assigned before each start, here and in getVerifyCode, so every run
        // begins from the same state.
        countDown.state = new CountDownTimer.TickEvent(60, 0, 1, false, false);
        countDown.start();
    }

    @OnClick(ids = {R.id.backIV, R.id.backLL, R.id.nextBT, R.id.loginTV, R.id.getCodeTV})
    private void clicks(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                ActivityTracker.finishCurrentActivity();
                break;
            case R.id.backLL:
                ActivityTracker.finishCurrentActivity();
                break;
            case R.id.nextBT:
                // The code is checked before the password, so an empty code shows only the code
                // message even when the password is also empty.
                if (StringUtils.isEmpty(codeET.getText().toString())) {
                    ViewUtils.showToast("验证码不能为空", Gravity.CENTER);
                } else if (StringUtils.isEmpty(passwordET.getText().toString())) {
                    ViewUtils.showToast("密码不能为空", Gravity.CENTER);
                } else {
                    NetworkHelper.execute(getContext(), new RegisterTask(viewModel, ViewUtils.getText(codeET), ViewUtils.getText(passwordET)),
                            new DialogLoaderView(getContext()) {
                                @Override
                                public void onSuccess(Object responseObject) {
                                    ViewUtils.showToast("注册成功", UiConfig.ToastConfig.gravity);
                                    // Login runs only inside the register success callback,
                                    // reusing the password just typed. If registration does not
                                    // succeed, no login call is made.
                                    NetworkHelper.execute(RegisterCodeView.this.getContext(), new PhoneLoginTask(viewModel, ViewUtils.getText(passwordET)),
                                            new DialogLoaderView(RegisterCodeView.this.getContext()) {
                                                @Override
                                                public void onSuccess(Object responseObject) {
                                                    ActivityLauncher.start(MainActivity.class);
                                                    ActivityTracker.finishCurrentActivity();
                                                }
                                            });
                                }
                            });
                }
                break;
            case R.id.loginTV:
                ActivityLauncher.start(LoginActivity.class);
                ActivityTracker.finishCurrentActivity();
                break;

            case R.id.getCodeTV:
                // Fetching is allowed only while the label shows the retry text, i.e. after a
                // countdown has ended. While a value such as "42s" is shown, the tap does nothing.
                if (getCodeTV.getText().toString().equals("重新获取")) {
                    getVerifyCode();
                }
                break;
        }
    }

    private void getVerifyCode() {
        NetworkHelper.execute(getContext(), new VerifyCodeFetchTask(viewModel),
                new DialogLoaderView(getContext()) {
                    @Override
                    public void onSuccess(Object responseObject) {
                        // The countdown restarts only after the code request succeeds, and the
                        // response object itself is shown as the toast.
                        countDown.state = new CountDownTimer.TickEvent(60, 0, 1, false, false);
                        countDown.start();
                        ViewUtils.showToast(responseObject, UiConfig.ToastConfig.gravity);
                    }
                });
    }

}
