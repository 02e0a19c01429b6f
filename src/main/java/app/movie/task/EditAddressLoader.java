/*
 * Task action that only shows a progress message and then a success message; the host model passed
 * to the constructor is not kept and no data is loaded.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;

/** {@link EditAddressModel} 加载 */
public class EditAddressLoader implements TaskContext.TaskAction {

    public EditAddressLoader(EditAddressModel host) {
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
