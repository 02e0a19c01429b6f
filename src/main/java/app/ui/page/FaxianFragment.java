/*
 * Discover page: makes its FaxianPage on first show and loads it page by page into contentFL, with
 * a retry that reruns the load. It also starts TaskRunner whenever the fragment turns visible and
 * stops it when the fragment turns invisible.
 */
package app.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cellitem.FaxianItem;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;
import app.task.PageLoader;

import service.TaskRunner;

import app.movie.task.FaxianLoader;
import app.movie.task.FaxianPage;

import ui.PageFragment;

/**
 * 发现
 */
public class FaxianFragment extends PageFragment {
    public FaxianPage model;

    @Override public void onVisibilityChanged(boolean visible) {
        // Super runs first, so on the first show onFirstVisible has already created the model
        // before TaskRunner starts.
        super.onVisibilityChanged(visible);
        if (visible) {//是否可见
            TaskRunner.instance.start(getContext());
        } else {
            TaskRunner.instance.stop(getContext());
        }
    }

    @Override public void onFirstVisible() {
        model = new FaxianPage();
        loadContent(null);
    }

    public final void loadContent(Bundle savedInstanceState) {
        // Reset before each run so a retry begins again from the first page; this needs model,
        // which onFirstVisible sets.
        model.pager.reset();
        Context context = getContext();
        FaxianPage model = this.model;//获取page类
        PageLoader.ListWrapper<FaxianItem> pager = model.pager;
        FaxianLoader faxianLoader = new FaxianLoader(model);//加载数据
        ContentLoaderView contentLoaderView = new ContentLoaderView(contentFL, model, false) {
            @Override public void attachView(ContentLoaderView container, View view) {
            }
        };
        contentLoaderView.reloadListener = new ReloadListener() {
            @Override public void onReload() {
                loadContent(savedInstanceState);//重新加载
            }
        };
        NetworkHelper.executePaged(context, pager, faxianLoader, contentLoaderView);//执行加载
    }
}
