/*
 * Fetches the public notices over HTTP and appends one NoticeItem per notice to
 * NoticeModel.notices, with progress, success and error reported through the TaskContext.
 */
package app.movie.task;

import app.task.TaskContext;
import cellitem.NoticeItem;
import com.zenlalio.tomMovie.domain.entity.Notice;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import app.log.ErrorLogger;
import java.util.List;

public class NoticeLoader implements TaskContext.TaskAction {
    public final NoticeModel owner;

    public NoticeLoader(NoticeModel owner) {
        this.owner = owner;
    }

    @Override public void onExecute(TaskContext ctx) {
        try {
            ctx.showProgress("正在加载...");
            List<Notice> notices = TomHttpUtils.getPublicNotification();
            // notices is appended to and not cleared, so each run adds after the items already in
            // the list.
            if (notices.size() > 0) {
                for (Notice notice : notices) {
                    owner.notices.add(new NoticeItem(notice));
                }
            }
            ctx.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            ctx.showError(e);
        }
    }
}
