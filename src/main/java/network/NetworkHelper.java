package network;

import android.content.Context;

import app.task.PageLoader;
import app.task.TaskContext;
import task.LoaderBase;
import task.Scheduler;
import task.Schedulers;

/**
 * Runs a task off the main thread; what it reports reaches the loader on the main thread.
 */
public final class NetworkHelper {
    public static void execute(Context context, TaskContext.TaskAction action, LoaderBase loader) {
        execute(context, action, loader, Schedulers.DEFAULT, false);
    }

    /**
     * Runs the task on the given scheduler. Every caller passes false; the flag's meaning is not
     * known and it changes nothing.
     */
    public static void execute(Context context, final TaskContext.TaskAction action, LoaderBase loader, Scheduler scheduler, boolean flag) {
        final TaskContext ctx = new TaskContext(loader);
        scheduler.run(new Runnable() {
            @Override public void run() {
                action.onExecute(ctx);
            }
        });
    }

    public static void execute(Context context, TaskContext.TaskAction action, LoaderBase loader, Scheduler scheduler, LoadPolicy.Mode mode) {
        execute(context, action, loader, scheduler, false);
    }

    /**
     * Loads the page after wrapper.currentPage through the task.
     */
    public static void executePaged(Context context, PageLoader.ListWrapper<?> wrapper, PageLoader.PagedLoadTask task, LoaderBase loader) {
        wrapper.prepareNextPage();
        PageLoader pageLoader = new PageLoader(context, loader);
        pageLoader.listWrapper = wrapper;
        pageLoader.task = task;
        pageLoader.load(null);
    }
}
