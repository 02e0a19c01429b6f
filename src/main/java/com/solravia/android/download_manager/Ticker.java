/*
 * Runs periodic callbacks on one daemon scheduler thread shared by every caller.
 */
package com.solravia.android.download_manager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

/** Calls a consumer with a growing tick count every period, on one shared daemon thread. */
public final class Ticker {
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "download-ticker");
        thread.setDaemon(true);
        return thread;
    });

    public static void every(long period, TimeUnit unit, Consumer<Long> consumer) {
        // Each call gets its own counter, starting at 0.
        AtomicLong tick = new AtomicLong();
        // The first run comes one period after the call, with ticks 0, 1, 2 and so on; a slow
        // consumer delays the ticks of every schedule, since all share one thread.
        executor.scheduleAtFixedRate(() -> consumer.accept(tick.getAndIncrement()), period, period, unit);
    }
}
