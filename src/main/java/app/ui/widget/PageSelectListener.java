/*
 * Callback that receives the zero-based position of the page or tab that was just selected.
 */
package app.ui.widget;

public interface PageSelectListener {
    public void onPageSelected(int position);
}
