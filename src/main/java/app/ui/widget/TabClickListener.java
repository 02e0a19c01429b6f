/*
 * Click handler for one tab. It switches the TabIndicatorBinder's ViewPager to the index fixed at
 * construction.
 */
package app.ui.widget;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final TabIndicatorBinder tabs;
    public final int index;

    public TabClickListener(TabIndicatorBinder tabs, int index) {
        this.tabs = tabs;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        tabs.viewPager.setCurrentItem(index);
    }
}
