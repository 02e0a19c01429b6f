/*
 * List row model wrapping one MyFeedBack entry so it is drawn by MyFeedBackCell; the entity is
 * held as given, and null is accepted.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.MyFeedBack;
import com.zenlalio.tomMovie.ui.cell.MyFeedBackCell;

public class MyFeedBackItem extends CellItem {
    public MyFeedBack feedBack;

    public MyFeedBackItem(MyFeedBack feedBack) {
        this.feedBack = feedBack;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return MyFeedBackCell.class;
    }
}
