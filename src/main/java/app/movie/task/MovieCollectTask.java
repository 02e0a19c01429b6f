/*
 * Sends a collect request for the movie and then flips the favorite flag on the first detail
 * entry. After that it posts a CollectChangedEvent so listeners see the change.
 */
package app.movie.task;

import com.solravia.android.bus.EventBus;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.ui.view.MovieDetailView;
import app.log.ErrorLogger;
import app.task.TaskContext;

public class MovieCollectTask implements TaskContext.TaskAction {
    public final MovieDetailPage detailModel;

    public MovieCollectTask(MovieDetailPage detailModel) {
        this.detailModel = detailModel;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            TomHttpUtils.collect(detailModel.movieId);
            // The flip works on the first movieDetail entry: 0 becomes 1, and any other value
            // becomes 0. It happens only after the server call returns, and it throws if the list
            // is empty.
            detailModel.details.movieDetail.get(0).myfavorite = detailModel.details.movieDetail.get(0).myfavorite == 0 ? 1 : 0;
            // The event is posted after the flag changes, so any listener that reads myfavorite
            // sees the new value.
            EventBus.post(new MovieDetailView.CollectChangedEvent());
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
