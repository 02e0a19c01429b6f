/*
 * Builds the password-setting screen. onCreate creates a SettingPasswordModel, copies the "phone"
 * launch extra into it, loads the content and clears the title text. initContent binds a
 * PwdVerifyCodeLoader to the model and pairs it with a ContentLoaderView over contentFL, whose
 * attachView forwards to attachSettingPasswordView, then hands both to NetworkHelper.execute. The
 * reload listener reruns initContent against the same model, so the phone value carries over to
 * retries.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.solravia.android.system.ActivityLauncher;
import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.SettingPasswordView;

import java.util.Objects;

import app.movie.task.PwdVerifyCodeLoader;
import app.movie.task.SettingPasswordModel;

import network.NetworkHelper;

public class SettingPasswordActivity extends TitleContentActivity {
    public static final int defaultCode = 0;
    public SettingPasswordModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.model = new SettingPasswordModel();
        // model.phone is taken from the "phone" extra only when ActivityLauncher.getExtras() is non-null; otherwise it
        // keeps its default.
        if (ActivityLauncher.getExtras() != null) {
            // Bundle.getString returns null when the extras exist but lack "phone", so model.phone
            // can end up null.
            this.model.phone = ActivityLauncher.getExtras().getString("phone");
        }
        // Runs after phone is assigned, so the model passed to PwdVerifyCodeLoader already carries
        // it.
        initContent(savedInstanceState);
        this.titleTV.setText("");
    }

    public final void initContent(final Bundle savedInstanceState) {
        // Throws NullPointerException if initContent is called before onCreate assigns model.
        Objects.requireNonNull(this.model);
        PwdVerifyCodeLoader task = new PwdVerifyCodeLoader(this.model);
        ContentLoaderView loaderView = new ContentLoaderView(this.contentFL, this.model, false) {
            @Override
            public void attachView(ContentLoaderView contentLoaderView, View contentView) {
                SettingPasswordActivity.this.attachSettingPasswordView((SettingPasswordView) contentView);
            }
        };
        loaderView.reloadListener = new ReloadListener() {
            @Override
            public void onReload() {
                SettingPasswordActivity.this.initContent(savedInstanceState);
            }
        };
        NetworkHelper.execute(this, task, loaderView);
    }

    private void attachSettingPasswordView(SettingPasswordView view) {
    }
}
