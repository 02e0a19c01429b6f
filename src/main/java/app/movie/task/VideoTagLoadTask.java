/*
 * Fills the video tag page with ten fixed tag names and one VideoTagItem per name, in the same
 * order. It makes no request and reports progress and success through the task context.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;
import cellitem.VideoTagItem;

public class VideoTagLoadTask implements TaskContext.TaskAction {
    public final VideoTagPage page;
    public VideoTagLoadTask(VideoTagPage model) { page = model; }
    @Override public void onExecute(TaskContext taskContext) {
        try {
            String progressMsg = "正在加载...";
            taskContext.showProgress(progressMsg);

            // Tag names are fixed here, not fetched. Both lists are cleared first, so a rerun
            // lists every tag once.
            page.tagNames.clear();
            page.tags.clear();
            page.tagNames.add("中出");
            page.tagNames.add("美乳");
            page.tagNames.add("女优");
            page.tagNames.add("巨乳");
            page.tagNames.add("风骚");
            page.tagNames.add("激情啪啪");
            page.tagNames.add("美少女");
            page.tagNames.add("自慰");
            page.tagNames.add("黑丝");
            page.tagNames.add("人妻");
            // tags is built from tagNames only after all the names are added, so both lists keep
            // matching positions.
            for(String tagName : page.tagNames) page.tags.add(new VideoTagItem(tagName));

            String successMsg = "加载完成";
            taskContext.showSuccess(successMsg);
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            taskContext.showError(e);
        }
    }
}
