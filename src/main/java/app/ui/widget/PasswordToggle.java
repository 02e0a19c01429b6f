/*
 * Couples a password EditText with an eye icon. Tapping the icon flips visible, and refreshState
 * reapplies both the icon and the text transformation. The field starts masked because visible
 * defaults to false.
 */
package app.ui.widget;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenlalio.tomMovie.app.release.R;

public class PasswordToggle {
    public EditText editText;
    public ImageView toggleIcon;
    public boolean visible;

    public PasswordToggle(int normalDrawable, int selectedDrawable, EditText editText, ImageView toggleIcon) {
        this.editText = editText;
        this.toggleIcon = toggleIcon;
        refreshState();
        toggleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                visible = !visible;
                refreshState();
            }
        });
    }

    public final void refreshState() {
        toggleIcon.setImageResource(visible ? R.drawable.login_eye_open : R.drawable.login_eye_close);
        // The caret position is saved before the transformation method changes and restored after
        // it, so the cursor stays where the user left it.
        int inputPos = editText.getSelectionStart();
        editText.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        editText.setSelection(inputPos);
    }
}
