/*
 * Asks the server, through checkDown, for a status code for the movie and acts on that code. For
 * 50001 it unlocks the movie on the server and then calls unlock on the first detail entry. For
 * 50005 it calls downBuy, and for any other code it makes no further call before reporting
 * success.
 */
package app.movie.task;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.log.ErrorLogger;
import app.task.TaskContext;

public class MovieDownloadTask implements TaskContext.TaskAction {
    public final MovieDetailPage detailModel;

    public MovieDownloadTask(MovieDetailPage detailModel) {
        this.detailModel = detailModel;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在操作...");
            int code = TomHttpUtils.checkDown(detailModel.movieId);
            if (code == 50001) {
                TomHttpUtils.unlockVipMovie(detailModel.movieId);
                // The local unlock runs only after the server unlock returns without throwing.
                detailModel.details.movieDetail.get(0).unlock();
            } else if (code == 50005) {
                TomHttpUtils.downBuy(detailModel.movieId);
            }
            context.showSuccess("操作完成");
        } catch (Exception e) {
            ErrorLogger.log("操作失败", e);
            context.showError(e);
        }
    }
}
