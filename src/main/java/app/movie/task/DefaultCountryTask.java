/*
 * Sets the register page's phone country to a fixed default name and dialing code +86. No request
 * is made, but it reports progress and success through the task context as the loading tasks do.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;

public class DefaultCountryTask implements TaskContext.TaskAction {
    public final RegisterPage page;
    public DefaultCountryTask(RegisterPage model) { page = model; }
    @Override public void onExecute(TaskContext taskContext) {
        try {
            String progressMsg = "正在加载...";
            taskContext.showProgress(progressMsg);

            // Writes into the existing country object rather than replacing it.
            page.country.countryName = "中国";
            page.country.countryCode = "+86";

            String successMsg = "加载完成";
            taskContext.showSuccess(successMsg);
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            taskContext.showError(e);
        }
    }
}
