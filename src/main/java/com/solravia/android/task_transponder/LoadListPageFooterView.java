package com.solravia.android.task_transponder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import loader.ReloadListener;
import loader.ReloadableView;

/**
 * Footer of a paged list: showLoading while a page loads, showAllLoaded once everything is
 * loaded, showContent when idle (blank), showError with a tap to retry.
 */
public class LoadListPageFooterView extends FrameLayout implements ReloadableView {
    public final ProgressBar progressBar;
    public final TextView tipTV;
    public ReloadListener reloadListener;

    public LoadListPageFooterView(Context context) {
        super(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        box.addView(progressBar);
        tipTV = new TextView(context);
        box.addView(tipTV);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final void show(boolean progress, String tip, boolean retry) {
        progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        // the loaders call this on every scroll callback, which a list's layout also sends: setting the
        // same text again would ask for another layout, and so on without end
        if (!tip.contentEquals(tipTV.getText())) tipTV.setText(tip);
        setOnClickListener(retry ? v -> {
            if (reloadListener != null) reloadListener.onReload();
        } : null);
        setClickable(retry);
    }

    @Override public void showAllLoaded() {
        show(false, "没有更多了", false);
    }

    @Override public void showContent() {
        show(false, "", false);
    }

    @Override public void showLoading() {
        show(true, "正在加载...", false);
    }

    @Override public void showError(Object message) {
        show(false, message + "，点击重试", true);
    }

    @Override public void setOnReloadListener(ReloadListener listener) {
        reloadListener = listener;
    }
}
