/*
 * Redeems a conversion code in the background. It shows progress, sends the code to the server,
 * marks the session as changed and then reports success. Any exception is logged and handed to the
 * task context as the error.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;

public class ActivateConvertCodeTask implements TaskContext.TaskAction {
    public final String convertCode;
    public ActivateConvertCodeTask(KeyExchangePage model, String convertCode) { this.convertCode = convertCode; }
    @Override public void onExecute(TaskContext taskContext) {
        try {
            String progressMsg = "正在加载...";
            taskContext.showProgress(progressMsg);

            TomHttpUtils.activatingConvertCode(convertCode);
            // This runs only after activation returns without throwing, so a failed redemption
            // leaves the session state as it was.
            TomMovieConfig.sessionChanged();

            String successMsg = "加载完成";
            taskContext.showSuccess(successMsg);
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            taskContext.showError(e);
        }
    }
}
