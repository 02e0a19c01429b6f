/*
 * Channel page: on first show it makes a PindaoModel and loads the channel data into contentFL.
 * When that view is attached, attachView starts a second, paged load of the label movie list into
 * model.moviePager, with a SilentLoader as the loader view. A retry reruns the channel load, and
 * the movie list reloads once its view attaches again.
 */
package app.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cellitem.HotCategoryItem;

import loader.ContentLoaderView;
import loader.ReloadListener;
import loader.SilentLoader;

import network.NetworkHelper;
import app.task.PageLoader;

import app.movie.task.ChannelDataLoadTask;
import app.movie.task.LabelMovieLoader;
import app.movie.task.PindaoModel;

import ui.PageFragment;

/**
 * 频道
 */
public class PindaoFragment extends PageFragment {
    public PindaoModel model;

    @Override public void onFirstVisible() {
        model = new PindaoModel();
        loadContent(null);
    }

    public final void loadContent(Bundle savedInstanceState) {
        Context context = getContext();
        PindaoModel model = this.model;//获取page类
        ChannelDataLoadTask channelDataLoader = new ChannelDataLoadTask(model);//加载数据
        ContentLoaderView contentLoaderView = new ContentLoaderView(contentFL, model, false) {
            @Override public void attachView(ContentLoaderView container, View view) {
                // 视图就绪后再加载影片列表
                PindaoFragment.this.model.moviePager.reset();
                // These locals read the fragment's current fields, not the variables of the
                // enclosing loadContent call.
                Context context = PindaoFragment.this.getContext();
                PindaoModel model = PindaoFragment.this.model;
                PageLoader.ListWrapper<HotCategoryItem> pager = model.moviePager;
                LabelMovieLoader labelMovieLoader = new LabelMovieLoader(model);
                NetworkHelper.executePaged(context, pager, labelMovieLoader, new SilentLoader());//执行加载
            }
        };


        contentLoaderView.reloadListener = new ReloadListener() {
            @Override public void onReload() {
                loadContent(savedInstanceState);//重新加载
            }
        };
        NetworkHelper.execute(context, channelDataLoader, contentLoaderView);//执行加载
    }
}
