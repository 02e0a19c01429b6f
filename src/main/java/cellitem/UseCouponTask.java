package cellitem;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import app.task.TaskContext;
import app.log.ErrorLogger;

/**
 * Uses the coupon held by the given item on the server (its VIP days are added), using data.id.
 */
public class UseCouponTask implements TaskContext.TaskAction {
    public final CouponItem item;

    public UseCouponTask(CouponItem item) {
        this.item = item;
    }

    @Override
    public void onExecute(TaskContext tc) {
        try {
            tc.showProgress("正在加载...");
            TomHttpUtils.boxsExchange(item.data.id);
            TomMovieConfig.sessionChanged();
            tc.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            tc.showError(e);
        }
    }
}
