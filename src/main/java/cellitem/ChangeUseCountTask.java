/*
 * Reports a download-type use of the FaxianItem's movie to the server, with progress, success and
 * error feedback shown through the TaskContext.
 */
package cellitem;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.task.TaskContext;
import app.log.ErrorLogger;

public class ChangeUseCountTask implements TaskContext.TaskAction {
    public final FaxianItem item;

    public ChangeUseCountTask(FaxianItem item) {
        this.item = item;
    }

    @Override
    public void onExecute(TaskContext tc) {
        try {
            tc.showProgress("正在加载...");
            //   type	1：播放使用，11：下载使用
            TomHttpUtils.changUseforCount(item.currentMovie.id, 11);
            tc.showSuccess("加载完成");
        } catch (Exception e) {
            // A null item or currentMovie also ends here, as the NullPointerException is caught.
            ErrorLogger.log("加载失败", e);
            tc.showError(e);
        }
    }
}
