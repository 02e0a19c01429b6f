/*
 * Row model for one MovieWithTags in the all-HD list; getCellClass returns AllHDMovieCell, the
 * binder that shows each such row.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.MovieWithTags;
import com.zenlalio.tomMovie.ui.cell.AllHDMovieCell;

/**
 * Row for one movie of the all-HD list.
 */
public class MovieItem extends CellItem {
    public MovieWithTags data;

    public MovieItem(MovieWithTags data) {
        this.data = data;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return AllHDMovieCell.class;
    }
}
