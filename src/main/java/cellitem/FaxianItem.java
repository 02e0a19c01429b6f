/*
 * List row model that pairs a Faxian movie with its ad info for FaxianCell. The four task actions
 * here that take a FaxianItem read currentMovie.id, so a null movie sends them to showError.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Faxian;
import com.zenlalio.tomMovie.ui.cell.FaxianCell;

public class FaxianItem extends CellItem {
    public Faxian.CurrentMoviesBean currentMovie;
    public Faxian.AdInfoBean adInfo;


    public FaxianItem(Faxian.CurrentMoviesBean currentMovie, Faxian.AdInfoBean adInfo) {
        this.currentMovie = currentMovie;
        this.adInfo = adInfo;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return FaxianCell.class;
    }
}
