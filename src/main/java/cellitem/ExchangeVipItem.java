package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Coupon;
import com.zenlalio.tomMovie.ui.cell.ExchangeVipCell;

/**
 * Coupon row; quantity is stored as given, and VipPurchaseTask reads only coupon.id, not quantity.
 */
public class ExchangeVipItem extends CellItem {
    public Coupon coupon;
    public int quantity;

    public ExchangeVipItem(Coupon coupon, int quantity) {
        this.coupon = coupon;
        this.quantity = quantity;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return ExchangeVipCell.class;
    }
}
