/*
 * Row model wrapping one daily task from GeneralizeTask; getCellClass returns DailyTaskCell, so
 * that class, built with a Context, is the binder for these rows.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.GeneralizeTask;
import com.zenlalio.tomMovie.ui.cell.DailyTaskCell;

/**
 * Row for one daily task of GeneralizeTask, drawn by DailyTaskCell.
 */
public class GeneralizeItem extends CellItem {
    public GeneralizeTask.DailyTasksBean data;

    public GeneralizeItem(GeneralizeTask.DailyTasksBean data) {
        this.data = data;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return DailyTaskCell.class;
    }
}
