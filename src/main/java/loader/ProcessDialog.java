/*
 * Dialog in the CustomDialog style that carries the layout and touch options read by
 * DialogLoaderView and DialogTouchListener. show and dismiss record it in
 * DialogManager.shownDialogs while locking on the manager instance. Both are final, so subclasses
 * cannot skip that bookkeeping.
 */
package loader;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.solravia.android.task_transponder.R;

public class ProcessDialog extends Dialog {
    public View contentView;
    /**
     * These defaults are always replaced by the constructor's arguments.
     */
    public int gravity = Gravity.CENTER;
    public boolean dismissOnTouchOutside = true;
    public boolean cancelable = true;
    public Context context;
    public boolean dimBackground;
    public boolean fullSize;

    public ProcessDialog(Context context, View contentView, boolean dimBackground, boolean fullSize, int gravity, boolean dismissOnTouchOutside, boolean cancelable) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.contentView = contentView;
        this.dimBackground = dimBackground;
        this.fullSize = fullSize;
        this.gravity = gravity;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.cancelable = cancelable;
    }

    @Override
    public final void dismiss() {
        DialogManager manager = DialogManager.INSTANCE;
        synchronized (manager) {
            manager.shownDialogs.remove(this);
        }

        // The entry is removed before the platform dismisses the window; removing a dialog that
        // was never added leaves the list unchanged.
        super.dismiss();
    }

    @Override
    public final void show() {
        DialogManager manager = DialogManager.INSTANCE;
        synchronized (manager) {
            manager.shownDialogs.add(this);
        }

        super.show();
    }
}
