package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.ui.cell.VideoTagCell;

/**
 * One tag of the video tag grid; selected starts false.
 */
public class VideoTagItem extends CellItem {
    public String tag;
    public boolean selected;

    public VideoTagItem(String tag) {
        this.tag = tag;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return VideoTagCell.class;
    }
}
