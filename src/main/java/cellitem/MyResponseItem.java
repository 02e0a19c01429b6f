/*
 * Data-free list row model whose only role is to select MyResponseCell for rendering.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.ui.cell.MyResponseCell;

public class MyResponseItem extends CellItem {
    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return MyResponseCell.class;
    }
}
