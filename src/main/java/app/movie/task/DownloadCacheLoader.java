/*
 * Task action that rebuilds the download cache model's list by calling reloadDownloads between a
 * progress message and a success message; any exception is logged and passed to context.showError.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;

/** 我的缓存页面加载 */
public class DownloadCacheLoader implements TaskContext.TaskAction {
    /** 模型对象 */
    public final DownloadCacheModel model;

    public DownloadCacheLoader(DownloadCacheModel model) {
        this.model = model;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            model.reloadDownloads();
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
