/*
 * Logs the user out through the server first and then calls TomMovieConfig.logout, reporting
 * progress, success or the error through the context.
 */
package app.movie.task;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import app.log.ErrorLogger;
import app.task.TaskContext;

public class LogoutTask implements TaskContext.TaskAction {
    public LogoutTask(AccountManagePage accountManagePresenter) {
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            TomHttpUtils.logout();
            // This runs only if the server logout did not throw.
            TomMovieConfig.logout();
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
