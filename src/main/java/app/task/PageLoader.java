package app.task;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.log.ErrorLogger;
import network.NetworkHelper;
import task.LoaderBase;

/**
 * Loads one page of a ListWrapper through its PagedLoadTask and reports to the owner loader.
 */
public class PageLoader {
    /** 第一页的页码 */
    public static final int startPage = 1;
    public static final int defaultStatus = 0;

    public final Context context;
    public final LoaderBase owner;
    public ListWrapper listWrapper;
    public PagedLoadTask task;

    public PageLoader(Context context, LoaderBase owner) {
        this.context = context;
        this.owner = owner;
    }

    /**
     * Loads listWrapper.currentPage on a worker thread. The page's items reach the wrapper on the
     * main thread before the owner's refresh; onDone (may be null) runs after the owner's hooks.
     */
    public void load(final Runnable onDone) {
        final ListWrapper<?> wrapper = listWrapper;
        final PagedLoadTask task = this.task;
        final int page = wrapper.currentPage;
        NetworkHelper.execute(context, new TaskContext.TaskAction() {
            @Override public void onExecute(TaskContext ctx) {
                try {
                    ctx.showProgress("正在加载...");
                    final List<Object> target = new ArrayList<>();
                    task.loadPage(PageLoader.this, (List<Object>) wrapper.items, target, page, wrapper.pageSize);
                    ctx.post(() -> wrapper.onPageLoaded(target));
                    ctx.showSuccess("加载完成");
                } catch (Exception e) {
                    ErrorLogger.log("加载失败", e);
                    ctx.post(wrapper::onPageFailed);
                    ctx.showError(e);
                }
                if (onDone != null) ctx.post(onDone);
            }
        }, owner);
    }

    /**
     * Paging state over a model's list (the same list instance, which adapters show).
     */
    public static class ListWrapper<T> {
        /** loadMode: the next loaded page replaces the items instead of being appended */
        public static final int RELOAD = 3;

        public final List<T> items;
        public int startPage = PageLoader.startPage;
        /** The page being loaded, or the last one loaded. */
        public int currentPage = startPage - 1;
        /** Page to go back to when a RELOAD fails. */
        public int lastPage;
        public int loadMode;
        public int status;
        public int pageSize = 20;
        public boolean allLoaded;

        public ListWrapper(List items) {
            this.items = items;
        }

        public boolean isAllLoaded() {
            return allLoaded;
        }

        public void prepareNextPage() {
            currentPage++;
        }

        /**
         * 回到第一页：下次加载的第一页替换现有条目（RELOAD）。The items stay until then, so a list
         * showing them is never left with rows its adapter was not told about.
         */
        public void reset() {
            lastPage = currentPage;
            currentPage = startPage - 1;
            allLoaded = false;
            loadMode = RELOAD;
        }

        void onPageLoaded(List<Object> page) {
            if (loadMode == RELOAD) items.clear();
            loadMode = 0;
            items.addAll((List<T>) page);
            allLoaded = page.isEmpty();
        }

        /** The failed page stays next, so a retry loads it again. */
        void onPageFailed() {
            currentPage = loadMode == RELOAD ? lastPage : currentPage - 1;
            loadMode = 0;
        }
    }

    /**
     * 分页任务：把第page页的条目加入target。current为已加载的条目。运行在工作线程。
     */
    public abstract static class PagedLoadTask {
        public abstract void loadPage(PageLoader pageLoader, List<Object> current, List<Object> target, int page, int pageSize) throws Exception;
    }
}
