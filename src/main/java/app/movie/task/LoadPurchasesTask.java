/*
 * Rebuilds page.items from the server's coupons, pairing each coupon with an index.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;
import cellitem.ExchangeVipItem;
import com.zenlalio.tomMovie.domain.entity.Coupon;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.List;

/**
 * Loads the VIP plans into the page; the second item argument cycles 0, 1, 2 by position.
 */
public class LoadPurchasesTask implements TaskContext.TaskAction {
    public final ExchangeVipPage page;

    public LoadPurchasesTask(ExchangeVipPage page) {
        this.page = page;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            List<Coupon> coupons = TomHttpUtils.getPurchases();
            // Cleared only after the request succeeded, so a failure keeps the old plans. A null
            // result leaves the list empty.
            page.items.clear();
            if (coupons != null) {
                for (int i = 0; i < coupons.size(); i++) {
                    // Five coupons get 0, 1, 2, 0, 1.
                    page.items.add(new ExchangeVipItem(coupons.get(i), i % 3));
                }
            }
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
