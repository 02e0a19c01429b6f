package util;

import android.content.Context;
import android.view.View;

/**
 * For views laid out under a transparent status bar.
 */
public class StatusBarUtils {
    /**
     * Adds the status bar's height to the view's top padding.
     */
    public static void fitStatusBar(Context context, View view) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
