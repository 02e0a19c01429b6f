/*
 * Notice page: each time the view is created it makes a new NoticeModel and loads it into
 * contentFL with NoticeLoader through NetworkHelper, with a retry hook that reruns the load.
 */
package app.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;

import app.movie.task.NoticeLoader;
import app.movie.task.NoticeModel;

import ui.PageFragment;

/**
 * 公告
 */
public class NoticeFragment extends PageFragment {
    public NoticeModel model;

    @Override public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // Must be set before loadContent, which builds the loader and view from this.model.
        model = new NoticeModel();
        loadContent(savedInstanceState);
    }

    public final void loadContent(Bundle savedInstanceState) {
        Context context = getContext();
        NoticeModel model = this.model;//获取page类
        NoticeLoader noticeLoader = new NoticeLoader(model);//加载数据
        ContentLoaderView contentLoaderView = new ContentLoaderView(contentFL, model, false) {
            @Override public void attachView(ContentLoaderView container, View view) {
            }
        };
        contentLoaderView.reloadListener = new ReloadListener() {
            @Override public void onReload() {
                // The retry passes the bundle captured from the first call and keeps the same
                // model.
                loadContent(savedInstanceState);//重新加载
            }
        };
        NetworkHelper.execute(context, noticeLoader, contentLoaderView);//执行加载
    }
}
