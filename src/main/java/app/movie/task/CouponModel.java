/*
 * Model for the coupon screen: holds the list of CouponItem entries and names CouponView as the
 * view that binds it.
 */
package app.movie.task;

import app.model.ModelBinder;
import cellitem.CouponItem;
import com.zenlalio.tomMovie.ui.view.CouponView;
import base.BaseModel;

import java.util.ArrayList;
import java.util.List;

/** 优惠券页面的模型类 */
public class CouponModel extends BaseModel {
    /** 优惠券列表 */
    public List<CouponItem> coupons = new ArrayList<>();

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return CouponView.class;
    }
}
