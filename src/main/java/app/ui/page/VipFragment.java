/*
 * VIP page: on first show it makes a VipModel and loads its movie list page by page into contentFL
 * with VipMoviesLoader through NetworkHelper.executePaged, with a retry hook that runs the load
 * again.
 */
package app.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cellitem.HotCategoryItem;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;
import app.task.PageLoader;

import app.movie.task.VipModel;
import app.movie.task.VipMoviesLoader;

import ui.PageFragment;

/**
 * vip专区
 */
public class VipFragment extends PageFragment {
    public VipModel model;

    @Override public void onFirstVisible() {
        // Created on the first show; loadContent reads model.moviePager and fails without it.
        model = new VipModel();
        loadContent(null);
    }

    public final void loadContent(Bundle savedInstanceState) {
        // Reset before each run, so a retry starts the list again from the first page.
        model.moviePager.reset();
        Context context = getContext();
        VipModel model = this.model;//获取page类
        PageLoader.ListWrapper<HotCategoryItem> pager = model.moviePager;
        VipMoviesLoader vipMoviesLoader = new VipMoviesLoader(model);//加载数据
        ContentLoaderView contentLoaderView = new ContentLoaderView(contentFL, model, false) {
            @Override public void attachView(ContentLoaderView container, View view) {
            }
        };
        contentLoaderView.reloadListener = new ReloadListener() {
            @Override public void onReload() {
                // The retry passes the captured null bundle and reuses the same model and pager.
                loadContent(savedInstanceState);//重新加载
            }
        };
        NetworkHelper.executePaged(context, pager, vipMoviesLoader, contentLoaderView);//执行加载
    }

}
