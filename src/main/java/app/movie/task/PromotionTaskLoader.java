/*
 * Task action that fetches the promotion tasks, stores the response on the model and rebuilds
 * three lists from it. Daily tasks become GeneralizeItem entries, popularize tasks become
 * GeneralizeTaskItem entries, and welfare tasks become GeneralizeThirdItem entries. Progress,
 * success and error are reported through the task context, and errors are also logged.
 */
package app.movie.task;

import cellitem.GeneralizeItem;
import cellitem.GeneralizeTaskItem;
import cellitem.GeneralizeThirdItem;
import com.zenlalio.tomMovie.domain.entity.GeneralizeTask;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.log.ErrorLogger;
import app.task.TaskContext;

/** 推广任务数据加载 */
public class PromotionTaskLoader implements TaskContext.TaskAction {
    /** 模型对象 */
    public final GeneralizeModel model;

    public PromotionTaskLoader(GeneralizeModel model) {
        this.model = model;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            model.generalizeTask = TomHttpUtils.getPopularizeTasks();

            // All three lists are cleared before the null check, so a null response leaves them
            // empty while generalizeTask is set to null.
            model.generalizeItems.clear();
            model.subItems.clear();
            model.thirdItems.clear();

            GeneralizeTask generalizeTask = model.generalizeTask;
            if (generalizeTask != null) {
                // Each section list must be non-null when the response is present; a null list
                // throws, and the error branch runs with the lists left partly filled.
                if (generalizeTask.dailyTasks.size() > 0) {
                    for (GeneralizeTask.DailyTasksBean dailyTask : generalizeTask.dailyTasks) {
                        model.generalizeItems.add(new GeneralizeItem(dailyTask));
                    }
                }
            }

            if (generalizeTask != null) {
                if (generalizeTask.popularizeTasks.size() > 0) {
                    for (GeneralizeTask.PopularizeTasksBean popularizeTasksBean : generalizeTask.popularizeTasks) {
                        model.subItems.add(new GeneralizeTaskItem(popularizeTasksBean));
                    }
                }
            }

            if (generalizeTask != null) {
                if (generalizeTask.welfareTasks.size() > 0) {
                    for (GeneralizeTask.WelfareTasksBean welfareTasksBean : generalizeTask.welfareTasks) {
                        model.thirdItems.add(new GeneralizeThirdItem(welfareTasksBean));
                    }
                }
            }

            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
