package task;

import app.log.ErrorLogger;
import app.movie.task.RegisterCodePage;
import app.task.TaskContext;

/** {@link RegisterCodePage} 加载 */
public class RegisterCodeLoadTask implements TaskContext.TaskAction {

    public RegisterCodeLoadTask(RegisterCodePage page) {
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            // The page is filled from the first step's extras, so there is nothing to fetch.
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
