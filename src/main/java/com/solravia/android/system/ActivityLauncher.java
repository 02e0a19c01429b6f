package com.solravia.android.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

import stack.ActivityStack;

/**
 * Starts activities from the current activity, or from the app context in a new task when there
 * is none, and finds and finishes tracked activities.
 */
public class ActivityLauncher {
    public static void start(Class<? extends Activity> clazz) {
        start(clazz, null);
    }

    public static void start(Class<? extends Activity> clazz, String key, Serializable value) {
        Bundle extras = new Bundle();
        extras.putSerializable(key, value);
        start(clazz, extras);
    }

    public static void start(Class<? extends Activity> clazz, Bundle extras) {
        Activity current = ActivityTracker.getCurrentActivity();
        Context context = current != null ? current : AppContext.context;
        Intent intent = new Intent(context, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (current == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The result comes back to the current activity; the last argument is not used.
     */
    public static void startForResult(Class<? extends Activity> clazz, int requestCode, Bundle extras, int mode) {
        Activity current = ActivityTracker.getCurrentActivity();
        Intent intent = new Intent(current, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        current.startActivityForResult(intent, requestCode);
    }

    /**
     * Finishes every living activity of this class.
     */
    public static void finish(Class<? extends Activity> clazz) {
        for (ActivityStack.Record record : ActivityStack.instance.records) {
            if (record.activity.getClass() == clazz) {
                record.activity.finish();
            }
        }
    }

    public static boolean isAlive(Class<? extends Activity> clazz) {
        return ActivityStack.instance.indexOf(clazz) != -1;
    }

    /**
     * The extras the current activity was started with, or null.
     */
    public static Bundle getExtras() {
        return ActivityTracker.getCurrentActivity().getIntent().getExtras();
    }
}
