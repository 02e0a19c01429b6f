/*
 * Wraps a Tag as a cell item with a selection flag, and names TopLableCell as the binder class
 * that draws it.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Tag;
import com.zenlalio.tomMovie.ui.cell.TopLableCell;

/**
 * A selectable tag chip.
 */
public class TagItem extends CellItem {
    public Tag tag;
    /**
     * Starts false; nothing in this class sets it.
     */
    public boolean selected;

    public TagItem(Tag tag) {
        this.tag = tag;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return TopLableCell.class;
    }
}
