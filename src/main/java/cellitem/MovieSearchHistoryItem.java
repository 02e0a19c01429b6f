/*
 * View model for one past search keyword. It extends BaseModel rather than CellItem, so it names
 * MovieSearchHistoryCell through getViewClass.
 */
package cellitem;

import app.model.ModelBinder;
import base.BaseModel;
import com.zenlalio.tomMovie.ui.cell.MovieSearchHistoryCell;

public class MovieSearchHistoryItem extends BaseModel {
    public String keyword;

    public MovieSearchHistoryItem(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return MovieSearchHistoryCell.class;
    }
}
