package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.ui.cell.HotSubjectMoreCell;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of special columns shown as one grid.
 */
public class HotSubjectMoreBean extends CellItem {
    public List<HotSubjectItemBean> items = new ArrayList<>();

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return HotSubjectMoreCell.class;
    }
}
