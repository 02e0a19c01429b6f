/*
 * Fetches the upgrade information and stores it through updateToCache, reporting progress, success
 * or error through the TaskContext.
 */
package app.movie.task;

import app.task.TaskContext;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

public class UpgradeCheckTask implements TaskContext.TaskAction {
    /**
     * The owner argument is accepted but not kept.
     */
    public UpgradeCheckTask(NullPageModel owner) {
    }
    @Override public void onExecute(TaskContext ctx) {
        try {
            ctx.showProgress("正在加载...");
            TomHttpUtils.getUpgradeInfo().updateToCache();
            ctx.showSuccess("加载完成");
        } catch (Exception e) {
            e.printStackTrace();
            ctx.showError(e);
        }
    }
}
