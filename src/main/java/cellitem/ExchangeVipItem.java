package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Coupon;
import com.zenlalio.tomMovie.ui.cell.ExchangeVipCell;

/**
 * Coupon row; type (0, 1, 2) picks the card background in ExchangeVipCell, and VipPurchaseTask reads only coupon.id.
 */
public class ExchangeVipItem extends CellItem {
    public Coupon coupon;
    public int type;

    public ExchangeVipItem(Coupon coupon, int type) {
        this.coupon = coupon;
        this.type = type;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return ExchangeVipCell.class;
    }
}
