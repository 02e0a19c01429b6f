/*
 * Home-page grid tile model for one ShouyeMovieCategories movie; getCellClass returns
 * ShouyeMovieCell, whereas GuessYouLikeItem wraps the same movie type with a different cell.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.ShouyeMovieCategories;
import com.zenlalio.tomMovie.ui.cell.ShouyeMovieCell;

/**
 * Home-page movie tile of the newest and hot grids.
 */
public class ShouyeMovieItem extends CellItem {
    public ShouyeMovieCategories.MoviesBean movie;

    public ShouyeMovieItem(ShouyeMovieCategories.MoviesBean movie) {
        this.movie = movie;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return ShouyeMovieCell.class;
    }
}
