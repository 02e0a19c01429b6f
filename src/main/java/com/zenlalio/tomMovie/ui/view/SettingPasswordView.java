/*
 * Resets a password with a texted code. The countdown that disables the resend label starts as
 * soon as the view is built, before any model is bound. bind shows the target phone number with
 * its middle digits masked. Tapping the resend label requests a code and restarts the countdown
 * only if the label shows the retry text. The finish button validates the code, then the password,
 * sends FindPasswordTask and closes the screen on success. The timer is cancelled on detach.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solravia.android.system.ActivityTracker;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseView;
import com.zenlalio.tomMovie.ui.vcedittext.VerificationCodeEditText;

import inject.LayoutId;
import inject.ViewId;

import loader.DialogLoaderView;

import app.model.Model;

import network.NetworkHelper;

import timer.CountDownTimer;

import util.StringUtils;
import util.UiConfig;
import util.ViewUtils;

import app.movie.task.FindPasswordTask;
import app.movie.task.PwdVerifyCodeLoader;
import app.movie.task.SettingPasswordModel;

@LayoutId(id = R.layout.view_setting_password)
public class SettingPasswordView extends BaseView {
    /**
     * Set in bind. Both the code request and the reset task take it.
     */
    public SettingPasswordModel viewModel;

    @ViewId(id = R.id.verifyCodeView)
    private VerificationCodeEditText verifyCodeView;
    @ViewId(id = R.id.getCodeTV)
    private TextView getCodeTV;
    @ViewId(id = R.id.phoneTV)
    private TextView phoneTV;
    @ViewId(id = R.id.passwordET)
    private EditText passwordET;
    @ViewId(id = R.id.finishBT)
    private Button finishBT;

    public SettingPasswordView(Context context) {
        super(context);
        initView();
    }

    public SettingPasswordView(Context context, AttributeSet set) {
        super(context, set);
        initView();
    }

    /**
     * The first countdown starts here, on the constructor path, rather than in bind.
     */
    public final void initView() {
        countDown.setInterval(1000L);
        countDown.setOnTickListener(new CountDownTimer.OnTickListener() {
            @Override
            public void onTick(CountDownTimer countDownTimer, CountDownTimer.TimerEvent event) {
                CountDownTimer.TickEvent tickEvent = (CountDownTimer.TickEvent) event;
                // Writes values such as "42s", replacing the retry text while counting.
                getCodeTV.setText(String.format("%ds", tickEvent.seconds));

            }
        });
        countDown.setOnStartListener(new CountDownTimer.OnStartListener() {
            @Override
            public void onStart(CountDownTimer countDown, CountDownTimer.TimerEvent event) {
                getCodeTV.setEnabled(false);
            }
        });
        countDown.setOnFinishListener(new CountDownTimer.OnFinishListener() {
            @Override
            public void onFinish(CountDownTimer countDownTimer, CountDownTimer.TimerEvent timerEvent) {
                // The getCodeTV success handler compares against this exact text, so both must
                // match for a restart.
                getCodeTV.setText("重新获取");
                getCodeTV.setEnabled(true);
            }
        });
        // A new TickEvent is set before each start, here and in the resend handler, so each run
        // begins from the same state.
        countDown.state = new CountDownTimer.TickEvent(60, 0, 1, false, false);
        countDown.start();
    }

    public CountDownTimer countDown = new CountDownTimer();

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops tick callbacks from writing to a label that has left the
        // window.
        countDown.cancel();
    }

    @Override
    public void bind(Model model) {
        viewModel = (SettingPasswordModel) model;
        // Keeps the first three and last four characters around "****", e.g. "13812345678" becomes
        // "138****5678". The number needs at least four characters, or the tail substring throws.
        phoneTV.setText(String.format("已向手机%s发送验证码", new StringBuffer().append(String.valueOf(viewModel.phone).substring(0, 3)).append("****").append(String.valueOf(viewModel.phone).substring(String.valueOf(viewModel.phone).length() - 4, String.valueOf(viewModel.phone).length()))));
    }

    @OnClick(ids = {R.id.getCodeTV})
    private void getCodeTV(View view) {
        // The code request is sent on every tap; only the countdown restart is gated.
        NetworkHelper.execute(getContext(), new PwdVerifyCodeLoader(viewModel),
                new DialogLoaderView(getContext()) {
                    @Override
                    public void onSuccess(Object responseObject) {
                        // Restarts only while the label reads the retry text, so a success that
                        // arrives mid-countdown does not reset the running count.
                        if (getCodeTV.getText().toString().equals("重新获取")) {
                            countDown.state = new CountDownTimer.TickEvent(60, 0, 1, false, false);
                            countDown.start();
                        }
                    }
                });
    }

    @OnClick(ids = {R.id.finishBT})
    private void finish(View view) {
        // The code is checked before the password, so an empty code hides the password message.
        if (StringUtils.isEmpty(verifyCodeView.getText().toString())) {
            ViewUtils.showToast("验证码不能为空", UiConfig.ToastConfig.gravity);
        } else if (StringUtils.isEmpty(passwordET.getText().toString())) {
            ViewUtils.showToast("密码不能为空", UiConfig.ToastConfig.gravity);
        } else {
            NetworkHelper.execute(getContext(), new FindPasswordTask(viewModel, ViewUtils.getText(verifyCodeView), ViewUtils.getText(passwordET)),
                    new DialogLoaderView(getContext()) {
                        @Override
                        public void onSuccess(Object responseObject) {
                            ViewUtils.showToast("修改密码成功", UiConfig.ToastConfig.gravity);
                            // The screen closes only on success, after the toast is shown.
                            ActivityTracker.finishCurrentActivity();
                        }
                    });
        }
    }
}
