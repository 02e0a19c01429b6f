/*
 * Paged loader that searches movies by the page's keyword and appends one MovieSearchItem per
 * result for the requested page. A null or empty result adds nothing.
 */
package app.movie.task;

import app.task.PageLoader;
import cellitem.MovieSearchItem;
import com.zenlalio.tomMovie.domain.entity.MovieSearch;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.List;

public class MovieSearchLoader extends PageLoader.PagedLoadTask {
    public final MovieSearchPage page;
    public MovieSearchLoader(MovieSearchPage page) {
        this.page = page;
    }
    @Override public void loadPage(PageLoader pageLoader, List<Object> oldItems, List<Object> target, int currentPage, int pageSize) throws Exception {
        // keyword is read on every page call, so changing it while paging mixes the results of two
        // searches.
        List<MovieSearch> list = TomHttpUtils.searchMovie(page.keyword, currentPage);
        if (list != null && list.size() > 0) {
            for (MovieSearch movieSearch : list) target.add(new MovieSearchItem(movieSearch));
        }
    }
}
