package com.zenlalio.tomMovie;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import com.zenlalio.tomMovie.domain.entity.User;

import app.cache.CacheConfig;
import server.StubServer;
import task.Schedulers;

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
     * Waits until the app has settled: no task runs on its worker pool and the main looper is idle, a few checks
     * in a row (loads that overlap write the same list).
     */
    public static void settle() throws Exception {
        Field field = Schedulers.DEFAULT.getClass().getDeclaredField("pool");
        field.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(Schedulers.DEFAULT);
        int[] quiet = {0};
        waitFor(() -> {
            boolean idle = pool.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] >= 3;
        });
    }
}
