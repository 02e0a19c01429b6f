package com.zenlalio.tomMovie;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * The application under Robolectric, which takes it in place of {@link TomMovieApp} by its name: the app itself, and
 * after each test a wait until what the test started has settled, so that no late result of one test reaches the next
 * while Robolectric sets that one up.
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
    }
}
