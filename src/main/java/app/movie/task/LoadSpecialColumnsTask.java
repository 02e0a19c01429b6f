/*
 * Builds one HotSubjectMoreBean that holds every topic, and makes it the page's only item.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;
import cellitem.HotSubjectItemBean;
import cellitem.HotSubjectMoreBean;
import com.zenlalio.tomMovie.domain.entity.HotSubject;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.List;

/** 加载全部专题，放进一个网格 */
public class LoadSpecialColumnsTask implements TaskContext.TaskAction {
    public final HotSubjectMorePage page;

    public LoadSpecialColumnsTask(HotSubjectMorePage page) {
        this.page = page;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            List<HotSubject> columns = TomHttpUtils.getAllSpecialColumns();
            // All topics go into this one bean, so the page list ends up with exactly one row,
            // which carries the whole grid.
            HotSubjectMoreBean bean = new HotSubjectMoreBean();
            if (columns != null) {
                for (HotSubject column : columns) {
                    bean.items.add(new HotSubjectItemBean(column));
                }
            }
            // Cleared only after the request succeeded, so a failure keeps the previous grid. A
            // null topic list still yields one empty row.
            page.items.clear();
            page.items.add(bean);
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
