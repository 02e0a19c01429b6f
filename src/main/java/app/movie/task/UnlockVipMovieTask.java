package app.movie.task;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.log.ErrorLogger;
import app.task.TaskContext;

/**
 * Buys the movie with coins once its free preview is over; only a server success unlocks it
 * locally.
 */
public class UnlockVipMovieTask implements TaskContext.TaskAction {
    public final MovieDetailPage detailModel;

    public UnlockVipMovieTask(MovieDetailPage detailModel) {
        this.detailModel = detailModel;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在操作...");
            TomHttpUtils.unlockVipMovie(detailModel.movieId);
            detailModel.details.movieDetail.get(0).unlock();
            context.showSuccess("操作完成");
        } catch (Exception e) {
            ErrorLogger.log("操作失败", e);
            context.showError(e);
        }
    }
}
