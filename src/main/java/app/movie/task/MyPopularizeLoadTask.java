/*
 * Fetches the list from getMyPopularizeMember and appends each entry as a MyGeneralizeItem to the
 * MyGeneralizeModel, with progress, success and logged-error reports on the task context.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;
import cellitem.MyGeneralizeItem;
import com.zenlalio.tomMovie.domain.entity.Generalize;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.List;

public class MyPopularizeLoadTask implements TaskContext.TaskAction {
    public final MyGeneralizeModel page;
    public MyPopularizeLoadTask(MyGeneralizeModel model) { this.page = model; }
    @Override public void onExecute(TaskContext taskContext) {
        try {
            String progressMsg = "正在加载...";
            taskContext.showProgress(progressMsg);

            List<Generalize> generalizes = TomHttpUtils.getMyPopularizeMember();
            // A null list throws here and is reported as an error. Rows are appended after any
            // that are already present.
            if (generalizes.size() > 0) {
                for (Generalize generalize : generalizes) page.generalizes.add(new MyGeneralizeItem(generalize));
            }

            String successMsg = "加载完成";
            taskContext.showSuccess(successMsg);
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            taskContext.showError(e);
        }
    }
}
