/*
 * Writes the result onto the channel object held by the page, so anything else holding that same
 * channel sees the new rid.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

/**
 * Asks the server for the channel's rid and stores it on the page's channel.
 */
public class FetchRidTask implements TaskContext.TaskAction {
    public final ExchangeOrder2Page page;

    public FetchRidTask(ExchangeOrder2Page page) {
        this.page = page;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            // The assignment happens only if getRid returns, so a failed request keeps the old
            // rid.
            page.channel.rid = TomHttpUtils.getRid(page.channel.id);
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
