package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.ShouyeMovieCategories;
import com.zenlalio.tomMovie.ui.cell.GuessYouLikeCell;

/**
 * Home-page "guess you like" tile: a movie of any category other than the newest and hot ones.
 */
public class GuessYouLikeItem extends CellItem {
    public ShouyeMovieCategories.MoviesBean movie;

    public GuessYouLikeItem(ShouyeMovieCategories.MoviesBean movie) {
        this.movie = movie;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return GuessYouLikeCell.class;
    }
}
