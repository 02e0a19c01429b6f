/*
 * Row model wrapping one welfare task from GeneralizeTask; the task field is kept as given, and
 * getCellClass selects WelfareTaskCell as the binder that shows it.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.GeneralizeTask;
import com.zenlalio.tomMovie.ui.cell.WelfareTaskCell;

/**
 * Row for one welfare task of GeneralizeTask, drawn by WelfareTaskCell.
 */
public class GeneralizeThirdItem extends CellItem {
    public GeneralizeTask.WelfareTasksBean task;

    public GeneralizeThirdItem(GeneralizeTask.WelfareTasksBean task) {
        this.task = task;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return WelfareTaskCell.class;
    }
}
