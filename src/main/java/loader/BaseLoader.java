/*
 * Loader base whose empty-state callback simply delegates to showEmpty.
 */
package loader;

import task.LoaderBase;

/**
 * 各个加载器的基类
 */
public class BaseLoader extends LoaderBase {
    /**
     * 使用showEmpty
     */
    @Override
    public void showEmptyState(Object message) {
        showEmpty(message);
    }
}
