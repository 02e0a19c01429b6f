/*
 * Task that does no work: it shows progress and then success through the TaskContext.
 */
package app.movie.task;

import app.task.TaskContext;

import app.log.ErrorLogger;

public class NoopLoader implements TaskContext.TaskAction {

    /**
     * The owner argument is accepted but not kept.
     */
    public NoopLoader(FindPassword2Model owner) {
    }

    @Override public void onExecute(TaskContext ctx) {
        try {
            ctx.showProgress("正在加载...");
            ctx.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            ctx.showError(e);
        }
    }
}
