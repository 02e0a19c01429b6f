/*
 * Task action that requests a password recovery verification code for the stored account and
 * passes the result to Verifycode.cacheVerifycode, reporting progress, success or a logged error
 * through the task context.
 */
package app.movie.task;

import com.zenlalio.tomMovie.domain.entity.Verifycode;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.log.ErrorLogger;
import app.task.TaskContext;

/** 找回密码验证码加载 */
public class VerifyCodeLoader implements TaskContext.TaskAction {
    /** 账号 */
    public final String account;

    /**
     * Only the account is stored for onExecute.
     */
    public VerifyCodeLoader(FindPasswordModel model, String account) {
        this.account = account;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            Verifycode.cacheVerifycode(TomHttpUtils.findPwdVerifyCode(account));

            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
