/*
 * Spends one play from the current guest's count and saves the guest. It then reports a play-type
 * use of the item's movie and, for a logged-in user, adds the movie to their history.
 */
package cellitem;

import com.zenlalio.tomMovie.domain.entity.Guest;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.task.TaskContext;
import app.log.ErrorLogger;

public class WatchMovieTask implements TaskContext.TaskAction {
    public final FaxianItem item;

    public WatchMovieTask(FaxianItem item) {
        this.item = item;
    }

    @Override
    public void onExecute(TaskContext tc) {
        try {
            tc.showProgress("正在加载...");
            Guest guest = Guest.getCurrentGuest();
            // Unlimited members start from Integer.MAX_VALUE, so the decrement stores MAX_VALUE -
            // 1; a limited count of 3 becomes 2.
            int count = guest.memberInfo.isUnLimit() ? Integer.MAX_VALUE : guest.memberInfo.available_play_count;
            count--;
            guest.memberInfo.available_play_count = count;
            // The guest is saved before any server call, so a failed request still leaves the play
            // spent.
            Guest.updateCurrentGuest(guest);
            TomHttpUtils.changUseforCount(item.currentMovie.id, 1);
            if (User.isLogin()) {
                TomHttpUtils.setMovieToMyHistory(item.currentMovie.id);
            }
            tc.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            tc.showError(e);
        }
    }
}
