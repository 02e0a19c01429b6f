/*
 * Home-page tile model holding one ShouyeCategories entry as given; getCellClass selects
 * ShouyeCategoryCell as the binder that draws it.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.ShouyeCategories;
import com.zenlalio.tomMovie.ui.cell.ShouyeCategoryCell;

/**
 * Home-page category tile.
 */
public class ShouyeCategoryItem extends CellItem {
    public ShouyeCategories category;

    public ShouyeCategoryItem(ShouyeCategories category) {
        this.category = category;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return ShouyeCategoryCell.class;
    }
}
