/*
 * Task action that loads no data: it shows a progress message and then a success message, and the
 * model given to the constructor is not kept.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;

/** 通知页面加载 */
public class NotificationLoader implements TaskContext.TaskAction {

    public NotificationLoader(NotificationModel model) {
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");

            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
