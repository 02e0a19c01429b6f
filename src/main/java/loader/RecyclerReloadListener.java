package loader;

import task.Schedulers;
import task.Scheduler;
import task.SchedulerRunner;
import task.ScrollHelper;

/**
 * 列表加载更多失败后点击重试的监听
 */
public class RecyclerReloadListener implements ReloadListener {
    public final RecyclerLoader recyclerLoader;

    public RecyclerReloadListener(RecyclerLoader recyclerLoader) {
        this.recyclerLoader = recyclerLoader;
    }

    @Override
    public void onReload() {
        // Same order as reaching the end while scrolling: prepareNextPage first, then the scroll
        // helper runs on Schedulers.MAIN_THREAD.
        recyclerLoader.loadState.prepareNextPage();
        Scheduler scheduler = Schedulers.MAIN_THREAD;
        ScrollHelper scrollHelper = recyclerLoader.scrollHelper;
        ((SchedulerRunner) scheduler).run(scrollHelper);
    }
}
