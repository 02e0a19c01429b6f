/*
 * Feedback page: each time the view is created it makes a new FeedbackModel and loads it into
 * contentFL through NetworkHelper, with a retry hook that runs the load again from scratch.
 */
package app.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;

import app.movie.task.FeedbackLoader;
import app.movie.task.FeedbackModel;

import ui.PageFragment;

/**
 * 意见反馈
 */
public class FeedbackFragment extends PageFragment {
    public FeedbackModel model;

    @Override public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // Set before loadContent, which reads this.model.
        model = new FeedbackModel();
        loadContent(savedInstanceState);
    }

    public final void loadContent(Bundle savedInstanceState) {
        Context context = getContext();
        FeedbackModel model = this.model;//获取page类
        FeedbackLoader feedbackLoader = new FeedbackLoader(model);//加载数据
        ContentLoaderView contentLoaderView = new ContentLoaderView(contentFL, model, false) {
            @Override public void attachView(ContentLoaderView container, View view) {
            }
        };
        contentLoaderView.reloadListener = new ReloadListener() {
            @Override public void onReload() {
                // The retry makes a new FeedbackLoader and loader view over the same model,
                // reusing the bundle from the first call.
                loadContent(savedInstanceState);//重新加载
            }
        };
        NetworkHelper.execute(context, feedbackLoader, contentLoaderView);//执行加载
    }
}
