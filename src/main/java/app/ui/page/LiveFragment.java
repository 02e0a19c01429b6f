/*
 * Live page: creates its LivePage on first show and loads it page by page into contentFL. After
 * that, it reloads from the first page whenever a LoginEvent arrives.
 */
package app.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import event.LoginEvent;

import app.model.Model;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;
import app.task.PageLoader;

import app.movie.task.LiveLoader;
import app.movie.task.LivePage;

import ui.PageFragment;
import com.solravia.android.bus.Subscribe;

/**
 * 直播
 */
public class LiveFragment extends PageFragment {
    public LivePage model;

    @Override public void onFirstVisible() {
        model = new LivePage();
        loadContent(null);
    }

    public final void loadContent(Bundle savedInstanceState) {
        // Reset so that both retries and login reloads start from the first page.
        model.pager.reset();
        Context context = getContext();
        LivePage model = this.model;//获取page类
        PageLoader.ListWrapper<Model> pager = model.pager;
        LiveLoader liveLoader = new LiveLoader(model);//加载数据
        ContentLoaderView contentLoaderView = new ContentLoaderView(contentFL, model, false) {
            @Override public void attachView(ContentLoaderView container, View view) {
            }
        };
        contentLoaderView.reloadListener = new ReloadListener() {
            @Override public void onReload() {
                // The retry calls with the captured null bundle, so the pager is reset again.
                loadContent(savedInstanceState);//重新加载
            }
        };
        NetworkHelper.executePaged(context, pager, liveLoader, contentLoaderView);//执行加载
    }

    @Subscribe
    public void OnLoginActionEvent(LoginEvent loginAction) {
        // model is null until the first show, so a login before then triggers nothing; the first
        // show loads the page later anyway.
        if (this.model != null) {
            loadContent(null);
        }
    }
}
