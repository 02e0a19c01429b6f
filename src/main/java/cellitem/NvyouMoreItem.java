/*
 * List row model wrapping one current-actress bean from an NvyouMore response so it is rendered by
 * NvyouMoreCell; the bean is kept as given.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.NvyouMore;
import com.zenlalio.tomMovie.ui.cell.NvyouMoreCell;

public class NvyouMoreItem extends CellItem {
    public NvyouMore.CurrentActressBean actress;


    public NvyouMoreItem(NvyouMore.CurrentActressBean actress) {
        this.actress = actress;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return NvyouMoreCell.class;
    }
}
