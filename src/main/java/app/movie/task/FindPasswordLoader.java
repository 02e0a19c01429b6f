/*
 * Task action that sets the password recovery model's default country to China with dialing code
 * +86 before the page shows, reporting progress and success, or logging and showing any error.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;

/**
 * 找回密码页面加载
 */
public class FindPasswordLoader implements TaskContext.TaskAction {
    /** 模型对象 */
    public final FindPasswordModel model;

    public FindPasswordLoader(FindPasswordModel model) {
        this.model = model;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            model.countryCode.countryName = "中国";
            model.countryCode.countryCode = "+86";
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
