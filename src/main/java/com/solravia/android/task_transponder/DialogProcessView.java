/*
 * The loading view restyled for a dialog: its box gets a dark, rounded, translucent background and
 * its tip turns white.
 */
package com.solravia.android.task_transponder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 对话框中的进度视图：深色圆角框中的进度条和提示语
 */
public class DialogProcessView extends ContentDataLoaderLoadingView {
    public DialogProcessView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, about 80% opaque black.
        background.setColor(0xCC000000);
        // 8 dp radius, for example 24 px at density 3.
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        box.setBackground(background);
        tipTV.setTextColor(Color.WHITE);
    }
}
