/*
 * Binds the device through a single server call and reports progress, success or the error through
 * the context.
 */
package app.movie.task;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.task.TaskContext;

public class DeviceBindTask implements TaskContext.TaskAction {
    public DeviceBindTask(DeviceModel deviceModel) {
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在绑定...");
            TomHttpUtils.bindDevice();
            context.showSuccess("绑定完成");
        } catch (Exception e) {
            // Errors here are printed as a stack trace instead of going to ErrorLogger, and are
            // then passed to showError.
            e.printStackTrace();
            context.showError(e);
        }
    }
}
