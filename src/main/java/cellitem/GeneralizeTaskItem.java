/*
 * List row model wrapping one popularize-task bean from a GeneralizeTask response, rendered by
 * GeneralizeTaskCell; the bean is kept by reference as passed in.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.GeneralizeTask;
import com.zenlalio.tomMovie.ui.cell.GeneralizeTaskCell;

public class GeneralizeTaskItem extends CellItem {
    public GeneralizeTask.PopularizeTasksBean popularizeTask;

    public GeneralizeTaskItem(GeneralizeTask.PopularizeTasksBean popularizeTask) {
        this.popularizeTask = popularizeTask;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return GeneralizeTaskCell.class;
    }
}
