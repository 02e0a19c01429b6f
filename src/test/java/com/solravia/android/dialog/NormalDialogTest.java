/*
 * Builds NormalDialog around a view taken from a screen layout. It checks lookup and dismissal by
 * id through DialogManager, what happens when the same id is shown twice, and whether a click
 * beside the body closes the dialog, which depends on cancelOnTouchOutside. The same body moves
 * through three dialogs in turn, so each step depends on the one before having been dismissed.
 */
package com.solravia.android.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A dialog around a view of the screen's layout, found and dismissed by its id.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalDialogTest {

    @Test
    public void aShownDialogIsFoundAndDismissedByItsIdAndTouchesBesideItCloseItOnlyWhenAllowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        TextView body = new TextView(activity);
        // Hidden in the layout, yet expected to be shown once it is inside the dialog.
        body.setVisibility(View.GONE);
        screen.addView(body);

        NormalDialog.Builder builder = new NormalDialog.Builder(activity, body);
        builder.dialogId = "DIALOG_ID_SETRING";
        builder.cancelOnTouchOutside = false;
        NormalDialog dialog = builder.build();
        dialog.show();

        assertSame(dialog, DialogManager.find("DIALOG_ID_SETRING"));
        // Showing moves the body out of screen into the dialog's own container.
        assertNotSame(screen, body.getParent());
        assertTrue(body.isShown());
        ((View) body.getParent()).performClick();
        assertTrue(dialog.isShowing());
        DialogManager.dismiss("DIALOG_ID_SETRING");
        assertFalse(dialog.isShowing());
        assertNull(DialogManager.find("DIALOG_ID_SETRING"));

        // Shown again under the same id (the account screen binds anew on each return), the body
        // moves to a new dialog and the emptied one closes with it.
        NormalDialog first = builder.build();
        first.show();
        NormalDialog rebound = builder.build();
        rebound.show();
        // Showing a second dialog under the same id closes the first.
        assertFalse(first.isShowing());
        DialogManager.dismiss("DIALOG_ID_SETRING");
        assertFalse(rebound.isShowing());

        NormalDialog.Builder again = new NormalDialog.Builder(activity, body);
        again.dialogId = "COMMENT_DIALOG";
        NormalDialog second = again.build();
        second.show();
        ((View) body.getParent()).performClick();
        // The default builder allows closing by a touch beside the body, so this click closes the
        // dialog and removes it from DialogManager.
        assertFalse(second.isShowing());
        assertNull(DialogManager.find("COMMENT_DIALOG"));
    }
}
