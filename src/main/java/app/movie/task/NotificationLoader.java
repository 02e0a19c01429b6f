package app.movie.task;

import logging.ErrorLogger;
import tasks.TaskContext;

/** 通知页面加载 */
public class NotificationLoader implements TaskContext.TaskAction {

    public NotificationLoader(NotificationModel model) {
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.updateMessage("正在加载...");

            context.complete("加载完成");
        } catch (Exception e) {
            // Failures are logged and then reported to the context with the exception.
            ErrorLogger.log("加载失败", e);
            context.fail(e);
        }
    }
}
