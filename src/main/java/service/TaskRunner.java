package service;

import android.content.Context;

/**
 * Started while the discovery page is visible and stopped when it is hidden. What it ran is not
 * known; it only records the context it was started with.
 */
public class TaskRunner {
    public static final TaskRunner instance = new TaskRunner();

    public Context context;

    public void start(Context context) {
        this.context = context;
    }

    public void stop(Context context) {
        if (this.context == context) this.context = null;
    }
}
