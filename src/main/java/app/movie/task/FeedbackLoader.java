/*
 * Fetches the feedback categories over HTTP and appends one FeedbackItem per category, built from
 * its id and title, to FeedbackModel.items. Progress, success and error go through the
 * TaskContext.
 */
package app.movie.task;

import app.task.TaskContext;
import com.zenlalio.tomMovie.domain.entity.TypeCategoryTitle;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import cellitem.FeedbackItem;
import java.util.List;

import app.log.ErrorLogger;

public class FeedbackLoader implements TaskContext.TaskAction {
    public final FeedbackModel owner;

    public FeedbackLoader(FeedbackModel owner) {
        this.owner = owner;
    }

    @Override public void onExecute(TaskContext ctx) {
        try {
            ctx.showProgress("正在加载...");
            List<TypeCategoryTitle> temp = TomHttpUtils.getFeedbackInfo();
            // A null or empty response adds nothing. items is appended to and not cleared, so each
            // run adds after whatever is already there.
            if (temp != null && temp.size() > 0) {
                for (TypeCategoryTitle typeCategoryTitle : temp) {
                    // id is cast to Integer. Any other type throws ClassCastException, which the
                    // catch block logs and reports.
                    owner.items.add(new FeedbackItem((Integer) typeCategoryTitle.id, typeCategoryTitle.title));
                }
            }
            ctx.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            ctx.showError(e);
        }
    }
}
