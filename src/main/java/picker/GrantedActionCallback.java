/*
 * Permission callback whose onGranted runs the stored action directly; any other outcome is left
 * to the SystemUtils.PermissionCallback base class.
 */
package picker;

import android.app.Activity;

import com.solravia.android.system.SystemUtils;

/**
 * Runs the action once the permissions are granted.
 */
public class GrantedActionCallback extends SystemUtils.PermissionCallback {
    public final Activity activity;
    public final Runnable action;

    public GrantedActionCallback(Activity activity, Runnable action) {
        this.activity = activity;
        this.action = action;
    }

    @Override public void onGranted() {
        action.run();
    }
}
