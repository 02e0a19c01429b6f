package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Coupon;
import com.zenlalio.tomMovie.ui.cell.CouponCell;

/**
 * One of my coupons; type (0, 1, 2) picks the card background in CouponCell.
 */
public class CouponItem extends CellItem {
    public Coupon data;
    public int type;

    public CouponItem(Coupon data, int type) {
        this.data = data;
        this.type = type;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return CouponCell.class;
    }
}
