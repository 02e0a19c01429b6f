/*
 * Holds one shared instance whose map stores any object against an Activity; nothing here reads or
 * clears it.
 */
package com.solravia.android.image;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ActivityTagStore {
    public static final ActivityTagStore instance = new ActivityTagStore();

    public Map<Activity, Object> tagsByActivity;

    public ActivityTagStore() {
        tagsByActivity = new HashMap<Activity, Object>();
    }
}
