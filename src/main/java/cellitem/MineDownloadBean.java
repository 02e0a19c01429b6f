package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.DownloadMovie;
import com.zenlalio.tomMovie.ui.cell.MineDownloadCell;

/**
 * One downloaded movie in the Mine tab's download row, drawn by MineDownloadCell.
 */
public class MineDownloadBean extends CellItem {
    public DownloadMovie item;

    public MineDownloadBean(DownloadMovie item) {
        this.item = item;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return MineDownloadCell.class;
    }
}
