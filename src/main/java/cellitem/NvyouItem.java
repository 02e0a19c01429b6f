/*
 * List row model for one Nvyou entry and its movies. The constructor wraps each MoviesBean in an
 * NvyouMoviesItem, in list order, for NvyouCell to render.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Nvyou;
import com.zenlalio.tomMovie.ui.cell.NvyouCell;

import java.util.ArrayList;
import java.util.List;

public class NvyouItem extends CellItem {
    public Nvyou nvyou;
    public List<NvyouMoviesItem> movies = new ArrayList<>();

    public NvyouItem(Nvyou nvyou, List<Nvyou.MoviesBean> movies) {
        this.nvyou = nvyou;
        // A null movies list throws here; an empty one leaves movies empty.
        for (int i = 0; i < movies.size(); i++) {
            this.movies.add(new NvyouMoviesItem(movies.get(i)));
        }
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return NvyouCell.class;
    }
}
