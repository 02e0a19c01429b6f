/*
 * Asks the server whether the item's movie can be downloaded. Depending on the returned code, it
 * unlocks the movie as a VIP movie or buys the download, then reports success.
 */
package cellitem;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.task.TaskContext;
import app.log.ErrorLogger;

public class DownloadCheckTask implements TaskContext.TaskAction {
    public final FaxianItem item;

    public DownloadCheckTask(FaxianItem item) {
        this.item = item;
    }

    @Override
    public void onExecute(TaskContext tc) {
        try {
            tc.showProgress("正在操作...");
            // Only 50001 and 50005 lead to a follow-up call. Any other code ends in showSuccess
            // with no further call.
            int code = TomHttpUtils.checkDown(item.currentMovie.id);
            if (code == 50001) {
                // If this call or downBuy throws, showSuccess is skipped and the error goes to
                // showError, so success means the follow-up call also returned.
                TomHttpUtils.unlockVipMovie(item.currentMovie.id);
            } else if (code == 50005) {
                //购买下载
                TomHttpUtils.downBuy(item.currentMovie.id);
            }

            tc.showSuccess("操作完成");
        } catch (Exception e) {
            ErrorLogger.log("操作失败", e);
            tc.showError(e);
        }
    }
}
