package app.movie.task;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.log.ErrorLogger;
import app.task.TaskContext;

/**
 * Registers the page's phone number with the code and password; the invite code the first step
 * passed on (kept in page.inviteCode) goes as the popularize code.
 */
public class RegisterTask implements TaskContext.TaskAction {
    public final RegisterCodePage page;
    public final String verifyCode;
    public final String password;

    public RegisterTask(RegisterCodePage page, String verifyCode, String password) {
        this.page = page;
        this.verifyCode = verifyCode;
        this.password = password;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在注册...");
            TomHttpUtils.register(page.phoneNumber, verifyCode, password, page.inviteCode);
            context.showSuccess("注册成功");
        } catch (Exception e) {
            ErrorLogger.log("注册失败", e);
            context.showError(e);
        }
    }
}
