/*
 * Implementations choose the thread and the moment; callers only hand the Runnable over.
 */
package task;

/**
 * 在某个线程上执行Runnable
 */
public interface SchedulerRunner {
    void run(Runnable runnable);
}
