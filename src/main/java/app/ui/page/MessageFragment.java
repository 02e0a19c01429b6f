/*
 * Message page: each time the view is created it makes a new MessageModel and loads its notices
 * page by page into contentFL through NetworkHelper.executePaged, with a retry hook that reruns
 * the load.
 */
package app.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cellitem.MessageBean;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;
import app.task.PageLoader;

import app.movie.task.MessageModel;
import app.movie.task.NoticePageLoader;

import ui.PageFragment;

/**
 * 消息
 */
public class MessageFragment extends PageFragment {
    public MessageModel model;

    @Override public void onViewCreated(View rootView, Bundle savedInstanceState) {
        model = new MessageModel();
        loadContent(savedInstanceState);
    }

    public final void loadContent(Bundle savedInstanceState) {
        Context context = getContext();
        MessageModel model = this.model;//获取page类
        // The pager lives in the model, so it is handed to executePaged alongside the
        // NoticePageLoader built on that same model.
        PageLoader.ListWrapper<MessageBean> pager = model.pager;
        NoticePageLoader noticeLoader = new NoticePageLoader(model);//加载数据
        ContentLoaderView contentLoaderView = new ContentLoaderView(contentFL, model, false) {
            @Override public void attachView(ContentLoaderView container, View view) {
            }
        };
        contentLoaderView.reloadListener = new ReloadListener() {
            @Override public void onReload() {
                // The retry reuses this.model, so the same pager object is passed again.
                loadContent(savedInstanceState);//重新加载
            }
        };
        NetworkHelper.executePaged(context, pager, noticeLoader, contentLoaderView);//执行加载
    }
}
