package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Subject;
import com.zenlalio.tomMovie.ui.cell.BikanSubjectCell;

/**
 * Row for one recommended special column on the channel page.
 */
public class SubjectItem extends CellItem {
    public Subject data;

    public SubjectItem(Subject data) {
        this.data = data;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return BikanSubjectCell.class;
    }
}
