/*
 * Home page: on first show it makes a HomeModel and loads it into contentFL with HomeDataLoader
 * through NetworkHelper, with a retry hook that reruns the load.
 */
package app.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;

import app.movie.task.HomeDataLoader;
import app.movie.task.HomeModel;

import ui.PageFragment;

/**
 * 首页
 */
public class ShouyeFragment extends PageFragment {
    public HomeModel model;
    @Override public void onFirstVisible() {
        model = new HomeModel();
        // Called with null because the first show has no saved state to pass.
        loadContent(null);
    }
    public final void loadContent(Bundle savedInstanceState) {
        Context context = getContext();
        HomeModel model = this.model;//获取page类
        HomeDataLoader homeDataLoader = new HomeDataLoader(model);//加载数据
        ContentLoaderView contentLoaderView = new ContentLoaderView(contentFL, model, false) {
            @Override public void attachView(ContentLoaderView container, View view) {
            }
        };
        contentLoaderView.reloadListener = new ReloadListener() {
            @Override public void onReload() {
                // The retry keeps the same model and builds a new loader and loader view.
                loadContent(savedInstanceState);//重新加载
            }
        };
        NetworkHelper.execute(context, homeDataLoader, contentLoaderView);//执行加载
    }
}
