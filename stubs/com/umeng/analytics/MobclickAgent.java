package com.umeng.analytics;

import android.content.Context;

/**
 * Stands in for Umeng's MobclickAgent (com.umeng.umsdk:analytics, not served): the app reports
 * page sessions to an analytics service that is not part of this build, so the calls do nothing.
 */
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
