/*
 * Shows the FAQ page: each time the view is created it makes a new FaqPage and loads it into
 * contentFL through NetworkHelper, with a retry hook that reruns the whole load.
 */
package app.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import network.NetworkHelper;

import app.movie.task.FaqLoadTask;
import app.movie.task.FaqPage;

import ui.PageFragment;

/**常见问题*/
public class FaqFragment extends PageFragment {
    public FaqPage model;

    @Override public void onViewCreated(View rootView, Bundle savedInstanceState) {
        model = new FaqPage();
        loadContent(savedInstanceState);
    }

    public final void loadContent(Bundle savedInstanceState) {
        Context context = getContext();
        FaqPage model = this.model;//获取page类
        FaqLoadTask faqDataLoadTask = new FaqLoadTask(model);//加载数据
        ContentLoaderView contentLoaderView = new ContentLoaderView(contentFL, model, false) {
            // Left empty because this page keeps no reference to the loaded view.
            @Override public void attachView(ContentLoaderView container, View view) {
            }
        };
        contentLoaderView.reloadListener = new ReloadListener() {
            @Override public void onReload() {
                // The retry builds a new task and loader view over the same model and passes on
                // the bundle from the first call.
                loadContent(savedInstanceState);//重新加载
            }
        };
        NetworkHelper.execute(context, faqDataLoadTask, contentLoaderView);//执行加载
    }
}
