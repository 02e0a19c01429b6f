/*
 * Retry handler for the RecyclerView footer: marks the next page and runs the loader's
 * ScrollHelper on the main thread; loadState must already be bound.
 */
package loader;

import task.Schedulers;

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
        recyclerLoader.loadState.prepareNextPage();
        Schedulers.MAIN_THREAD.run(recyclerLoader.scrollHelper);
    }
}
