/*
 * Callers pick one of two fixed Scheduler instances by field. Each wraps one resource that is
 * created when the class loads, so every caller shares the same Handler or the same pool.
 */
package task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * MAIN_THREAD posts to the main looper; DEFAULT runs on a shared pool of daemon worker threads.
 */
public final class Schedulers {
    public static final Scheduler MAIN_THREAD = new Scheduler() {
        final Handler handler = new Handler(Looper.getMainLooper());

        @Override public void run(Runnable runnable) {
            // post always queues the runnable, even when called on the main thread, so it never
            // runs inline.
            handler.post(runnable);
        }
    };

    public static final Scheduler DEFAULT = new Scheduler() {
        final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "task");
            // Daemon threads do not keep the JVM alive once only they remain.
            thread.setDaemon(true);
            return thread;
        });

        @Override public void run(Runnable runnable) {
            pool.execute(runnable);
        }
    };
}
