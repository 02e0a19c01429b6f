/*
 * Calls the password recovery endpoint with the phone from a SettingPasswordModel and the account
 * and password given to the constructor. Progress, success or error go through the TaskContext.
 */
package app.movie.task;

import app.task.TaskContext;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import app.log.ErrorLogger;

public class FindPasswordTask implements TaskContext.TaskAction {
    public final SettingPasswordModel owner;
    public final String account;
    public final String password;

    public FindPasswordTask(SettingPasswordModel owner, String account, String password) {
        this.owner = owner;
        this.account = account;
        this.password = password;
    }

    @Override public void onExecute(TaskContext ctx) {
        try {
            ctx.showProgress("正在加载...");
            // owner.phone is read when the task runs, not when it is built, so the model must hold
            // the phone by then.
            TomHttpUtils.findPassword(owner.phone, account, password);
            ctx.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            ctx.showError(e);
        }
    }
}
