/*
 * Attaches a DetailTextWatcher so each edit of the EditText reports its length through listener.
 * InputListener declares no methods.
 */
package app.ui.widget;

import android.widget.EditText;

public final class TextInputBinder {
    public EditText editText;
    public InputListener listener;

    public TextInputBinder(InputListener listener, EditText editText) {
        this.listener = listener;
        this.editText = editText;
        editText.addTextChangedListener(new DetailTextWatcher(this));
    }

    public interface InputListener {
    }
}
