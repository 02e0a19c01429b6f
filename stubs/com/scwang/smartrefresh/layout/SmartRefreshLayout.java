package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stands in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout 1.1.x), the
 * pull-to-refresh container, which is not served under this package. Built on androidx
 * SwipeRefreshLayout: a pull calls the OnRefreshListener, setRefreshing(false) ends the refresh.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout {
    public OnRefreshListener refreshListener;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        refreshListener = listener;
    }

    /**
     * Shows the refresh indicator after delayed ms and, unless animationOnly, calls the listener
     * as a pull does. duration and dragRate only shape the real library's animation.
     */
    public boolean autoRefresh(int delayed, int duration, float dragRate, final boolean animationOnly) {
        postDelayed(new Runnable() {
            @Override public void run() {
                setRefreshing(true);
                if (!animationOnly && refreshListener != null) refreshListener.onRefresh();
            }
        }, delayed);
        return true;
    }
}
