/*
 * Records one play of the movie. It lowers the current guest's available play count by one and
 * saves the guest, then reports the use to the server with type 1. When a user is logged in, it
 * also adds the movie to the server-side history.
 */
package app.movie.task;

import com.zenlalio.tomMovie.domain.entity.Guest;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.log.ErrorLogger;
import app.task.TaskContext;

public class MovieHistoryTask implements TaskContext.TaskAction {
    public final MovieDetailPage detailModel;

    public MovieHistoryTask(MovieDetailPage detailModel) {
        this.detailModel = detailModel;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            Guest guest = Guest.getCurrentGuest();
            // A member for whom isUnLimit() is true starts from Integer.MAX_VALUE, so the stored
            // count becomes Integer.MAX_VALUE - 1; otherwise a count of 5 becomes 4.
            int use = (guest.memberInfo.isUnLimit())
                    ? Integer.MAX_VALUE : guest.memberInfo.available_play_count;
            // No lower bound is checked here, so a count of 0 is stored as -1.
            use -= 1;
            guest.memberInfo.available_play_count = use;

            // The guest is saved before the network calls, so if a later call fails, the decrement
            // is kept anyway.
            Guest.updateCurrentGuest(guest);
            TomHttpUtils.changUseforCount(detailModel.movieId, 1);
            if (User.isLogin()) {
                TomHttpUtils.setMovieToMyHistory(detailModel.movieId);
            }
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
