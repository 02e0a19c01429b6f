/*
 * Footer retry handler for ListLoader: marks the next page and runs its ScrollHelper on the main
 * thread.
 */
package loader;

import task.Schedulers;

/**
 * 列表加载更多失败后点击重试的监听
 */
public class ListReloadListener implements ReloadListener {
    public final ListLoader list;

    public ListReloadListener(ListLoader list) {
        this.list = list;
    }

    @Override
    public void onReload() {
        list.loadState.prepareNextPage();
        Schedulers.MAIN_THREAD.run(list.scrollHelper);
    }
}
