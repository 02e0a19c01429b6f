/*
 * Loads one page of movies for the selected tag, using the selected sort option, and wraps each
 * result as a HotCategoryItem in nowDatas.
 */
package app.movie.task;

import com.zenlalio.tomMovie.domain.entity.MovieWithTags;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import cellitem.HotCategoryItem;
import app.task.PageLoader;

import java.util.List;

public class LabelMovieLoader extends PageLoader.PagedLoadTask {
    public final PindaoModel pindaoModel;

    public LabelMovieLoader(PindaoModel pindaoModel) {
        this.pindaoModel = pindaoModel;
    }

    @Override
    public void loadPage(PageLoader loader, List<Object> oldDatas, List<Object> nowDatas, int page, int pageSize) throws Exception {
        // With no selected tag, no request is made and the page stays empty.
        if (pindaoModel.selectedTag != null) {
            // selectedSortTag is not checked for null, so selectSort must already have run, as
            // ChannelDataLoadTask does. Otherwise loadPage throws a NullPointerException.
            List<MovieWithTags> movieList = TomHttpUtils.searchMovieWithLabel(pindaoModel.selectedTag.tag.id, page, pindaoModel.selectedSortTag.tag.id);
            if (movieList != null && movieList.size() > 0) {
                for (MovieWithTags movie : movieList) {
                    nowDatas.add(new HotCategoryItem(movie));
                }
            }
        }

    }
}
