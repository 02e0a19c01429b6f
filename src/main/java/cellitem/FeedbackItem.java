package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.ui.cell.FeedbackCell;

/**
 * Feedback type row (the server's type id and its text); selected starts false.
 */
public class FeedbackItem extends CellItem {
    public Integer type;
    public String text;
    public boolean selected;

    public FeedbackItem(Integer type, String text) {
        this.type = type;
        this.text = text;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return FeedbackCell.class;
    }
}
