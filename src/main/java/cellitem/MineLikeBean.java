package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Favorite;
import com.zenlalio.tomMovie.ui.cell.MineLikeCell;

/**
 * One favourite movie in the Mine tab's like row, drawn by MineLikeCell.
 */
public class MineLikeBean extends CellItem {
    public Favorite item;

    public MineLikeBean(Favorite item) {
        this.item = item;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return MineLikeCell.class;
    }
}
