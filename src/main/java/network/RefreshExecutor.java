package network;

import android.content.Context;
import android.widget.Toast;

import app.task.PageLoader;
import app.task.TaskContext;
import refresh.RefreshHelper;
import task.LoaderBase;

/**
 * Runs a refresh and receives its result: ends the layout's refreshing, then calls the helper's
 * listener on success or toasts the error.
 */
public class RefreshExecutor extends LoaderBase {
    public final Context context;
    public final RefreshHelper helper;
    /** When set, a refresh runs this task instead of reloading the helper's list. */
    public TaskContext.TaskAction task;

    public RefreshExecutor(Context context, RefreshHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    public void execute() {
        PageLoader.ListWrapper wrapper = helper.listWrapper;
        if (task != null) {
            NetworkHelper.execute(context, task, this);
        } else if (wrapper != null) {
            // Same as a first load, but the items are replaced only once the page has come.
            wrapper.lastPage = wrapper.currentPage;
            wrapper.currentPage = wrapper.startPage - 1;
            wrapper.loadMode = PageLoader.ListWrapper.RELOAD;
            NetworkHelper.executePaged(context, wrapper, helper.task, this);
        } else {
            helper.refreshLayout.setRefreshing(false);
        }
    }

    @Override public void refresh(Object message) {
        helper.refreshLayout.setRefreshing(false);
        if (helper.listener != null) helper.listener.onRefresh(helper);
    }

    @Override public void showError(Object message) {
        helper.refreshLayout.setRefreshing(false);
        Toast.makeText(context, String.valueOf(message), Toast.LENGTH_SHORT).show();
    }
}
