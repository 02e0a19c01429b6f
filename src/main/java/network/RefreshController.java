/*
 * Registration happens in the constructor, so creating the controller is all the wiring needed;
 * each refresh callback then calls executor.execute() once.
 */
package network;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import refresh.RefreshHelper;

/**
 * Listens to the helper's layout: a pull runs the executor.
 */
public class RefreshController implements SwipeRefreshLayout.OnRefreshListener {
    public final RefreshExecutor executor;

    public RefreshController(Context context, RefreshExecutor executor, RefreshHelper helper) {
        this.executor = executor;
        helper.refreshLayout.setOnRefreshListener(this);
    }

    @Override public void onRefresh() {
        executor.execute();
    }
}
