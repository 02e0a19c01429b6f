package com.zenlalio.tomMovie.ui.vcedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The field a received verification code is typed into (bind-phone dialog, set-password screen).
 */
public class VerificationCodeEditText extends EditText {
    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
