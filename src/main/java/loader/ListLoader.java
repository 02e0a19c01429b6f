/*
 * Drives page-by-page loading for a ListView, with a status footer added as the list's last row.
 * The constructor builds the footer, a PageLoader and a ScrollHelper around this loader, and
 * installs its own scroll listener. Coming to rest at the bottom, or tapping retry on the footer,
 * advances loadState to the next page and runs the ScrollHelper on the main thread. Each state
 * callback sets ignoreNextScroll, so the next onScroll leaves the footer state it just chose
 * untouched.
 */
package loader;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.solravia.android.task_transponder.LoadListPageFooterView;

import app.task.PageLoader;
import app.task.PageLoader.ListWrapper;
import task.Schedulers;
import task.ScrollHelper;

/**
 * 列表加载器
 */
public class ListLoader extends BaseLoader {
    public ListView listView;
    public OnLoadRequestListener listener;
    public ScrollHelper scrollHelper;
    /**
     * Paging state read by the scroll listener, the retry listener and refresh; it must be set
     * before refresh runs or the list reaches its bottom.
     */
    public ListWrapper loadState;
    public AbsListView.OnScrollListener userScrollListener;
    public PageLoader loader;
    public ReloadableView footer;
    /**
     * Set by every state callback and cleared by the first onScroll after it, so a single scroll
     * event cannot overwrite the footer state just shown.
     */
    public boolean ignoreNextScroll;

    /**
     * 列表加载监听器
     */
    public interface OnLoadRequestListener {
        /**
         * 刷新时回调
         */
        void onLoadRequested(ListLoader loader);
    }

    @Override
    public void showEmptyState(Object message) {
        footer.showError(message);
        ignoreNextScroll = true;
    }

    /**
     * 错误状态
     */
    @Override
    public void showError(Object message) {
        footer.showError(message);
        ignoreNextScroll = true;
    }

    /**
     * 空状态
     */
    @Override
    public void showEmpty(Object message) {
        footer.showError(message);
        ignoreNextScroll = true;
    }

    /**
     * 显示加载中
     */
    @Override
    public void showLoading(Object message) {
        footer.showLoading();
        ignoreNextScroll = true;
    }

    @Override
    public void refresh(Object data) {
        // The listener is told first, before the adapter is notified and the footer updated.
        if (listener != null) listener.onLoadRequested(this);
        // 列表带有footer，实际的adapter被HeaderViewListAdapter包装
        if (listView.getAdapter() != null) {
            BaseAdapter adapter = (BaseAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
            adapter.notifyDataSetChanged();
        }
        // 更新状态
        if (loadState.isAllLoaded()) {
            footer.showAllLoaded();
        } else {
            footer.showContent();
        }
        ignoreNextScroll = true;
    }
    
    public ListLoader(ListView listView, OnLoadRequestListener onLoadRequestListener) {
        this.listView = listView;
        listener = onLoadRequestListener;
        footer = new LoadListPageFooterView(listView.getContext());
        loader = new PageLoader(listView.getContext(), this);
        scrollHelper = new ScrollHelper(listView.getContext(), loader, this);
        // The footer row carries no data, is not selectable and sits after all adapter rows, so
        // the last visible position equals getCount() minus one only when the footer is on screen.
        this.listView.addFooterView((View) footer, null, false);
        this.listView.setHeaderDividersEnabled(false);
        this.listView.setFooterDividersEnabled(false);
        this.listView.setVerticalScrollBarEnabled(false);
        footer.showContent();

        // 设置滚动监听器
        this.listView.setOnScrollListener(new ScrollListener());

        // 设置重试监听器
        footer.setOnReloadListener(new ListReloadListener(this));
    }

    /**
     * 设置滚动监听器
     */
    public final void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        // ListView keeps a single scroll listener and the internal one must keep that slot, so
        // callers register here and ScrollListener forwards every event.
        userScrollListener = onScrollListener;
    }

    /**
     * 把滚动事件转发给外部设置的监听器，并根据滚动更新footer的状态
     */
    public class ScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // 监听列表滚动，并触发回调
            if (userScrollListener != null) userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            if (loadState != null) {
                if (ignoreNextScroll) {
                    ignoreNextScroll = false;
                } else {
                    // 没有填满
                    if (visibleItemCount < totalItemCount) {
                        // For example, 30 rows with 8 visible means the list scrolls, so the
                        // footer shows loading unless every page is already in.
                        if (loadState.isAllLoaded()) {
                            footer.showAllLoaded();
                        } else {
                            footer.showLoading();
                        }
                    }
                    // 列表已有数据
                    else if (loadState.items.size() > 0) {
                        footer.showAllLoaded();
                    }
                    // 更新footerView的外观
                    else {
                        footer.showContent();
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // 监听列表滚动，并触发回调
            if (userScrollListener != null) userScrollListener.onScrollStateChanged(view, scrollState);
            // 检测滚动到底，并触发回调
            if (scrollState == SCROLL_STATE_IDLE && view.getChildCount() < view.getCount()) {
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (loadState.isAllLoaded()) {
                        footer.showAllLoaded();
                    } else {
                        // While pageLoading is set, no page is requested; only the footer
                        // changes.
                        if (scrollHelper.pageLoading) footer.showLoading();
                        else {
                            loadState.prepareNextPage();
                            Schedulers.MAIN_THREAD.run(scrollHelper);
                        }
                    }
                }
            }
        }
    }
}
