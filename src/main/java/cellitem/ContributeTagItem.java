package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.ui.cell.ContributeTagCell;

/**
 * One tag chosen for a VIP contribution, drawn by ContributeTagCell.
 */
public class ContributeTagItem extends CellItem {
    public String tag;

    public ContributeTagItem(String tag) {
        this.tag = tag;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return ContributeTagCell.class;
    }
}
