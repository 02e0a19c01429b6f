/*
 * Turns the contribution page's tag list into a comma-joined keyword and one ContributeTagItem per
 * tag, reporting through the task context as a load does.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;
import cellitem.ContributeTagItem;
import com.google.common.base.Joiner;

public class VideoTagSplitTask implements TaskContext.TaskAction {
    public final VipContributeModel page;
    public VideoTagSplitTask(VipContributeModel model) { this.page = model; }
    @Override public void onExecute(TaskContext taskContext) {
        try {
            String progressMsg = "正在加载...";
            taskContext.showProgress(progressMsg);

            // Contributions are rebuilt from page.tags on every run. keyword comes from Joiner.on(",")
            // applied to the same tags.
            page.contributions.clear();
            // Example: tags a and b give the keyword a,b and two items. A null tag makes Joiner
            // throw, and the catch reports that as the error.
            page.keyword = Joiner.on(",").join(page.tags);
            for (String keyword : page.tags) {
                page.contributions.add(new ContributeTagItem(keyword));
            }

            String successMsg = "加载完成";
            taskContext.showSuccess(successMsg);
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            taskContext.showError(e);
        }
    }
}
