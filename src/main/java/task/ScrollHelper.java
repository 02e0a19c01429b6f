package task;

import android.content.Context;

import app.task.PageLoader;
import loader.BaseLoader;

/**
 * Run on the main thread when a list reaches its end: loads the page the list state points at.
 */
public class ScrollHelper implements Runnable {
    public final PageLoader pageLoader;
    /** true while a page load runs */
    public boolean pageLoading;

    public ScrollHelper(Context context, PageLoader pageLoader, BaseLoader loader) {
        this.pageLoader = pageLoader;
    }

    @Override public void run() {
        pageLoading = true;
        pageLoader.load(() -> pageLoading = false);
    }
}
