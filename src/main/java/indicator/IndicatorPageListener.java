/*
 * Forwards each ViewPager page callback, with its arguments unchanged, to one MagicIndicator so
 * the indicator follows scrolling, selection and scroll state. Register an instance on the pager
 * to connect the two.
 */
package indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** Hands a ViewPager's page callbacks on to a MagicIndicator. */
public class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    /**
     * Final and set once, so every callback reaches the indicator passed at construction.
     */
    public final MagicIndicator indicator;

    public IndicatorPageListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override public void onPageSelected(int position) {
        indicator.onPageSelected(position);
    }

    @Override public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
    }
}
