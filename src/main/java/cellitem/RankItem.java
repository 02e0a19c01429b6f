/*
 * List row model wrapping one Rank entry so the list renders it through RankCell; the entity is
 * stored as given.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Rank;
import com.zenlalio.tomMovie.ui.cell.RankCell;

public class RankItem extends CellItem {
    public Rank rank;

    public RankItem(Rank rank) {
        this.rank = rank;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return RankCell.class;
    }
}
