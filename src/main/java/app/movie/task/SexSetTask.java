/*
 * Sends the sex code given at construction to the server and reports progress, success or the
 * error through the context.
 */
package app.movie.task;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.log.ErrorLogger;
import app.task.TaskContext;

public class SexSetTask implements TaskContext.TaskAction {
    public final int sex;

    public SexSetTask(AccountManagePage accountManagePresenter, int sex) {
        this.sex = sex;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            TomHttpUtils.setSex(sex);
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
