/*
 * Builds an AlertDialog from a fixed title, message and button count, and records it in
 * DialogManager's shared map under dialogId while it is shown. build must run before show, because
 * show puts and shows the dialog that build creates.
 */
package com.solravia.android.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A title and a message with a confirm button, and a cancel button when buttonCount is 2. The
 * listener is told when confirm is pressed.
 */
public class MessageDialog {
    public final Activity activity;
    public final String dialogId;
    public final String title;
    public final String message;
    public final int buttonCount;
    public final DialogInterface.OnClickListener listener;
    public AlertDialog dialog;

    public MessageDialog(Activity activity, String dialogId, String title, String message, int buttonCount, DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.dialogId = dialogId;
        this.title = title;
        this.message = message;
        this.buttonCount = buttonCount;
        this.listener = listener;
    }

    public void build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("确定", listener);
        if (buttonCount == 2) {
            // With a null listener the cancel button only closes the dialog.
            builder.setNegativeButton("取消", null);
        }
        dialog = builder.create();
        dialog.setOnDismissListener(d -> {
            // Removes the entry only if it still points to this dialog, so dismissing an older
            // dialog does not drop a newer one shown under the same id.
            if (DialogManager.shown.get(dialogId) == dialog) {
                DialogManager.shown.remove(dialogId);
            }
        });
    }

    public void show() {
        DialogManager.shown.put(dialogId, dialog);
        dialog.show();
    }
}
