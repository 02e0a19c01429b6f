/*
 * Fetches the help questions from the server and appends each one as a FaqItem to the FAQ page,
 * with progress, success and logged-error reports on the task context.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;
import cellitem.FaqItem;
import com.zenlalio.tomMovie.domain.entity.FAQ;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.List;

public class FaqLoadTask implements TaskContext.TaskAction {
    public final FaqPage page;
    public FaqLoadTask(FaqPage model) { page = model; }
    @Override public void onExecute(TaskContext taskContext) {
        try {
            String progressMsg = "正在加载...";
            taskContext.showProgress(progressMsg);

            List<FAQ> faqList = TomHttpUtils.getHelpQuerytion();
            // A null response throws NullPointerException here, which the catch reports as an
            // error; an empty list adds nothing.
            if (faqList.size() > 0) {
                for (FAQ faq : faqList) page.faqs.add(new FaqItem(faq));
            }

            String successMsg = "加载完成";
            taskContext.showSuccess(successMsg);
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            taskContext.showError(e);
        }
    }
}
