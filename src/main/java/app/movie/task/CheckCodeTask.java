/*
 * The code, account, price and phone are fixed when the task is built. The page's channel and file
 * are read only when onExecute runs, so changes made to the page before execution are what get
 * sent. Any exception, including one from a channel that was never set, is logged and becomes the
 * task's error.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

/**
 * Submits a recharge order on the page's channel with its screenshot; succeeds with the server's
 * message.
 */
public class CheckCodeTask implements TaskContext.TaskAction {
    public final ExchangeOrder2Page page;
    public final String cdkey;
    public final String account;
    public final Integer orderPrice;
    public final String phone;

    public CheckCodeTask(ExchangeOrder2Page page, String cdkey, String account, Integer orderPrice, String phone) {
        this.page = page;
        this.cdkey = cdkey;
        this.account = account;
        this.orderPrice = orderPrice;
        this.phone = phone;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在提交...");
            // The server's reply string is shown as the success message.
            context.showSuccess(TomHttpUtils.check(page.channel.id, cdkey, account, orderPrice, page.file, phone));
        } catch (Exception e) {
            ErrorLogger.log("提交失败", e);
            context.showError(e);
        }
    }
}
