package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.HotSubject;
import com.zenlalio.tomMovie.ui.cell.HotSubjectCell;

/**
 * Row for one popular special column on the channel page.
 */
public class HotSubjectItem extends CellItem {
    public HotSubject hotSubject;

    public HotSubjectItem(HotSubject hotSubject) {
        this.hotSubject = hotSubject;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return HotSubjectCell.class;
    }
}
