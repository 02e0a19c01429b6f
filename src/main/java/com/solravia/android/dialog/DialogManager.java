package com.solravia.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The dialogs now shown, by id.
 */
public class DialogManager {
    static final Map<String, Dialog> shown = new HashMap<>();

    public static void dismiss(String dialogId) {
        Dialog dialog = shown.get(dialogId);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The dialog shown under this id, or null.
     */
    public static Dialog find(String dialogId) {
        return shown.get(dialogId);
    }

    /**
     * Shows a view of a screen's layout (hidden there) as a dialog; a touch beside it closes it.
     */
    public static void showViewDialog(Context context, View view) {
        new NormalDialog.Builder(context, view).build().show();
    }
}
