package app.movie.task;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.ui.base.BaseActivity;

import app.task.TaskContext;

/**
 * Reports the logged-in member's daily login to the server (BaseActivity runs it on resume).
 * The activity is accepted but not kept.
 */
public class LoginRequest implements TaskContext.TaskAction {

    public LoginRequest(BaseActivity activity) {
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            TomHttpUtils.recordLoginInfo();
            context.showSuccess("加载完成");
        } catch (Exception e) {
            context.showError(e);
        }
    }
}
