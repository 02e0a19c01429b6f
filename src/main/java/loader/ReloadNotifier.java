package loader;

/**
 * 可以设置重新加载监听的视图
 */
public interface ReloadNotifier {
    /**
     * 设置重新加载的监听器
     */
    void setOnReloadListener(ReloadListener listener);
}
