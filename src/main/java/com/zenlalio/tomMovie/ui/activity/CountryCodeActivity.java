/*
 * Shows the country and region picker. onCreate creates an empty CountryCodeModel, runs a
 * CountryCodeLoader on it through NetworkHelper with a ContentLoaderView over contentFL, then
 * styles the title bar with the main color and a yellow back icon.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.TitleContentActivity;

import app.movie.task.CountryCodeLoader;
import app.movie.task.CountryCodeModel;

import network.NetworkHelper;

public class CountryCodeActivity extends TitleContentActivity
{
    public static final int DEFAULT_ID = 0;

    public CountryCodeModel model;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        model = new CountryCodeModel();
        loadContent(savedInstanceState);

        titleTV.setText("选择国家和地区");
        titleTV.setTextColor(getResources().getColor(R.color.main_color));
        left1IV.setImageResource(R.drawable.ic_back_yellow);
    }

    /**
     * Called from onCreate and again from the reload listener. Each call builds a fresh
     * CountryCodeLoader and ContentLoaderView around the same model, and the loader's attachView
     * keeps no reference to the view it is given.
     */
    public final void loadContent(Bundle savedInstanceState)
    {
        CountryCodeLoader task = new CountryCodeLoader(model);
        ContentLoaderView contentLoader = new ContentLoaderView(contentFL, model, false)
        {
            @Override public void attachView(ContentLoaderView rootLoader, View view)
            {
            }
        };
        contentLoader.reloadListener = new ReloadListener()
        {
            @Override public void onReload()
            {
                loadContent(savedInstanceState);
            }
        };
        NetworkHelper.execute(this, task, contentLoader);
    }
}
