/*
 * Calls the same password recovery endpoint as FindPasswordTask, but with the account field of a
 * FindPassword2Model as the first argument, together with the account and password given here.
 */
package app.movie.task;

import app.task.TaskContext;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import app.log.ErrorLogger;

public class ForgotPasswordTask implements TaskContext.TaskAction{
    public final FindPassword2Model owner;
    public final String account;
    public final String password;

    public ForgotPasswordTask(FindPassword2Model owner, String account, String password) {
        this.owner = owner;
        this.account = account;
        this.password = password;
    }

    @Override public void onExecute(TaskContext ctx) {
        try {
            ctx.showProgress("正在加载...");
            // owner.account is read when the task runs, so it must already be set on the model.
            TomHttpUtils.findPassword(owner.account, account, password);
            ctx.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            ctx.showError(e);
        }
    }
}
