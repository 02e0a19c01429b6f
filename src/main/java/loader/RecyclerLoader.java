/*
 * RecyclerView counterpart of the list loader: a status footer is handed to a FooterAdapter. A
 * scroll listener updates that footer and requests the next page when the list comes to rest on
 * its last item. bindLoader must run first, since it supplies the ListWrapper that refresh, the
 * scroll checks and the retry listener read, and it points the PageLoader at that same state and
 * task. Loading, error and empty callbacks only change the footer; refresh notifies whatever
 * adapter the RecyclerView holds, then shows the all-loaded or content state.
 */
package loader;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solravia.android.task_transponder.LoadListPageFooterView;

import recycler.FooterAdapter;
import util.ViewUtils;
import app.task.PageLoader;
import app.task.PageLoader.ListWrapper;
import app.task.PageLoader.PagedLoadTask;
import task.Schedulers;
import task.ScrollHelper;

/**
 * RecyclerView加载器，在底部显示加载更多的footer
 */
public class RecyclerLoader extends BaseLoader {
    public RecyclerView recyclerView;
    public ScrollHelper scrollHelper;
    public ListWrapper loadState;
    public FooterAdapter adapter;
    public PageLoader loader;
    public ReloadableView footer;

    public interface RecyclerLoadListener {}

    public RecyclerLoader(RecyclerView recyclerView, FooterAdapter adapter, RecyclerLoadListener recyclerLoadListener) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        footer = new LoadListPageFooterView(recyclerView.getContext());
        loader = new PageLoader(recyclerView.getContext(), this);
        scrollHelper = new ScrollHelper(recyclerView.getContext(), loader,this);
        View footerView = (View) footer;
        // The footer is detached from any previous parent and made visible before the adapter
        // receives it.
        if (footerView != null) {
            ViewUtils.removeFromParent(footerView);
            footerView.setVisibility(View.VISIBLE);
        }
        adapter.footerView = footerView;
        // The footer starts in the all-loaded state until a callback or a scroll changes it.
        footer.showAllLoaded();

        // 设置滚动监听器
        this.recyclerView.addOnScrollListener(new RecyclerScrollListener(this.recyclerView));

        // 设置重试监听器
        footer.setOnReloadListener(new RecyclerReloadListener(this));
    }

    @Override
    public void showEmptyState(Object message) {
        footer.showError(message);
    }

    /**
     * 错误状态
     */
    @Override
    public void showError(Object message) {
        footer.showError(message);
    }

    /**
     * 空状态
     */
    @Override
    public void showEmpty(Object message) {
        footer.showError(message);
    }

    /**
     * 显示加载中
     */
    @Override
    public void showLoading(Object message) {
        footer.showLoading();
    }

    @Override
    public void refresh(Object data) {
        // 通知更新视图，此处不一定是FooterAdapter
        if (recyclerView.getAdapter() != null) {
            // Both branches call notifyDataSetChanged; no flag holds back the next onScrolled,
            // which can then replace the footer state chosen below.
            if (recyclerView.getAdapter() instanceof FooterAdapter) {
                FooterAdapter adapter = (FooterAdapter) recyclerView.getAdapter();
                adapter.notifyDataSetChanged();
            } else {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        // 更新状态
        if (loadState.isAllLoaded()) {
            footer.showAllLoaded();
        } else {
            footer.showContent();
        }
    }

    /**
     * Applies the same footer rules as onScrolled outside a scroll event. When every row fits but
     * more pages remain, it also resets loadState.status to PageLoader.defaultStatus before
     * choosing the footer. For example, 4 children laid out for 4 adapter items gives all-loaded
     * when loadState has items, and content when it has none.
     */
    public final void updateFooterState() {
        if (loadState != null) {
            // 没有填满
            if (recyclerView.getChildCount() < recyclerView.getAdapter().getItemCount()) {
                if (loadState.isAllLoaded()) {
                    footer.showAllLoaded();
                } else {
                    footer.showLoading();
                }
            }
            // 更新footerView的外观
            else if (!loadState.isAllLoaded()) {
                ListWrapper state = loadState;
                int defaultStatus = PageLoader.defaultStatus;
                state.status = defaultStatus;
                if (state.items.size() > 0) {
                    footer.showAllLoaded();
                } else {
                    footer.showContent();
                }
            }
        }
    }

    /**
     * 根据滚动更新footer的状态，滚动到底时加载下一页
     */
    public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
        /**
         * The last-visible lookup below handles only these two managers, so any other is refused
         * here. A layout manager must therefore already be set when the loader is constructed.
         */
        public RecyclerScrollListener(RecyclerView recyclerView) {
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                    && !(recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
                throw new IllegalStateException("LayoutManager must be a instance of LinearLayoutManager or StaggeredGridLayoutManager");
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (loadState != null) {
                // 没有填满
                if (recyclerView.getChildCount() < recyclerView.getAdapter().getItemCount()) {
                    if (loadState.isAllLoaded()) {
                        footer.showAllLoaded();
                    } else {
                        footer.showLoading();
                    }
                }
                // 更新footerView的外观
                else if (!loadState.isAllLoaded()) {
                    if (loadState.items.size() > 0) {
                        footer.showAllLoaded();
                    } else {
                        footer.showContent();
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // 检测滚动到底，并触发回调
            if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getChildCount() < recyclerView.getAdapter().getItemCount()) {
                // Stays 0 if, by the time the list comes to rest, the manager is neither known
                // type.
                int lastVisibleItemPosition = 0;
                if (RecyclerLoader.this.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) RecyclerLoader.this.recyclerView.getLayoutManager();
                    lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                } else if (RecyclerLoader.this.recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) RecyclerLoader.this.recyclerView.getLayoutManager();
                    // Each span reports its own last visible item, so the largest is taken; spans
                    // reporting 7, 9 and 8 give 9.
                    int spanCount = manager.getSpanCount();
                    int[] lastPositions = new int[spanCount];
                    manager.findLastVisibleItemPositions(lastPositions);
                    if (spanCount > 0) {
                        int maxPosition = lastPositions[0];
                        for (int i = 0; i < spanCount; i++) {
                            maxPosition = Math.max(maxPosition, lastPositions[i]);
                        }
                        lastVisibleItemPosition = maxPosition;
                    }
                }
                // Fires only when the last item is visible, with the list idle and its items
                // overflowing the screen.
                // Like onScrolled, nothing happens until bindLoader sets loadState.
                if (loadState != null && lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                    if (loadState.isAllLoaded()) {
                        footer.showAllLoaded();
                    } else {
                        // While pageLoading is set no page is requested; only the footer
                        // changes.
                        if (scrollHelper.pageLoading) footer.showLoading();
                        else {
                            // Marks the next page and runs the ScrollHelper on the main thread,
                            // the same steps the retry listener takes.
                            loadState.prepareNextPage();
                            Schedulers.MAIN_THREAD.run(scrollHelper);
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run before refresh, which dereferences loadState without a null check. It also points
     * the PageLoader at the same state and task.
     */
    public final void bindLoader(ListWrapper state, PagedLoadTask task) {
        loadState = state;
        // The PageLoader gets the same ListWrapper object, so what it records there is what
        // isAllLoaded and items report to the footer checks.
        loader.listWrapper = state;
        loader.task = task;
    }
}
