/*
 * Profile page: on first show it makes a MineModel and loads it into contentFL, keeping the
 * resulting MineView through attachView. On each later show, onVisible refreshes that view in
 * place with a new MineDataLoader and a MineViewUpdater.
 */
package app.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import callback.MineViewUpdater;

import com.zenlalio.tomMovie.ui.view.MineView;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;
import task.Schedulers;

import app.movie.task.MineDataLoader;
import app.movie.task.MineModel;

import ui.PageFragment;

/**
 * 我的
 */
public class MineFragment extends PageFragment {
    public MineModel model;
    public MineView mineView;

    @Override public void onFirstVisible() {
        model = new MineModel();
        loadContent(null);
    }

    // 每次可见时刷新已显示的视图
    @Override public void onVisible() {
        // mineView stays null until attachView runs, so on the first show, where onVisible follows
        // onFirstVisible, no second load starts.
        MineView mineView = this.mineView;
        if (mineView != null) {
            Context context = mineView.getContext();
            // The refresh reads the view's own mineData, not this.model.
            MineModel model = mineView.mineData;
            NetworkHelper.execute(context, new MineDataLoader(model), new MineViewUpdater(mineView));
        }
    }

    public final void loadContent(Bundle savedInstanceState) {
        Context context = getContext();
        MineModel model = this.model;//获取page类
        MineDataLoader mineDataLoader = new MineDataLoader(model);//加载数据
        ContentLoaderView contentLoaderView = new ContentLoaderView(contentFL, model, false) {
            @Override public void attachView(ContentLoaderView container, View view) {
                // The cast assumes the loaded view is a MineView.
                MineFragment.this.mineView = (MineView) view;
            }
        };
        contentLoaderView.reloadListener = new ReloadListener() {
            @Override public void onReload() {
                loadContent(savedInstanceState);//重新加载
            }
        };
        NetworkHelper.execute(context, mineDataLoader, contentLoaderView, Schedulers.DEFAULT, false);//执行加载
    }
}
