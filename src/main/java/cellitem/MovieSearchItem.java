/*
 * List row model wrapping one MovieSearch result so the list renders it with MovieSearchCell; the
 * entity is stored as passed, without copying.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.MovieSearch;
import com.zenlalio.tomMovie.ui.cell.MovieSearchCell;

public class MovieSearchItem extends CellItem {
    public MovieSearch movieSearch;

    public MovieSearchItem(MovieSearch movieSearch) {
        this.movieSearch = movieSearch;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return MovieSearchCell.class;
    }
}
