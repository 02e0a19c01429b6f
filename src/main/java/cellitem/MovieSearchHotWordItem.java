/*
 * List row model holding one hot-word string, built by HotCategoryItem from a movie's tags and
 * rendered by MovieSearchHotWordCell.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.ui.cell.MovieSearchHotWordCell;

public class MovieSearchHotWordItem extends CellItem {
    public String hotWord;

    public MovieSearchHotWordItem(String hotWord) {
        this.hotWord = hotWord;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return MovieSearchHotWordCell.class;
    }
}
