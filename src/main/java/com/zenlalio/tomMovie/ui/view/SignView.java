/*
 * Shows the current user's consecutive sign-in days and reward balance, with a progress bar and a
 * gold icon placed along it. The sign button runs DailySignTask for the bound SignModel and, only
 * if that succeeds, UserUpdateTask, whose result goes to SignRefreshLoader with this view.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import callback.SignRefreshLoader;

import com.solravia.android.system.ActivityTracker;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.app.build.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import app.model.Model;

import inject.LayoutId;
import inject.ViewId;

import loader.SilentLoader;

import app.movie.task.DailySignTask;
import app.movie.task.SignModel;
import app.movie.task.UserUpdateTask;

import network.NetworkHelper;

import util.UiConfig;
import util.ViewUtils;

@LayoutId(id = R.layout.view_sign)
public class SignView extends BaseView {
    public SignModel signData;

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignView(Context context) {
        super(context);
    }

    /**
     * Stores the model and redraws at once; updateView itself reads User.getCurrentUser(), not
     * signData.
     */
    @Override
    public void bind(Model model) {
        this.signData = (SignModel) model;
        updateView();
    }

    /**
     * 更新界面数据
     */
    public final void updateView() {
        signDayTV.setText(String.valueOf(User.getCurrentUser().continuous));
        integralTV.setText(String.valueOf(User.getCurrentUser().reward_money));

        // The bar counts from zero for the first day, so continuous 3 gives progress 2.
        // ProgressBar clamps the value, so continuous 0 gives progress 0, not -1.
        signPGB.setProgress(User.getCurrentUser().continuous - 1);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) goldIV.getLayoutParams();
        // Uses the clamped progress at 52dp per step, so progress 2 places the icon 104dp,
        // converted to pixels, from the left.
        float currentOffsetX = signPGB.getProgress() * ViewUtils.dp2px(52);
        layoutParams.setMargins((int) currentOffsetX, 0, 0, 0);
    }

    @OnClick(ids = R.id.backIV)
    private void backIV(View view) {
        ActivityTracker.finishCurrentActivity();
    }

    @OnClick(ids = R.id.signTV)
    private void signTV(View view) {
        NetworkHelper.execute(getContext(), new DailySignTask(signData), new SilentLoader() {
            @Override
            public void onSuccess(Object returnModel) {
                // The user refresh starts only after the sign-in succeeds; a failed sign-in shows
                // errorModel as a toast and skips it.
                NetworkHelper.execute(SignView.this.getContext(), new UserUpdateTask(signData), new SignRefreshLoader(SignView.this));
            }

            @Override
            public void onFail(Object errorModel) {
                ViewUtils.showToast(errorModel, UiConfig.ToastConfig.gravity);
            }
        });

    }

    public static final int NONE = 0;

    // ui数据
    @ViewId(id = R.id.backIV)
    private ImageView backIV;
    @ViewId(id = R.id.integralTV)
    private TextView integralTV;
    @ViewId(id = R.id.signTV)
    private TextView signTV;
    @ViewId(id = R.id.signPGB)
    private ProgressBar signPGB;
    @ViewId(id = R.id.goldIV)
    private ImageView goldIV;
    @ViewId(id = R.id.signDayTV)
    private TextView signDayTV;
}
