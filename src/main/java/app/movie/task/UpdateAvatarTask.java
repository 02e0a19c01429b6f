package app.movie.task;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.log.ErrorLogger;
import app.task.TaskContext;

import java.io.File;

/**
 * Uploads the picked picture as the avatar; the server's answer is the task's result. The account
 * page passed in is not kept.
 */
public class UpdateAvatarTask implements TaskContext.TaskAction {
    public final File avatar;

    public UpdateAvatarTask(AccountManagePage accountManagePresenter, File avatar) {
        this.avatar = avatar;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在上传...");
            context.showSuccess(TomHttpUtils.setAvatar(avatar));
        } catch (Exception e) {
            ErrorLogger.log("上传失败", e);
            context.showError(e);
        }
    }
}
