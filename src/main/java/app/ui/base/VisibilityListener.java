package app.ui.base;

/**
 * Told when a fragment's visibility changes.
 */
public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
