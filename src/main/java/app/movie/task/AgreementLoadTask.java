/*
 * Loads the agreement text from the server into the given page, with progress, success and
 * logged-error reports on the task context.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

public class AgreementLoadTask implements TaskContext.TaskAction {
    public final AgreementPage page;
    public AgreementLoadTask(AgreementPage model) { page = model; }
    @Override public void onExecute(TaskContext taskContext) {
        try {
            String progressMsg = "正在加载...";
            taskContext.showProgress(progressMsg);

            // If the request throws, agreementText keeps its earlier value and the error path runs
            // instead.
            page.agreementText = TomHttpUtils.getAgreement();

            String successMsg = "加载完成";
            taskContext.showSuccess(successMsg);
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            taskContext.showError(e);
        }
    }
}
