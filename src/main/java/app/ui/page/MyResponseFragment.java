/*
 * My-responses page: each time the view is created it makes a new MyResponseModel and loads it
 * into contentFL with MyFeedbackLoader through NetworkHelper, with a retry hook that runs the load
 * again.
 */
package app.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;

import app.movie.task.MyFeedbackLoader;
import app.movie.task.MyResponseModel;

import ui.PageFragment;

/**
 * 我的回应
 */
public class MyResponseFragment extends PageFragment {
    public MyResponseModel model;

    @Override public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // Recreated on every view creation, so a rebuilt view loads again instead of reusing the
        // old model.
        model = new MyResponseModel();
        loadContent(savedInstanceState);
    }

    public final void loadContent(Bundle savedInstanceState) {
        Context context = getContext();
        MyResponseModel model = this.model;//获取page类
        MyFeedbackLoader feedbackLoader = new MyFeedbackLoader(model);//加载数据
        ContentLoaderView contentLoaderView = new ContentLoaderView(contentFL, model, false) {
            @Override public void attachView(ContentLoaderView container, View view) {
            }
        };
        contentLoaderView.reloadListener = new ReloadListener() {
            @Override public void onReload() {
                // The retry builds a new loader and loader view over the same model.
                loadContent(savedInstanceState);//重新加载
            }
        };
        NetworkHelper.execute(context, feedbackLoader, contentLoaderView);//执行加载
    }
}
