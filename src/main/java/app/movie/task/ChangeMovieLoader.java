/*
 * Task action that replaces the home model's hot movie list with a fresh batch from
 * TomHttpUtils.getChangeAnotherMovie, wrapping each result in a ShouyeMovieItem, and reports
 * progress, success or error on the task context.
 */
package app.movie.task;

import cellitem.ShouyeMovieItem;
import com.zenlalio.tomMovie.domain.entity.ShouyeMovieCategories;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.log.ErrorLogger;
import app.task.TaskContext;

import java.util.List;

public class ChangeMovieLoader implements TaskContext.TaskAction {
    public final HomeModel model;

    public ChangeMovieLoader(HomeModel model) {
        this.model = model;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");

            List<ShouyeMovieCategories.MoviesBean> moviesBeans = TomHttpUtils.getChangeAnotherMovie();
            // The list is cleared before the null check, so a null or empty response leaves
            // hotMovies empty rather than keeping the old batch.
            model.hotMovies.clear();
            if (moviesBeans != null) {
                if (moviesBeans.size() > 0) {
                    for (ShouyeMovieCategories.MoviesBean movie : moviesBeans) {
                        model.hotMovies.add(new ShouyeMovieItem(movie));
                    }
                }
            }

            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
