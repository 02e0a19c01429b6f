/*
 * Settings screen showing the app version and cache size, with entries for account management, the
 * user agreement and cache clearing. Cache size is read in bind and read again after a clear, both
 * through CleanDataUtils. Exceptions from those calls are caught so the screen keeps working.
 * Account management opens only when TomMovieConfig.gotoLoginIfNeed returns true.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.system.SystemUtils;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.infrastructure.CleanDataUtils;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.AccountManageActivity;
import com.zenlalio.tomMovie.ui.activity.AgreementActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import app.model.Model;

import util.UiConfig;
import util.ViewUtils;

import app.movie.task.SettingModel;

@LayoutId(id = R.layout.view_setting)
public class SettingView extends BaseView {
    public SettingModel viewModel;

    @ViewId(id = R.id.cleanLL)
    private LinearLayout cleanLL;
    @ViewId(id = R.id.versionTV)
    private TextView versionTV;
    @ViewId(id = R.id.versionTipTV)
    private TextView versionTipTV;
    @ViewId(id = R.id.cacheSizeTV)
    private TextView cacheSizeTV;
    @ViewId(id = R.id.accountManageLL)
    private LinearLayout accountManageLL;
    @ViewId(id = R.id.userAgreementLL)
    private LinearLayout userAgreementLL;
    @ViewId(id = R.id.versionLL)
    private LinearLayout versionLL;

    public SettingView(Context context) {
        super(context);
    }

    public SettingView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public void bind(Model model) {
        viewModel = (SettingModel) model;
        // The version name follows a fixed prefix and "V", e.g. a version name of 1.2.0 shows as
        // V1.2.0 after the prefix.
        versionTV.setText("当前版本V" + SystemUtils.getVersionName());
        // If reading the size throws, the exception is swallowed and cacheSizeTV keeps its earlier
        // text.
        try {
            cacheSizeTV.setText(CleanDataUtils.getTotalCacheSize(getContext()));
        } catch (Exception e) {
        }
    }

    @OnClick(ids = {R.id.accountManageLL})
    private void accountManage(View view) {
        // Account management opens only on a true result; false leaves this screen as it is.
        if (TomMovieConfig.gotoLoginIfNeed()) {
            ActivityLauncher.start(AccountManageActivity.class);
        }
    }

    @OnClick(ids = {R.id.userAgreementLL})
    private void userAgreementLL(View view) {
        ActivityLauncher.start(AgreementActivity.class);
    }

    @OnClick(ids = {R.id.cleanLL})
    private void clearCache(View view) {
        try {
            CleanDataUtils.clearAllCache(getContext());
            // The size is read again after clearing, so the label shows what remains rather than
            // the old total.
            cacheSizeTV.setText(CleanDataUtils.getTotalCacheSize(getContext()));
            // Shown only when clearing and re-reading succeed.
            ViewUtils.showToast("清理缓存成功", UiConfig.ToastConfig.gravity);
        } catch (Exception e) {
            // On failure the error is only printed: no toast is shown, and the size label may keep
            // its old value.
            e.printStackTrace();
        }
    }
}
