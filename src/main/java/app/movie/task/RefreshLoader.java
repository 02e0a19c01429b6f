/*
 * Task action that reloads a movie detail page by calling its loadDetails between progress and
 * success messages; an exception from loadDetails is logged and shown as an error.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;

/** {@link MovieDetailPage} 加载 */
public class RefreshLoader implements TaskContext.TaskAction {
    /** 模型对象 */
    public final MovieDetailPage page;

    public RefreshLoader(MovieDetailPage page) {
        this.page = page;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            page.loadDetails();
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
