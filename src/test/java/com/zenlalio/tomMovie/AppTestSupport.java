package com.zenlalio.tomMovie;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import com.zenlalio.tomMovie.domain.entity.User;

import app.cache.CacheConfig;
import server.StubServer;

/**
 * Test support: a fresh stub server for a test class, with the app's server setting pointed at it (call it in
 * {@code @BeforeClass}, before Robolectric creates the Application), and a wait for the app's worker threads.
 */
public final class AppTestSupport {
    public static StubServer server;

    public static StubServer startServer() throws IOException {
        if (server != null) {
            server.stop();
        }
        server = StubServer.start(0);
        System.setProperty("tommovie.baseUrl", "http://127.0.0.1:" + server.port());
        // A new server knows none of the old sessions: drop the one an earlier test class left in the cache.
        if (CacheConfig.initialized) {
            User.clearUserCache();
        }
        return server;
    }

    /** Idles the main looper, which the worker threads post back to, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the app has settled: every worker of a thread pool (the app's, the pre-loads', Glide's) waits for
     * work, no download thread runs and the main looper is idle, a few checks in a row.
     */
    public static void settle() {
        int[] quiet = {0};
        waitFor(() -> {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && Thread.getAllStackTraces().entrySet().stream()
                    .noneMatch(thread -> thread.getKey() != Thread.currentThread() && busy(thread.getKey(), thread.getValue()));
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] >= 3;
        });
    }

    private static boolean busy(Thread thread, StackTraceElement[] stack) {
        boolean poolWorker = false;
        for (StackTraceElement frame : stack) {
            // a worker waits for work in getTask; Glide's reference cleaner waits for garbage, not work
            if (frame.getMethodName().equals("getTask") || frame.getClassName().equals(ReferenceQueue.class.getName())) {
                return false;
            }
            poolWorker |= frame.getClassName().equals(ThreadPoolExecutor.class.getName()) && frame.getMethodName().equals("runWorker");
        }
        return poolWorker || thread.getName().startsWith("download-");
    }
}
