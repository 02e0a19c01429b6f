/*
 * Wraps one Golds.DataBean record as a cell item and names WalletGoldCell as the binder class that
 * draws it.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Golds;
import com.zenlalio.tomMovie.ui.cell.WalletGoldCell;

/**
 * Row for one coin ledger record, drawn by WalletGoldCell.
 */
public class WalletGoldItem extends CellItem {
    /**
     * The record handed in by the constructor; this class never changes it.
     */
    public Golds.DataBean record;

    public WalletGoldItem(Golds.DataBean record) {
        this.record = record;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return WalletGoldCell.class;
    }
}
