/*
 * A TextWatcher that hands every edit to its SearchBoxController, so the clear button's visibility
 * is recomputed once per change.
 */
package app.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows or hides the search box's clear button as the text changes.
 */
public class ClearTextWatcher implements TextWatcher {
    public final SearchBoxController controller;

    public ClearTextWatcher(SearchBoxController controller) {
        this.controller = controller;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only this callback acts, and it fires once the Editable already holds the new text.
     */
    @Override public void afterTextChanged(Editable s) {
        controller.updateClearVisibility();
    }
}
