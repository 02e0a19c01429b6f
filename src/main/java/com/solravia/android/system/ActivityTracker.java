package com.solravia.android.system;

import android.app.Activity;
import android.content.Intent;

import com.solravia.android.bus.EventBus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import event.DataEvent;
import inject.ViewInjector;
import stack.ActivityStack;

/**
 * Keeps the living activities, injects each one as it is created and hands activity results on
 * as events.
 */
public class ActivityTracker {
    private static final Map<Integer, ResultEvent> expected = new HashMap<>();

    /**
     * Records the activity, injects its layout, views and click methods and registers it on the
     * bus, within its own context and globally.
     */
    public static void register(Activity activity) {
        ActivityStack.instance.records.add(new ActivityStack.Record(activity));
        ViewInjector.injectLayout(activity);
        ViewInjector.injectViews(activity);
        ViewInjector.injectListeners(activity);
        EventBus.register(activity, activity);
        EventBus.register(activity);
    }

    public static void unregister(Activity activity) {
        for (Iterator<ActivityStack.Record> it = ActivityStack.instance.records.iterator(); it.hasNext(); ) {
            if (it.next().activity == activity) {
                it.remove();
            }
        }
        EventBus.unregister(activity, activity);
        EventBus.unregister(activity);
    }

    /**
     * The activity created last that is not yet destroyed, or null.
     */
    public static Activity getCurrentActivity() {
        List<ActivityStack.Record> records = ActivityStack.instance.records;
        return records.isEmpty() ? null : records.get(records.size() - 1).activity;
    }

    public static void finishCurrentActivity() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The result for this request code becomes the event made here instead of a DataEvent.
     */
    public static void expect(int requestCode, ResultEvent resultEvent) {
        expected.put(requestCode, resultEvent);
    }

    /**
     * A successful result is posted within the receiving activity: as the expected event, or as a
     * DataEvent with the returned extras.
     */
    public static void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ResultEvent resultEvent = expected.remove(requestCode);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Object event;
        try {
            event = resultEvent != null ? resultEvent.create(requestCode, data)
                    : new DataEvent(requestCode, data == null ? null : data.getExtras());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        EventBus.post(activity, event);
    }

    public interface ResultEvent {
        Object create(int requestCode, Intent data) throws Exception;
    }
}
