/*
 * Refills the detail page's comments through loadComments. The fetch comes before the list is
 * cleared, so a failed request keeps the previous comments.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;

/** 重新加载{@link MovieDetailPage}的评论 */
public class LoadCommentsTask implements TaskContext.TaskAction {
    public final MovieDetailPage detailModel;

    public LoadCommentsTask(MovieDetailPage detailModel) {
        this.detailModel = detailModel;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            detailModel.loadComments();
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
