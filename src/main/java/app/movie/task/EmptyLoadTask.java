/*
 * Reports progress and then success straight away, with no loading work between the two calls.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;

public class EmptyLoadTask implements TaskContext.TaskAction {
    public EmptyLoadTask(QrCodeModel qrCodeModel) {
    }

    @Override
    public void onExecute(TaskContext context) {
        // Any exception is logged and then passed to context.showError.
        try {
            context.showProgress("正在加载...");
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
