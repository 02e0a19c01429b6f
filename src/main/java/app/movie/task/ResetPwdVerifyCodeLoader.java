/*
 * Requests a password reset verify code for the account in a FindPassword2Model and caches the
 * returned Verifycode through Verifycode.cacheVerifycode.
 */
package app.movie.task;

import app.task.TaskContext;
import com.zenlalio.tomMovie.domain.entity.Verifycode;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import app.log.ErrorLogger;

public class ResetPwdVerifyCodeLoader implements TaskContext.TaskAction {
    public final FindPassword2Model owner;

    public ResetPwdVerifyCodeLoader(FindPassword2Model owner) {
        this.owner = owner;
    }

    @Override public void onExecute(TaskContext ctx) {
        try {
            ctx.showProgress("正在加载...");
            // owner.account is read when the task runs. The code is cached only if the request
            // returns without throwing.
            Verifycode ver = TomHttpUtils.findPwdVerifyCode(owner.account);
            Verifycode.cacheVerifycode(ver);
            ctx.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            ctx.showError(e);
        }
    }
}
