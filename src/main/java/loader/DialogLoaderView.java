/*
 * Reports loader states through a ProcessDialog and toasts. showLoading builds the dialog on first
 * use from the factory and shows that same dialog on later calls. Error and empty messages appear
 * as long toasts, and showEmpty and dismissDialog close the dialog if one exists. The factory is
 * read from LoaderDefaults once, in the constructor, so later changes to the default do not reach
 * this instance.
 */
package loader;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

public class DialogLoaderView extends BaseLoader {
    public ProcessViewFactory factory;
    public ProcessDialog dialog;
    public Context context;

    public DialogLoaderView(Context context) {
        this.context = context;
        factory = LoaderDefaults.processViewFactory;
    }

    @Override
    public void showError(Object toast) {
        // The message is shown through its toString(), so it must not be null.
        Toast.makeText(context, toast.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void dismissDialog(Object toast) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showEmpty(Object toast) {
        Toast.makeText(context, toast.toString(), Toast.LENGTH_LONG).show();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showLoading(Object toast) {
        // The dialog is built only on the first call and reused after that, so a later call sets
        // its message on the view already shown.
        TipMessageView processView = dialog == null ? factory.createView(context) : (TipMessageView) dialog.contentView;
        processView.setTipMessage(toast);
        if (dialog == null) {
            // Arguments: no dimming, full size, centered, no dismissal on outside touch,
            // cancelable.
            ProcessDialog processDialog = new ProcessDialog(context, (View) processView, false, true, Gravity.CENTER, false, false);
            // An Android view can have only one parent, so the progress view is detached before it
            // is added to the dialog's root.
            if (processDialog.contentView.getParent() != null) {
                ((ViewGroup) processDialog.contentView.getParent()).removeView(processDialog.contentView);
            }
            FrameLayout root = new FrameLayout(processDialog.context);
            processDialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The window is as wide as the screen and fills the height, so the full-size root
            // covers the display.
            processDialog.getWindow().setLayout(processDialog.getContext().getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
            if (!processDialog.dimBackground) processDialog.getWindow().setDimAmount(0);

            FrameLayout.LayoutParams rootParams;
            // Here fullSize is true, so the progress view fills the root; the other branch keeps
            // the view's own size, or wraps content, at the dialog's gravity.
            if (processDialog.fullSize) {
                rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                ViewGroup.LayoutParams contentParams;
                if ((contentParams = processDialog.contentView.getLayoutParams()) == null) {
                    rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, processDialog.gravity);
                } else {
                    rootParams = new FrameLayout.LayoutParams(contentParams.width, contentParams.height, processDialog.gravity);
                }
            }

            root.addView(processDialog.contentView, rootParams);

            root.setOnTouchListener(new DialogTouchListener(processDialog));
            //设置触摸空白处是否隐藏对话框
            processDialog.setCancelable(processDialog.cancelable);
            dialog = processDialog;
        }
        dialog.show();
    }

    @Override
    public void updateTipMessage(Object toast) {
        // The dialog must already exist from showLoading; the message is applied only while it is
        // showing.
        if (dialog.isShowing()) {
            TipMessageView dialogProcessView = (TipMessageView) dialog.contentView;
            dialogProcessView.setTipMessage(toast);
        }
    }
}
