/*
 * Reads its styling from a shared TabIndicatorBinder each time the navigator asks for a view. The
 * binder's titles, colors and sizes must therefore be set before the titles and line are built.
 */
package widget;

import android.content.Context;
import android.util.TypedValue;

import app.ui.widget.TabClickListener;
import app.ui.widget.TabIndicatorBinder;
import indicator.TitleAdapter;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/** Builds a MagicIndicator's titles and line from a TabIndicatorBinder; a title tap turns the pager. */
public class TabNavigatorAdapter extends TitleAdapter {
    public final TabIndicatorBinder tabs;

    public TabNavigatorAdapter(TabIndicatorBinder tabs) {
        this.tabs = tabs;
    }

    @Override public int getCount() {
        // A null title list means no tabs rather than an error; getTitleView relies on the list
        // being non-null whenever the count is positive.
        return tabs.titles == null ? 0 : tabs.titles.size();
    }

    @Override public IPagerTitleView getTitleView(Context context, int index) {
        TabIndicatorBinder.ColorTitleView titleView = new TabIndicatorBinder.ColorTitleView(context);
        titleView.setText(tabs.titles.get(index));
        // textSize is taken as sp, so it follows the user's font scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabs.textSize);
        titleView.setNormalColor(tabs.normalColor);
        titleView.setSelectedColor(tabs.selectedColor);
        titleView.scaleEnabled = tabs.animated;
        titleView.boldEnabled = tabs.boldSelected;
        // Only the left and right padding come from the binder; the vertical padding is forced to
        // 0.
        titleView.setPadding(tabs.horizontalPadding, 0, tabs.horizontalPadding, 0);
        // Each title gets its own listener that carries its index.
        titleView.setOnClickListener(new TabClickListener(tabs, index));
        return titleView;
    }

    @Override public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setLineHeight(tabs.indicatorHeight);
        indicator.setXOffset(tabs.offset);
        indicator.setColors(tabs.indicatorColor);
        return indicator;
    }
}
