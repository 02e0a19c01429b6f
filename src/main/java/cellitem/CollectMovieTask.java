/*
 * Sends a collect request for the item's movie, then flips its local favorite flag.
 */
package cellitem;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.task.TaskContext;
import app.log.ErrorLogger;

public class CollectMovieTask implements TaskContext.TaskAction {
    public final FaxianItem item;

    public CollectMovieTask(FaxianItem item) {
        this.item = item;
    }

    @Override
    public void onExecute(TaskContext tc) {
        try {
            tc.showProgress("正在加载...");
            TomHttpUtils.collect(item.currentMovie.id);
            // Runs only after collect returns, so a failed request leaves the flag unchanged; 0
            // becomes 1, and any other value becomes 0.
            item.currentMovie.myfavorite = item.currentMovie.myfavorite == 0 ? 1 : 0;
            tc.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            tc.showError(e);
        }
    }
}
