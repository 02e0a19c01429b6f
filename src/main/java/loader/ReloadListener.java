/*
 * Single-method callback for reloading; implement onReload with the reload work.
 */
package loader;

/**
 * 重新加载的监听器
 */
public interface ReloadListener {
    void onReload();
}
