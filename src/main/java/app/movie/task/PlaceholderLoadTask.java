/*
 * Loads nothing for the advice page. It shows progress and then success on the task context,
 * keeping the same load-and-report cycle as the data tasks.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;

public class PlaceholderLoadTask implements TaskContext.TaskAction {
    public PlaceholderLoadTask(AdvicePage model) { }
    @Override public void onExecute(TaskContext taskContext) {
        try {
            String progressMsg = "正在加载...";
            taskContext.showProgress(progressMsg);

            String successMsg = "加载完成";
            taskContext.showSuccess(successMsg);
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            taskContext.showError(e);
        }
    }
}
