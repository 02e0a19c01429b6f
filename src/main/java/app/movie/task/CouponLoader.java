/*
 * Loads the user's coupons over HTTP and replaces the contents of CouponModel.coupons with one
 * CouponItem per coupon. Progress, success and error go through the TaskContext.
 */
package app.movie.task;

import app.task.TaskContext;
import cellitem.CouponItem;
import com.zenlalio.tomMovie.domain.entity.Coupon;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import app.log.ErrorLogger;
import java.util.List;

public class CouponLoader implements TaskContext.TaskAction{
    public final CouponModel owner;

    public CouponLoader(CouponModel owner) {
        this.owner = owner;
    }

    @Override
    public void onExecute(TaskContext ctx) {
        try {
            ctx.showProgress("正在加载...");
            List<Coupon> coupons = TomHttpUtils.userBoxsList();
            // The list is cleared before it is refilled, so a reload replaces the old coupons. A
            // null or empty response leaves the list empty.
            owner.coupons.clear();
            if (coupons != null && coupons.size() > 0) {
                for (Coupon coupon : coupons) {
                    // The second argument cycles 0, 1, 2 by position. Coupons at indexes 0 to 4
                    // get 0, 1, 2, 0, 1.
                    owner.coupons.add(new CouponItem(coupon, coupons.indexOf(coupon) % 3));
                }
            }
            ctx.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            ctx.showError(e);
        }
    }
}
