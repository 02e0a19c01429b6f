/*
 * Loads each page of a topic's movies for PageLoader. It converts the server's movies into
 * HotSubjectDetailItem entries in target and keeps the last response on the model.
 */
package app.movie.task;

import app.task.PageLoader;
import cellitem.HotSubjectDetailItem;
import com.zenlalio.tomMovie.domain.entity.SubjectDetail;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.List;

/** 专题影片分页：专题id取自model.subjectId */
public class PagedMovieLoader extends PageLoader.PagedLoadTask {
    public final HotSubjectPage model;

    public PagedMovieLoader(HotSubjectPage model) {
        this.model = model;
    }

    @Override
    public void loadPage(PageLoader pageLoader, List<Object> current, List<Object> target, int page, int pageSize) throws Exception {
        // The page number is passed to the server unchanged, and pageSize is not sent.
        SubjectDetail detail = TomHttpUtils.getSingleNormalCategoryMovies(model.subjectId, page);
        // Stored even when null, so detail always reflects the latest request.
        model.detail = detail;
        // A null response or movie list adds nothing to target.
        if (detail != null && detail.currentMovies != null) {
            for (SubjectDetail.CurrentMoviesBean movie : detail.currentMovies) {
                target.add(new HotSubjectDetailItem(movie));
            }
        }
    }
}
