/*
 * Footer status contract shared by both list loaders: all-loaded, content, loading and error
 * states, plus a retry listener.
 */
package loader;

/**
 * 列表底部的加载状态视图
 */
public interface ReloadableView extends ReloadNotifier {
    void showAllLoaded();

    void showContent();

    void showLoading();

    /**
     * 错误视图
     */
    void showError(Object message);

    @Override
    void setOnReloadListener(ReloadListener listener);
}
