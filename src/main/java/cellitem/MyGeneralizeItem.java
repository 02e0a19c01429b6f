/*
 * List row model wrapping one Generalize record for MyGeneralizeCell; it carries no state of its
 * own beyond the entity passed to the constructor.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Generalize;
import com.zenlalio.tomMovie.ui.cell.MyGeneralizeCell;

public class MyGeneralizeItem extends CellItem {
    public Generalize generalize;

    public MyGeneralizeItem(Generalize generalize) {
        this.generalize = generalize;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return MyGeneralizeCell.class;
    }
}
