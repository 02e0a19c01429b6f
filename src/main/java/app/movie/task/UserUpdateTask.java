/*
 * Calls TomMovieConfig.updateUser and reports progress, success or the error through the context.
 * Either of its two constructors can create it, and both lead to the same onExecute.
 */
package app.movie.task;

import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import app.log.ErrorLogger;
import app.task.TaskContext;

public class UserUpdateTask implements TaskContext.TaskAction {
    public UserUpdateTask(SignModel signModel) {
    }

    public UserUpdateTask(AccountManagePage accountManagePage) {
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            TomMovieConfig.updateUser();
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
