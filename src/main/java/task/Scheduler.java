package task;

/**
 * 任务调度器，见Schedulers
 */
public interface Scheduler extends SchedulerRunner {
}
