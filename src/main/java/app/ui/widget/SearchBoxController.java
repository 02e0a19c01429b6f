/*
 * Wires an EditText to a clear view. The clear view is visible only while there is text, a click
 * on it empties the field, and listener.onClear fires each time updateClearVisibility finds the
 * field empty.
 */
package app.ui.widget;

import android.view.View;
import android.widget.EditText;
import util.ViewUtils;

public final class SearchBoxController {
    public EditText editText;
    public View clearView;
    public Listener listener;

    public SearchBoxController(EditText editText, View clearView) {
        this.editText = editText;
        this.clearView = clearView;
        // Runs once so the clear view matches the initial text. listener is still null here, so
        // onClear cannot fire yet.
        updateClearVisibility();
        editText.addTextChangedListener(new ClearTextWatcher(this));
        clearView.setOnClickListener(new ClearClickListener(this));
    }

    public final void updateClearVisibility() {
        clearView.setVisibility(ViewUtils.isEmpty(editText) ? View.INVISIBLE : View.VISIBLE);
        if (listener != null && ViewUtils.isEmpty(editText)) {
            listener.onClear();
        }
    }

    public interface Listener {
        default void onClear() {}
    }
}
