/*
 * List row model wrapping one current-movie bean nested in an NvyouInfo response, rendered by
 * NvyouInfoCell; the bean is stored as passed, without copying.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.NvyouInfo;
import com.zenlalio.tomMovie.ui.cell.NvyouInfoCell;

public class NvyouInfoItem extends CellItem {
    public NvyouInfo.MoviesBean.CurrentMoviesBean currentMovie;

    public NvyouInfoItem(NvyouInfo.MoviesBean.CurrentMoviesBean currentMovie) {
        this.currentMovie = currentMovie;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return NvyouInfoCell.class;
    }
}
