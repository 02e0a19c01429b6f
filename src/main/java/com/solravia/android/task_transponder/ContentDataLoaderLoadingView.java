/*
 * Builds a padded box centred in the frame, with a spinner above a tip text. The box and the text
 * are public final so subclasses can restyle them.
 */
package com.solravia.android.task_transponder;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import loader.TipMessageView;

/**
 * 加载中视图：居中的进度条和提示语
 */
public class ContentDataLoaderLoadingView extends FrameLayout implements TipMessageView {
    public final LinearLayout box;
    public final TextView tipTV;

    public ContentDataLoaderLoadingView(Context context) {
        super(context);
        // Converts 16 dp to pixels; at density 2.0 this is 32 px on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        tipTV = new TextView(context);
        tipTV.setGravity(Gravity.CENTER);
        box.addView(tipTV);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override public void setTipMessage(Object message) {
        // Null clears the tip; any other object shows its toString.
        tipTV.setText(message == null ? "" : message.toString());
    }
}
