/*
 * Row model holding one Live room as given; getCellClass makes LiveCell the binder class used to
 * show it.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Live;
import com.zenlalio.tomMovie.ui.cell.LiveCell;

/**
 * Row for one live room, drawn by LiveCell.
 */
public class LiveBean extends CellItem {
    public Live item;

    public LiveBean(Live item) {
        this.item = item;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return LiveCell.class;
    }
}
