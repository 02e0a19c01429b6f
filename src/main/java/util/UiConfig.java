package util;

import android.view.Gravity;

/**
 * App-wide UI settings.
 */
public class UiConfig {
    public static class ToastConfig {
        /**
         * Where ViewUtils.showToast puts the app's toasts.
         */
        public static int gravity = Gravity.CENTER;
    }
}
