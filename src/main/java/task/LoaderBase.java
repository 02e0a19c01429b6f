/*
 * Every hook is an empty method that takes an untyped message, so any stage a subclass leaves
 * alone is ignored. RefreshExecutor, for one, overrides only refresh and showError.
 */
package task;

/**
 * 任务结果的接收者。NetworkHelper在主线程上依次调用这些钩子，子类只覆盖需要的部分。
 */
public class LoaderBase {
    /** 任务开始 */
    public void showLoading(Object message) {}

    /** 任务过程中更新提示语 */
    public void updateTipMessage(Object message) {}

    /** 任务成功，先于onSuccess调用 */
    public void refresh(Object message) {}

    public void onSuccess(Object message) {}

    /** 任务失败，message为错误信息 */
    public void showError(Object message) {}

    public void onFail(Object message) {}

    public void showEmpty(Object message) {}

    public void showEmptyState(Object message) {}

    /** 任务结束（成功或失败）后最后调用 */
    public void dismissDialog(Object message) {}
}
