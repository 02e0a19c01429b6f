/*
 * Sends a zan or cai vote for the movie to the server. It then records the vote in
 * MovieStatusRepository and adds one to the matching counter on the first detail entry.
 */
package app.movie.task;

import com.zenlalio.tomMovie.domain.repository.MovieStatusRepository;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.task.TaskContext;

public class MovieVoteTask implements TaskContext.TaskAction {
    public final MovieDetailPage detailModel;
    public final int voteType;

    /**
     * A type of 1 counts as zan; any other value counts as cai, both here and in onExecute.
     */
    public MovieVoteTask(MovieDetailPage detailModel, int type) {
        this.detailModel = detailModel;
        this.voteType = type;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在操作...");
            TomHttpUtils.zanOrCai(detailModel.movieId, voteType);
            // The status is looked up by the first detail entry's id, not by detailModel.movieId,
            // and only after the server call has returned.
            MovieStatusRepository.MovieStatus status = MovieStatusRepository.getInstance().getMovieStatusByMovieId(detailModel.details.movieDetail.get(0).id);
            if (voteType == 1) {
                status.zan();
                detailModel.details.movieDetail.get(0).zan += 1;
            } else {
                status.cai();
                detailModel.details.movieDetail.get(0).cha += 1;
            }
            context.showSuccess("操作完成");
        } catch (Exception e) {
            e.printStackTrace();
            context.showError(e);
        }
    }
}
