/*
 * Sends the nickname given at construction to the server and reports progress, success or the
 * error through the context.
 */
package app.movie.task;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.log.ErrorLogger;
import app.task.TaskContext;

public class NicknameSetTask implements TaskContext.TaskAction {
    public final String nickname;

    public NicknameSetTask(AccountManagePage accountManagePresenter, String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            TomHttpUtils.setNickname(nickname);
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
