/*
 * Registers listener objects with EventBus, either under a context or globally, then posts events
 * and records what each @Subscribe method receives and on which thread. The first test checks
 * scoping: a post to a context reaches only that context's subscribers, and a global post reaches
 * only global ones. The second test posts from a worker thread and compares the threads that the
 * default-mode and mode 1 subscribers ran on.
 */
package com.solravia.android.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Registration in a context or globally, posting to all or within one context, and the threads
 * subscribers run on.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    static class Ping {
    }

    static class Other {
    }

    static class Listener {
        final List<Object> received = new ArrayList<>();

        /**
         * The subscriber is private and takes only Ping, so the bus is expected to reach private
         * methods and to skip events of other types.
         */
        @Subscribe private void onPing(Ping ping) {
            received.add(ping);
        }
    }

    @Test
    public void anEventPostedWithinAContextReachesOnlyThatContextsSubscribers() {
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        Listener inFirst = new Listener();
        Listener inSecond = new Listener();
        Listener global = new Listener();
        // A view's context is often a wrapper of its activity: it counts as that activity.
        EventBus.register(new ContextThemeWrapper(first, 0), inFirst);
        EventBus.register(second, inSecond);
        EventBus.register(global);

        EventBus.post(first, new Ping());
        // Listener has no method for Other, so its count stays at 1.
        EventBus.post(first, new Other());
        assertEquals(1, inFirst.received.size());
        assertTrue(inSecond.received.isEmpty());
        assertTrue(global.received.isEmpty());

        EventBus.post(new Ping());
        assertEquals(1, global.received.size());
        // The global post leaves the context-registered listener untouched.
        assertEquals(1, inFirst.received.size());

        EventBus.unregister(first, inFirst);
        EventBus.post(first, new Ping());
        // After unregistering, posts to first no longer reach inFirst.
        assertEquals(1, inFirst.received.size());
    }

    static class ThreadRecorder {
        volatile Thread mainModeThread;
        volatile Thread backgroundModeThread;
        /**
         * The background subscriber counts this down, so the test can wait for it without idling
         * the main looper.
         */
        final CountDownLatch backgroundDone = new CountDownLatch(1);

        @Subscribe private void onMain(Ping ping) {
            mainModeThread = Thread.currentThread();
        }

        @Subscribe(mode = 1) private void onBackground(Ping ping) {
            backgroundModeThread = Thread.currentThread();
            backgroundDone.countDown();
        }
    }

    @Test
    public void subscribersRunOnTheMainThreadUnlessMarkedForTheBackground() throws Exception {
        ThreadRecorder recorder = new ThreadRecorder();
        EventBus.register(recorder);

        // Posted from a worker, as the login tasks do.
        Thread worker = new Thread(() -> EventBus.post(new Ping()));
        worker.start();
        worker.join();
        assertTrue(recorder.backgroundDone.await(5, TimeUnit.SECONDS));
        // Idling the main looper runs the default-mode subscriber, which is expected to be queued
        // onto the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(Looper.getMainLooper().getThread(), recorder.mainModeThread);
        assertNotSame(Looper.getMainLooper().getThread(), recorder.backgroundModeThread);
        // The background subscriber runs on neither the main thread nor the posting worker.
        assertNotSame(worker, recorder.backgroundModeThread);
        // Unregistering stops later posts in the same process from reaching this recorder.
        EventBus.unregister(recorder);
    }
}
