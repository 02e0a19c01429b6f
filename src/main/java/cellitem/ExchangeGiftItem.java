/*
 * List row model holding one Gifts entry for ExchangeGiftCell; GiftsExchangeTask reads its gift id
 * when the exchange runs.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Gifts;
import com.zenlalio.tomMovie.ui.cell.ExchangeGiftCell;

public class ExchangeGiftItem extends CellItem {
    public Gifts gift;

    public ExchangeGiftItem(Gifts gift) {
        this.gift = gift;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return ExchangeGiftCell.class;
    }
}
