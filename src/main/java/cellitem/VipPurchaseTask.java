/*
 * Buys VIP with the coupon of the given ExchangeVipItem, then calls TomMovieConfig.sessionChanged
 * before reporting success on the TaskContext.
 */
package cellitem;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import app.task.TaskContext;
import app.log.ErrorLogger;

public class VipPurchaseTask implements TaskContext.TaskAction {
    public final ExchangeVipItem item;

    public VipPurchaseTask(ExchangeVipItem item) {
        this.item = item;
    }

    @Override
    public void onExecute(TaskContext tc) {
        // Any exception, including a null coupon, is logged and reported through showError.
        try {
            tc.showProgress("正在加载...");
            TomHttpUtils.vipPurchases(item.coupon.id);
            // Runs only after vipPurchases returns, so a failed purchase never signals a session
            // change.
            TomMovieConfig.sessionChanged();
            tc.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            tc.showError(e);
        }
    }
}
