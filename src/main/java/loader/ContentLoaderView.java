/*
 * Shows one of three full-screen states inside a container: a loading view, a failure view with a
 * reload hook, or a content view. The content view is built by reflection from the request's model
 * class and bound to the request through ModelBinder. Every state goes through
 * ViewUtils.attachFullScreen, so each one replaces whatever the container held. The immediate flag
 * decides whether the content view is built once in the constructor and rebound on each refresh,
 * or rebuilt on every refresh with a loading view shown before it.
 */
package loader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.model.Model;
import app.model.ModelBinder;

import com.solravia.android.task_transponder.ContentDataLoaderFailedView;
import com.solravia.android.task_transponder.ContentDataLoaderLoadingView;

/**
 * 加载页视图
 */
public class ContentLoaderView extends BaseLoader {
    public ViewGroup container;
    public Model request;
    public boolean immediate;
    /**
     * Current content view; it must implement ModelBinder, because refresh casts it to bind the
     * request.
     */
    public View contentView;
    /**
     * Handed to every failure view when it is created, so it must be set before showError or
     * showEmpty for retries to reach it.
     */
    public ReloadListener reloadListener;
    
    /**
     * @param immediate 传入true时会在构造时创建视图并在reload时重复使用，传入false时会在reload时重新构造视图
     */
    public ContentLoaderView(ViewGroup container, Model request, boolean immediate) {
        this.container = container;
        this.request = request;
        this.immediate = immediate;
        if (immediate) {
            // 立即加载时，构造这个循环重复利用的视图
            contentView = ViewUtils.instantiateView(container.getContext(), request.getModelClass());
            attachView(this, contentView);
            ViewUtils.attachFullScreen(contentView, container);
        }
    }
    
    /**
     * 显示错误视图
     * @param message message为错误信息
     */
    @Override public void showError(Object message) {
        Context context = container.getContext();
        ContentDataLoaderFailedView contentDataLoaderFailedView = new ContentDataLoaderFailedView(context);
        contentDataLoaderFailedView.setOnReloadListener(reloadListener);
        contentDataLoaderFailedView.setTipMessage(message);
        ViewUtils.attachFullScreen(contentDataLoaderFailedView, container);
    }

    /**
     * 显示失败视图
     */
    @Override public void showEmpty(Object message) {
        Context context = container.getContext();
        ContentDataLoaderFailedView contentDataLoaderFailedView = new ContentDataLoaderFailedView(context);
        contentDataLoaderFailedView.setOnReloadListener(reloadListener);
        contentDataLoaderFailedView.setTipMessage(message);
        ViewUtils.attachFullScreen(contentDataLoaderFailedView, container);
    }

    /**
     * 显示加载页视图
     * @param message message为加载提示
     */
    @Override
    public void showLoading(Object message) {
        // In immediate mode the content view already fills the container, so no loading view
        // replaces it.
        if (!immediate) {
            Context context = container.getContext();
            ContentDataLoaderLoadingView contentDataLoaderLoadingView = new ContentDataLoaderLoadingView(context);
            contentDataLoaderLoadingView.setTipMessage(message);
            ViewUtils.attachFullScreen(contentDataLoaderLoadingView, container);
        }
    }

    @Override
    public void refresh(Object condition) {
        if (immediate) {
            ((ModelBinder) contentView).bind(request);
        } else {
            ((ModelBinder) (contentView = ViewUtils.instantiateView(container.getContext(), request.getModelClass()))).bind(request);
            attachView(this, contentView);
            ViewUtils.attachFullScreen(contentView, container);
        }
    }

    @Override public void updateTipMessage(Object message) {
        // The message reaches only the container's first child, and only when that child
        // implements TipMessageView; otherwise it is dropped.
        if (container.getChildCount() > 0 && container.getChildAt(0) instanceof TipMessageView) {
            TipMessageView toast = (TipMessageView) container.getChildAt(0);
            toast.setTipMessage(message);
        }
    }

    public void attachView(ContentLoaderView contentLoaderView, View view) {
        // 本类中没有实现
        throw null;
    }
}
