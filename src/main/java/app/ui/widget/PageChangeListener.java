/*
 * Relays each ViewPager page selection to the TabIndicatorBinder, which hands the position to its
 * registered listeners.
 */
package app.ui.widget;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final TabIndicatorBinder tabs;

    public PageChangeListener(TabIndicatorBinder tabs) {
        this.tabs = tabs;
    }

    @Override public void onPageSelected(int position) {
        tabs.dispatchSelected(position);
    }
}
