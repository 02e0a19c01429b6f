package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.PlayHistory;
import com.zenlalio.tomMovie.ui.cell.MineHistoryCell;

/**
 * One watched movie in the Mine tab's history row, drawn by MineHistoryCell.
 */
public class MineHistoryBean extends CellItem {
    public PlayHistory item;

    public MineHistoryBean(PlayHistory item) {
        this.item = item;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return MineHistoryCell.class;
    }
}
