/*
 * Data-free list row model that exists only to select RecommendCell for rendering.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.ui.cell.RecommendCell;

public class RecommendItem extends CellItem {
    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return RecommendCell.class;
    }
}
