/*
 * Pages through the movies of one banner category. Each page asks the server for a category id,
 * the page number and the owner's condition, and turns every result into a MovieItem in pageRet.
 */
package app.movie.task;

import app.task.PageLoader;
import cellitem.MovieItem;
import com.zenlalio.tomMovie.domain.entity.MovieWithTags;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.List;

public class SingleBannerLoader extends PageLoader.PagedLoadTask {
    public final AllHDMovieModel owner;

    public SingleBannerLoader(AllHDMovieModel owner) {
        this.owner = owner;
    }

    /**
     * When isShow is true, selectedCategory must be non-null and its id an Integer, or the request
     * fails before it is sent.
     */
    @Override public void loadPage(PageLoader loader, List<Object> pageItems, List<Object> pageRet, int currentPage, int pageSize) throws Exception {
        // The first argument is the selected category id when owner.isShow is set, and
        // owner.categoryId otherwise.
        List<MovieWithTags> banners = TomHttpUtils.getSingleBannerCategoryMovies(owner.isShow ? (Integer) owner.selectedCategory.id : owner.categoryId, currentPage, owner.condition);
        // A null or empty result adds nothing to pageRet for this page.
        if (banners != null && banners.size() > 0) {
            for (MovieWithTags banner : banners) {
                pageRet.add(new MovieItem(banner));
            }
        }
    }
}
