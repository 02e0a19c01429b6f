/*
 * Posts the user's feedback text along with the model's current feedbackType, and reports
 * progress, success or error through the TaskContext.
 */
package app.movie.task;

import app.task.TaskContext;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

public class FeedbackSubmitTask implements TaskContext.TaskAction{
    public final FeedbackModel owner;
    public final String content;

    public FeedbackSubmitTask(FeedbackModel owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override public void onExecute(TaskContext ctx) {
        try {
            ctx.showProgress("正在发送...");
            // feedbackType is read when the task runs, so it has to be set on the model before
            // then.
            TomHttpUtils.postFeedback(owner.feedbackType, content);
            ctx.showSuccess("提交成功");
        } catch (Exception e) {
            // This task prints the stack trace and passes only the exception message to showError,
            // not the exception itself.
            e.printStackTrace();
            ctx.showError(e.getMessage());
        }
    }
}
