package app.task;

import task.LoaderBase;
import task.Schedulers;

/**
 * Handed to a running task. Its reports are passed to the loader (listener) on the main thread.
 */
public class TaskContext {
    public interface TaskAction {
        /** Runs on a worker thread. */
        void onExecute(TaskContext ctx);
    }

    /** Receives the reports; may be null. */
    public LoaderBase listener;

    public TaskContext(LoaderBase listener) {
        this.listener = listener;
    }

    /** Runs the runnable on the main thread. */
    public void post(Runnable runnable) {
        Schedulers.MAIN_THREAD.run(runnable);
    }

    /** 任务开始 */
    public void showProgress(final Object message) {
        post(new Runnable() {
            @Override public void run() {
                if (listener != null) listener.showLoading(message);
            }
        });
    }

    /** 任务成功 */
    public void showSuccess(final Object message) {
        post(new Runnable() {
            @Override public void run() {
                if (listener == null) return;
                listener.refresh(message);
                listener.onSuccess(message);
                listener.dismissDialog(message);
            }
        });
    }

    /** 任务失败；error为异常时交给加载器的是它的消息 */
    public void showError(Object error) {
        final Object message = error instanceof Exception && ((Exception) error).getMessage() != null
                ? ((Exception) error).getMessage() : String.valueOf(error);
        post(new Runnable() {
            @Override public void run() {
                if (listener == null) return;
                listener.showError(message);
                listener.onFail(message);
                listener.dismissDialog(message);
            }
        });
    }
}
