/*
 * Pages through the VIP movie list. The first page comes from data that DataPreLoader already
 * loaded, later pages come from the server, and each movie becomes a HotCategoryItem in pageRet.
 */
package app.movie.task;

import app.task.PageLoader;
import cellitem.HotCategoryItem;
import com.zenlalio.tomMovie.domain.entity.MovieWithTags;
import com.zenlalio.tomMovie.domain.pre_load.VIPPreLoadData;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.List;
import com.solravia.android.data_pre_loader.DataPreLoader;

public class VipMoviesLoader extends PageLoader.PagedLoadTask {

    public VipMoviesLoader(VipModel owner) {
    }

    @Override public void loadPage(PageLoader loader, List<Object> pageItems, List<Object> pageRet, int currentPage, int pageSize) throws Exception {
        List<MovieWithTags> movies;
        // For example, page 1 uses vipPreLoadData.currentMovies with no request, while page 2
        // calls getVipMovies(2).
        if (currentPage == 1) {
            // the first page comes from the preloaded data
            VIPPreLoadData vipPreLoadData = DataPreLoader.get(VIPPreLoadData.class);
            movies = vipPreLoadData.currentMovies;
        } else {
            movies = TomHttpUtils.getVipMovies(currentPage);
        }
        // A null or empty list adds nothing to pageRet.
        if (movies != null && movies.size() > 0) {
            for (MovieWithTags movie : movies) {
                pageRet.add(new HotCategoryItem(movie));
            }
        }
    }
}
