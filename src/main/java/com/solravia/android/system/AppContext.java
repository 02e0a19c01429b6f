package com.solravia.android.system;

import android.content.Context;

/**
 * The application context, set by the Application, and the app-wide back-press interval.
 */
public class AppContext {
    public static Context context;
    /**
     * Two back presses within this many milliseconds leave the app.
     */
    public static long backPressInterval = 2000;
}
