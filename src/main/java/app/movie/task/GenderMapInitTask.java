/*
 * Writes the display labels for sex codes 0 through 3 into the page's sexLabels, with codes 0 and
 * 3 getting the same label.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;

public class GenderMapInitTask implements TaskContext.TaskAction {
    public final AccountManagePage genderModel;

    public GenderMapInitTask(AccountManagePage accountManagePresenter) {
        this.genderModel = accountManagePresenter;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            genderModel.sexLabels.put(0, "未知");
            genderModel.sexLabels.put(1, "男");
            genderModel.sexLabels.put(2, "女");
            genderModel.sexLabels.put(3, "未知");
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
