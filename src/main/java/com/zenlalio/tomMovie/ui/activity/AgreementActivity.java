/*
 * Builds the user-agreement screen. onCreate creates one AgreementPage, and initContent wraps it
 * in an AgreementLoadTask and in a ContentLoaderView over contentFL, then hands the activity, task
 * and loader view to NetworkHelper.execute. The loader view's attachView forwards the content view
 * to attachAgreementView. Its reload listener calls initContent again, so each retry builds a new
 * task and loader view around the same model.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.AgreementView;

import java.util.Objects;

import app.movie.task.AgreementLoadTask;
import app.movie.task.AgreementPage;

import network.NetworkHelper;

public class AgreementActivity extends TitleContentActivity {
    public static final int defaultCode = 0;
    public AgreementPage model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.model = new AgreementPage();
        initContent(savedInstanceState);
        this.titleTV.setText("用户协议");
    }

    public final void initContent(final Bundle savedInstanceState) {
        AgreementPage model = this.model;
        // Throws NullPointerException if initContent runs before onCreate has assigned model.
        Objects.requireNonNull(model);
        AgreementLoadTask task = new AgreementLoadTask(model);
        ContentLoaderView loaderView = new ContentLoaderView(this.contentFL, this.model, false) {
            @Override
            public void attachView(ContentLoaderView contentLoaderView, View contentView) {
                // The cast throws ClassCastException if the content view is not an AgreementView.
                AgreementActivity.this.attachAgreementView((AgreementView) contentView);
            }
        };
        loaderView.reloadListener = new ReloadListener() {
            @Override
            public void onReload() {
                AgreementActivity.this.initContent(savedInstanceState);
            }
        };
        NetworkHelper.execute(this, task, loaderView);
    }

    private void attachAgreementView(AgreementView v) {

    }
}
