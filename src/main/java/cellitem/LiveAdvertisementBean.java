package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.LiveAdvertisement;
import com.zenlalio.tomMovie.ui.cell.LiveAdvertisementCell;

/**
 * Row for one advertisement among the live rooms, drawn by LiveAdvertisementCell.
 */
public class LiveAdvertisementBean extends CellItem {
    public LiveAdvertisement item;

    public LiveAdvertisementBean(LiveAdvertisement item) {
        this.item = item;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return LiveAdvertisementCell.class;
    }
}
