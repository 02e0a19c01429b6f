/*
 * List row model for a movie and its tags. The constructor splits the comma-separated tags string
 * into one MovieSearchHotWordItem per non-empty tag, in order, and HotCategoryCell renders the
 * row.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.google.common.base.Splitter;
import com.zenlalio.tomMovie.domain.entity.MovieWithTags;
import com.zenlalio.tomMovie.ui.cell.HotCategoryCell;
import util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class HotCategoryItem extends CellItem {
    public MovieWithTags movie;
    public List<MovieSearchHotWordItem> hotWords = new ArrayList<>();

    public HotCategoryItem(MovieWithTags movie) {
        this.movie = movie;
        // When isEmpty reports the tags as empty, the splitting is skipped and hotWords stays an
        // empty list.
        if (!StringUtils.isEmpty(movie.tags)) {
            // split the comma-separated tags into hot word items
            Splitter splitter = Splitter.on(',').omitEmptyStrings();
            String tags = movie.tags;
            Objects.requireNonNull(tags);
            // For example, "a,,b," yields items for a and b because omitEmptyStrings drops the
            // blanks; spaces are not trimmed, so "a, b" yields "a" and " b".
            Iterator<String> iterator = splitter.split(tags).iterator();
            while (iterator.hasNext()) {
                String s = iterator.next();
                hotWords.add(new MovieSearchHotWordItem(s));
            }
        }
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return HotCategoryCell.class;
    }
}
