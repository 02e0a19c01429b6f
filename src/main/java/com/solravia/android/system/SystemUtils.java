package com.solravia.android.system;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;


/**
 * Permissions, the gallery, the soft keyboard, the browser and the app's own name and version.
 */
public class SystemUtils {
    /**
     * When the back key was last pressed on the main screen.
     */
    public static long lastBackPressTime;

    /**
     * Calls onGranted at once when every permission is held; otherwise asks the user through the
     * current activity and calls onGranted or onDenied with the answer.
     */
    public static void requestPermissions(PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(AppContext.context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        fragment.permissions = missing.toArray(new String[0]);
        ActivityTracker.getCurrentActivity().getFragmentManager().beginTransaction().add(fragment, "permissions").commitAllowingStateLoss();
    }

    public static void saveToGallery(File file, String name, Runnable done) {
        try {
            MediaStore.Images.Media.insertImage(AppContext.context.getContentResolver(), file.getAbsolutePath(), name, null);
        } catch (FileNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        done.run();
    }

    public static void saveToGallery(Bitmap bitmap, String title, Runnable done) {
        MediaStore.Images.Media.insertImage(AppContext.context.getContentResolver(), bitmap, title, null);
        done.run();
    }

    public static String getVersionName() {
        try {
            return AppContext.context.getPackageManager().getPackageInfo(AppContext.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getAppName() {
        return AppContext.context.getApplicationInfo().loadLabel(AppContext.context.getPackageManager()).toString();
    }

    public static void hideKeyboard() {
        Activity activity = ActivityTracker.getCurrentActivity();
        View focus = activity.getWindow().getDecorView();
        inputMethodManager().hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void showKeyboard(EditText editText) {
        editText.requestFocus();
        inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Opens the URL in the browser (or whichever app handles it).
     */
    public static void openUrl(String url) {
        Activity current = ActivityTracker.getCurrentActivity();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (current == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        (current != null ? current : AppContext.context).startActivity(intent);
    }

    private static InputMethodManager inputMethodManager() {
        return (InputMethodManager) AppContext.context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Told the user's answer to a permission request.
     */
    public abstract static class PermissionCallback {
        public void onDenied() {
        }

        public void onGranted() {
        }
    }

    /**
     * Asks for the permissions on behalf of SystemUtils and removes itself with the answer.
     */
    public static class PermissionFragment extends Fragment {
        PermissionCallback callback;
        String[] permissions;

        @Override public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the system without a request: nothing to ask.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty answer means the request was cancelled.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }
}
