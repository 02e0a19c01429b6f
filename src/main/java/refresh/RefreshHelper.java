package refresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.task.PageLoader;
import network.RefreshController;
import network.RefreshExecutor;

/**
 * Pull-to-refresh over a SmartRefreshLayout. A pull reloads the bound list from its first page (or
 * runs executor.task when one is set); when it succeeds, listener.onRefresh is called.
 */
public class RefreshHelper {
    public interface RefreshListener {
        void onRefresh(RefreshHelper helper);
    }

    public final SmartRefreshLayout refreshLayout;
    public final RefreshListener listener;
    public RefreshExecutor executor;
    public RefreshController controller;
    public PageLoader.ListWrapper listWrapper;
    public PageLoader.PagedLoadTask task;

    public RefreshHelper(SmartRefreshLayout refreshLayout, RefreshListener listener) {
        this.refreshLayout = refreshLayout;
        this.listener = listener;
        executor = new RefreshExecutor(refreshLayout.getContext(), this);
        controller = new RefreshController(refreshLayout.getContext(), executor, this);
    }

    public void bindLoader(PageLoader.ListWrapper listWrapper, PageLoader.PagedLoadTask task) {
        this.listWrapper = listWrapper;
        this.task = task;
    }
}
