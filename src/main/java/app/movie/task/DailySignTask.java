/*
 * Calls the server sign endpoint once and reports progress, then success or the error, through the
 * task context.
 */
package app.movie.task;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.log.ErrorLogger;
import app.task.TaskContext;

public class DailySignTask implements TaskContext.TaskAction {
    public DailySignTask(SignModel signModel) {
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            // Any exception from sign() is logged and passed to context.showError.
            TomHttpUtils.sign();
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
