/*
 * List row model wrapping one Notice entry so the list renders it through NoticeCell; the entity
 * is stored as given.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Notice;
import com.zenlalio.tomMovie.ui.cell.NoticeCell;

public class NoticeItem extends CellItem {
    public Notice notice;

    public NoticeItem(Notice notice) {
        this.notice = notice;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return NoticeCell.class;
    }
}
