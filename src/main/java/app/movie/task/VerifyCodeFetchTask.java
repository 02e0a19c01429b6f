package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;
import com.zenlalio.tomMovie.domain.entity.Verifycode;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

public class VerifyCodeFetchTask implements TaskContext.TaskAction {
    public final String phone;
    public VerifyCodeFetchTask(RegisterPage page, String phone) { this.phone = phone; }
    /** Sends the code again to the number of the second step. */
    public VerifyCodeFetchTask(RegisterCodePage page) { this.phone = page.phoneNumber; }
    /** Sends a code to the number being bound to the account. */
    public VerifyCodeFetchTask(AccountManagePage page, String phone) { this.phone = phone; }
    @Override public void onExecute(TaskContext taskContext) {
        try {
            String progressMsg = "正在获取...";
            taskContext.showProgress(progressMsg);

            Verifycode verifycode = TomHttpUtils.getVerifyCode(phone);
            // The code is cached only when the fetch returns. On failure the previously cached
            // code is left as it was.
            Verifycode.cacheVerifycode(verifycode);

            String successMsg = "获取成功";
            taskContext.showSuccess(successMsg);
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            taskContext.showError(e);
        }
    }
}
