package app.movie.task;

import com.zenlalio.tomMovie.ui.view.HistoryView;
import cellitem.PlayHistoryItem;
import base.BaseModel;
import app.model.ModelBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for the history page. The editMode field is stored separately from the isAllSelected()
 * check.
 */
public class HistoryModel extends BaseModel {
    public List<PlayHistoryItem> historyItems = new ArrayList<>();
    public boolean editMode;



    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return HistoryView.class;
    }

    /**
     * Returns true for an empty list, because no item is unflagged.
     */
    public boolean isAllSelected() {
        for (PlayHistoryItem item : historyItems) {
            if (!item.selected) {
                return false;
            }
        }
        return true;
    }

}
