/*
 * Dismisses its ProcessDialog when dismissOnTouchOutside is set and a touch falls outside the
 * dialog's content view.
 */
package loader;

import android.view.MotionEvent;
import android.view.View;

public class DialogTouchListener implements View.OnTouchListener {
    public final ProcessDialog dialog;

    public DialogTouchListener(ProcessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (dialog.dismissOnTouchOutside) {
            View realContentView = dialog.contentView;

            int[] location = {0, 0};
            realContentView.getLocationInWindow(location);
            int left = location[0], top = location[1];
            int bottom = top + realContentView.getHeight(), right = left + realContentView.getWidth();

            // Strict comparisons make a touch lying exactly on an edge count as outside.
            boolean isClickContentView = event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom;

            if (!isClickContentView) dialog.dismiss();
        }
        // Returns false, so the event is never consumed, even after the dialog is dismissed.
        return false;
    }
}
