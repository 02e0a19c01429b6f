/*
 * List row model wrapping one Favorite entry for MyFavorCell; the constructor only stores the
 * entity, so a null favorite is accepted here.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Favorite;
import com.zenlalio.tomMovie.ui.cell.MyFavorCell;

public class MyFavorItem extends CellItem {
    public Favorite favorite;

    public MyFavorItem(Favorite favorite) {
        this.favorite = favorite;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return MyFavorCell.class;
    }
}
