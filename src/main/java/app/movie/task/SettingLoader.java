/*
 * Task action that refreshes the current user through TomMovieConfig.updateUser, showing update
 * progress and success.
 */
package app.movie.task;

import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import app.task.TaskContext;

/** 设置页面加载 */
public class SettingLoader implements TaskContext.TaskAction {

    public SettingLoader(SettingModel model) {

    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在更新...");
            TomMovieConfig.updateUser();

            context.showSuccess("更新完成");
        } catch (Exception e) {
            // Unlike the other loaders, a failure is printed to standard error, and only the
            // exception message is passed to showError.
            e.printStackTrace();
            context.showError(e.getMessage());
        }
    }
}
