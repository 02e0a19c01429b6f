/*
 * Click handler for the clear button that empties the EditText of the SearchBoxController it
 * holds.
 */
package app.ui.widget;

import android.view.View;

public class ClearClickListener implements View.OnClickListener {
    public final SearchBoxController controller;

    public ClearClickListener(SearchBoxController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.editText.setText("");
    }
}
