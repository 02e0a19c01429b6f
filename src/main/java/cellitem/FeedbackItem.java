package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.ui.cell.FeedbackCell;

/**
 * Feedback text row; flag starts false, and the constructor stores only text.
 */
public class FeedbackItem extends CellItem {
    public String text;
    public boolean flag;

    public FeedbackItem(Integer type, String text) {
        this.text = text;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return FeedbackCell.class;
    }
}
