/*
 * Builds, in code, a box centred in the frame that holds a message text above a retry button.
 * setTipMessage fills the text, and setOnReloadListener stores the listener that the button calls.
 * The box wraps its content, so it stays centred however large the frame is.
 */
package com.solravia.android.task_transponder;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import loader.ReloadListener;
import loader.ReloadNotifier;
import loader.TipMessageView;

/**
 * 加载失败视图：错误信息和重试按钮
 */
public class ContentDataLoaderFailedView extends FrameLayout implements TipMessageView, ReloadNotifier {
    public final TextView tipTV;
    public final Button retryBT;
    public ReloadListener reloadListener;

    public ContentDataLoaderFailedView(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        tipTV = new TextView(context);
        tipTV.setGravity(Gravity.CENTER);
        box.addView(tipTV);
        retryBT = new Button(context);
        retryBT.setText("重新加载");
        // The listener field is read at click time, so a listener set after construction is used;
        // with none set the click does nothing.
        retryBT.setOnClickListener(v -> {
            if (reloadListener != null) reloadListener.onReload();
        });
        box.addView(retryBT);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override public void setTipMessage(Object message) {
        // Null clears the text; any other object shows its toString.
        tipTV.setText(message == null ? "" : message.toString());
    }

    @Override public void setOnReloadListener(ReloadListener listener) {
        reloadListener = listener;
    }
}
