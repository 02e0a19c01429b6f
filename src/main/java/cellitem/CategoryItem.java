package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.ui.cell.MovieCategoryCell;

/**
 * One choice in a row of sort or category chips: its label, the value sent to the server, and
 * whether it is the selected one.
 */
public class CategoryItem extends CellItem {
    public String name;
    public Object id;
    public boolean selected;

    public CategoryItem(String name, Object id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return MovieCategoryCell.class;
    }
}
