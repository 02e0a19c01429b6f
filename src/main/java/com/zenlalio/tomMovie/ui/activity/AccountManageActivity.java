/*
 * Shows the account management screen. onCreate makes an AccountManagePage, then bindPage runs
 * GenderMapInitTask through NetworkHelper with a ContentLoaderView placed in contentFL. The loader
 * view's attachView keeps the attached AccountManageView, and onResume uses that stored view to
 * send UserUpdateTask with an AccountManageCallback. A reload calls bindPage again, which builds a
 * new task and loader view over the same presenter.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.AccountManageView;

import app.movie.task.AccountManagePage;
import app.movie.task.GenderMapInitTask;
import app.movie.task.UserUpdateTask;

import callback.AccountManageCallback;

import network.NetworkHelper;

/**
 * 账户管理页面
 */
public class AccountManageActivity extends TitleContentActivity {
    public AccountManagePage presenter;
    public AccountManageView accountView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AccountManagePage();
        bindPage(savedInstanceState);
        titleTV.setText("账户管理");
    }


    /**
     * Each call makes its own task and loader view from the current presenter, so the reload
     * listener can call it again with the same saved state.
     */
    public final void bindPage(final Bundle savedInstanceState) {
        GenderMapInitTask task = new GenderMapInitTask(presenter);
        ContentLoaderView loaderView = new ContentLoaderView(contentFL, presenter, false) {
            @Override
            public void attachView(ContentLoaderView contentLoaderView, View view) {
                // Kept in a field because onResume reads it. A reload replaces it with the newly
                // attached view.
                accountView = (AccountManageView) view;
            }
        };
        loaderView.reloadListener = new ReloadListener() {
            @Override
            public void onReload() {
                bindPage(savedInstanceState);
            }
        };
        NetworkHelper.execute(this, task, loaderView);
    }

    /**
     * If the content is not attached yet, nothing is sent. Once it is, every return to this screen
     * runs UserUpdateTask with the attached view's data.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (accountView != null) {
            NetworkHelper.execute(accountView.getContext(), new UserUpdateTask(accountView.data), new AccountManageCallback(accountView));
        }
    }
}
