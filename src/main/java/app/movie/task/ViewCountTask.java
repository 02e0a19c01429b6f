/*
 * Reports a use of the movie to the server with type 11, where MovieHistoryTask sends type 1, and
 * shows progress, success or the error.
 */
package app.movie.task;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.log.ErrorLogger;
import app.task.TaskContext;

public class ViewCountTask implements TaskContext.TaskAction {
    public final MovieDetailPage detailModel;

    public ViewCountTask(MovieDetailPage detailModel) {
        this.detailModel = detailModel;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            TomHttpUtils.changUseforCount(detailModel.movieId, 11);
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
