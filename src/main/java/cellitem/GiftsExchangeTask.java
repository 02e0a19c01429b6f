package cellitem;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.task.TaskContext;
import app.log.ErrorLogger;

/**
 * Exchanges the gift held by the given item on the server, using gift.id.
 */
public class GiftsExchangeTask implements TaskContext.TaskAction {
    public final ExchangeGiftItem item;

    public GiftsExchangeTask(ExchangeGiftItem item) {
        this.item = item;
    }

    @Override
    public void onExecute(TaskContext tc) {
        // Success is reported only if giftsExchange returns; any exception is logged and passed to
        // showError.
        try {
            tc.showProgress("正在加载...");
            TomHttpUtils.giftsExchange(item.gift.id);
            tc.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            tc.showError(e);
        }
    }
}
