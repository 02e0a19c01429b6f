/*
 * Adapter that lets Schedulers.DEFAULT be passed wherever a Scheduler instance is expected.
 */
package network;

import task.Scheduler;
import task.Schedulers;

/**
 * 在Schedulers.DEFAULT的工作线程上运行任务
 */
public class DefaultScheduler implements Scheduler {
    @Override public void run(Runnable runnable) {
        Schedulers.DEFAULT.run(runnable);
    }
}
