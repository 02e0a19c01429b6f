package app.movie.task;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.log.ErrorLogger;
import app.task.TaskContext;

/**
 * Binds a phone number to the account with the code sent to it. The account page passed in is not
 * kept.
 */
public class SetPhoneTask implements TaskContext.TaskAction {
    public final String phone;
    public final String verifyCode;

    public SetPhoneTask(AccountManagePage accountManagePresenter, String phone, String verifyCode) {
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            TomHttpUtils.setPhone(phone, verifyCode);
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
