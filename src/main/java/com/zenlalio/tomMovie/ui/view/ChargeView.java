/*
 * Offers two actions, recharge and invite, through one click handler that branches on the clicked
 * view's id. bind only casts the model and keeps no reference, so the view holds no state of its
 * own.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.app.build.R;
import com.zenlalio.tomMovie.ui.activity.QrCodeActivity;
import com.zenlalio.tomMovie.ui.activity.ExchangeOrder1Activity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import app.model.Model;
import app.movie.task.ChargeModel;

@LayoutId(id = R.layout.view_charge)
public class ChargeView extends BaseView {
    @ViewId(id = R.id.vipTipLL)
    private LinearLayout vipTipLL;
    @ViewId(id = R.id.rechargeTV)
    private TextView rechargeTV;
    @ViewId(id = R.id.inviteTV)
    private TextView inviteTV;

    public ChargeView(Context context) {
        super(context);
    }

    public ChargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @OnClick(ids = {R.id.inviteTV, R.id.rechargeTV})
    private void vipTipView(View view) {
        // Recharge leaves the login check to startIfLoggedIn. Invite opens the QR code screen only
        // when gotoLoginIfNeed returns true. Any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.rechargeTV:
                ExchangeOrder1Activity.startIfLoggedIn();
                break;
            case R.id.inviteTV:
                if (TomMovieConfig.gotoLoginIfNeed()) {
                    ActivityLauncher.start(QrCodeActivity.class);
                }
                break;
        }
    }

    @Override
    public void bind(Model model) {
        ChargeModel viewModel = (ChargeModel) model;
    }
}
