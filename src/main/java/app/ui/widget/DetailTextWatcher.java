/*
 * Text watcher that, after each edit, passes the input's current character count to a movie detail
 * view. It reaches that view through the binder's listener.
 */
package app.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenlalio.tomMovie.ui.view.MovieDetailView;

import detail.DetailInputListener;

public class DetailTextWatcher implements TextWatcher {
    public final TextInputBinder input;

    public DetailTextWatcher(TextInputBinder input) {
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        TextInputBinder.InputListener listener = input.listener;
        // Without a listener nothing is reported. A listener must be a DetailInputListener,
        // because its detailView is what receives the length.
        if (listener != null) {
            int length = input.editText.length();
            MovieDetailView.updateInputLength(((DetailInputListener) listener).detailView, length);
        }
    }
}
