package cellitem;

import app.model.ModelBinder;
import app.movie.task.HistoryModel;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.PlayHistory;
import com.zenlalio.tomMovie.ui.cell.PlayHistoryCell;

/**
 * Row for one play-history record; selected starts false, and model is the HistoryModel passed in.
 */
public class PlayHistoryItem extends CellItem {
    public PlayHistory playHistory;
    public boolean selected;
    public HistoryModel model;

    public PlayHistoryItem(PlayHistory playHistory, HistoryModel model) {
        this.playHistory = playHistory;
        this.model = model;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return PlayHistoryCell.class;
    }
}
