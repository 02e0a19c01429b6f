/*
 * List row model wrapping one Nvyou movie bean. NvyouItem creates one per movie of an entry, and
 * NvyouMoviesCell renders it.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Nvyou;
import com.zenlalio.tomMovie.ui.cell.NvyouMoviesCell;

public class NvyouMoviesItem extends CellItem {
    public Nvyou.MoviesBean movie;

    public NvyouMoviesItem(Nvyou.MoviesBean movie) {
        this.movie = movie;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return NvyouMoviesCell.class;
    }
}
