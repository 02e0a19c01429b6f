package com.solravia.android.time;

import android.content.Context;

import com.solravia.android.system.AppContext;

/**
 * Reads the app's shared preferences.
 */
public class PreferenceUtils {
    /**
     * A key never written reads false. The second argument (always 1) is not used: the file is
     * private to the app.
     */
    public static boolean getBoolean(String key, int mode) {
        return AppContext.context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
