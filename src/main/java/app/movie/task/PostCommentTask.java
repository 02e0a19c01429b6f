/*
 * Sends the text as either a new comment on the movie or a reply, depending on replyTo at the time
 * the task runs.
 */
package app.movie.task;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.log.ErrorLogger;
import app.task.TaskContext;

/**
 * Posts a comment on the movie, or a reply to detailModel.replyTo when one is set.
 */
public class PostCommentTask implements TaskContext.TaskAction {
    public final MovieDetailPage detailModel;
    public final String content;

    public PostCommentTask(MovieDetailPage detailModel, String content) {
        this.detailModel = detailModel;
        this.content = content;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在提交...");
            // replyTo is read at execution, so clearing it before the task runs turns a reply into
            // a new comment.
            if (detailModel.replyTo == null) {
                TomHttpUtils.postComment(detailModel.movieId, content);
            } else {
                // A reply is sent by comment id alone, and movieId is not included.
                TomHttpUtils.replyComment(detailModel.replyTo.id, content);
            }
            context.showSuccess("提交完成");
        } catch (Exception e) {
            ErrorLogger.log("提交失败", e);
            context.showError(e);
        }
    }
}
