/*
 * Shows the login screen. onCreate makes a LoginModel, and bindPage runs a DefaultCountryLoader
 * built on it through NetworkHelper.execute with a ContentLoaderView over contentFL. A reload
 * calls bindPage again.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.zenlalio.tomMovie.ui.base.ContentActivity;
import com.zenlalio.tomMovie.ui.view.LoginView;

import app.movie.task.DefaultCountryLoader;
import app.movie.task.LoginModel;

import network.NetworkHelper;

public class LoginActivity extends ContentActivity {
    public LoginModel presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoginModel();
        bindPage(savedInstanceState);
    }

    /**
     * The loader and the loader view share the single LoginModel created in onCreate, so a reload
     * works on the same model.
     */
    public final void bindPage(final Bundle savedInstanceState) {
        DefaultCountryLoader task = new DefaultCountryLoader(presenter);
        ContentLoaderView loaderView = new ContentLoaderView(contentFL, presenter, false) {
            @Override
            public void attachView(ContentLoaderView contentLoaderView, View view) {
                LoginView loginView = (LoginView) view;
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
}
