/*
 * Grid entry model holding one HotSubject; a HotSubjectMoreBean collects these in its items list,
 * and each resolves to HotSubjectItemCell through getCellClass.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.HotSubject;
import com.zenlalio.tomMovie.ui.cell.HotSubjectItemCell;

/**
 * One special column inside a HotSubjectMoreBean's grid.
 */
public class HotSubjectItemBean extends CellItem {
    public HotSubject item;

    public HotSubjectItemBean(HotSubject item) {
        this.item = item;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return HotSubjectItemCell.class;
    }
}
