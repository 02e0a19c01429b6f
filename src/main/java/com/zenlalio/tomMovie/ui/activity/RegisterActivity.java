/*
 * Builds the registration screen around one RegisterPage created in onCreate. initContent binds a
 * DefaultCountryTask to the page and wraps contentFL in a ContentLoaderView. That view's
 * attachView casts the content view to RegisterView and forwards it to attachRegisterView, and its
 * reload listener reruns initContent. The task and view then go to NetworkHelper.execute. Unlike
 * the titled screens, onCreate sets no title text.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.zenlalio.tomMovie.ui.base.ContentActivity;
import com.zenlalio.tomMovie.ui.view.RegisterView;

import java.util.Objects;

import app.movie.task.DefaultCountryTask;
import app.movie.task.RegisterPage;

import network.NetworkHelper;
import task.Schedulers;

/**
 * 注册
 */
public class RegisterActivity extends ContentActivity {
    public static final int defaultCode = 0;
    public RegisterPage model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.model = new RegisterPage();
        initContent(savedInstanceState);
    }

    public final void initContent(final Bundle savedInstanceState) {
        // Fails with NullPointerException when onCreate has not yet assigned model.
        Objects.requireNonNull(this.model);
        DefaultCountryTask task = new DefaultCountryTask(this.model);
        ContentLoaderView loaderView = new ContentLoaderView(this.contentFL, this.model, false) {
            @Override
            public void attachView(ContentLoaderView contentLoaderView, View contentView) {
                // Throws ClassCastException if the content view is not a RegisterView.
                RegisterActivity.this.attachRegisterView((RegisterView) contentView);
            }
        };
        loaderView.reloadListener = new ReloadListener() {
            @Override
            public void onReload() {
                RegisterActivity.this.initContent(savedInstanceState);
            }
        };
        // Uses the five-argument execute with Schedulers.DEFAULT and false, not the three-argument
        // one the other screens use.
        NetworkHelper.execute(this, task, loaderView, Schedulers.DEFAULT, false);
    }

    private void attachRegisterView(RegisterView v) {

    }
}
