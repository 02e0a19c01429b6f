package com.zenlalio.tomMovie;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import com.solravia.android.bus.EventBus;

import org.robolectric.TestLifecycleApplication;

/**
 * The application under Robolectric, which takes it in place of {@link TomMovieApp} by its name: the app itself, and
 * after each test a wait until what the test started has settled, so that no late result of one test reaches the next
 * while Robolectric sets that one up. Then the test's screens leave the event bus, as they would on closing, so that
 * none of them answers the next test's events (an old detail page reloading and playing on a login).
 */
public class TestTomMovieApp extends TomMovieApp implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        AppTestSupport.settle();
        try {
            Field registrations = EventBus.class.getDeclaredField("registrations");
            registrations.setAccessible(true);
            synchronized (EventBus.class) {
                ((List<?>) registrations.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
