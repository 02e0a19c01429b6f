/*
 * Holds the settings for a MagicIndicator tab strip tied to a ViewPager: titles, colors, sizes,
 * padding, indicator style and custom views. It also keeps the listeners that dispatchSelected
 * notifies. A nested title view blends color, scale and weight as pages move.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import android.animation.ArgbEvaluator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import util.ViewUtils;

public class TabIndicatorBinder {

    public static class ColorTitleView extends ColorTransitionPagerTitleView {
        /**
         * Scale of a fully unselected title when scaleEnabled is set; a fully selected title
         * reaches 1.0.
         */
        public float minScale = 0.75f;

        public boolean scaleEnabled;
        public boolean boldEnabled;

        public ColorTitleView(Context context) {
            super(context);
        }

        @Override
        public void onEnter(int index, int totalCount, float fractionScrolled, boolean leftToRight) {
            // fractionScrolled runs from 0 to 1 as this title becomes selected. Example: with
            // minScale 0.75 and fraction 0.5, the scale is 0.75 + 0.25 * 0.5 = 0.875.
            setTextColor((int) new ArgbEvaluator().evaluate(fractionScrolled, mNormalColor, mSelectedColor));
            if (scaleEnabled) {
                setScaleX(minScale + (1.0f - minScale) * fractionScrolled);
                setScaleY(minScale + (1.0f - minScale) * fractionScrolled);
            }

            if (boldEnabled) {
                // Bold is applied at any fraction, not only once the transition completes.
                this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

        }

        @Override
        public void onLeave(int index, int totalCount, float fractionLeave, boolean leftToRight) {
            // The reverse of onEnter: at fractionLeave 0 the scale is 1.0, and at 1 it is
            // minScale.
            setTextColor((int) new ArgbEvaluator().evaluate(fractionLeave, mSelectedColor, mNormalColor));
            if (scaleEnabled) {
                setScaleX(1.0f + (minScale - 1.0f) * fractionLeave);
                setScaleY(1.0f + (minScale - 1.0f) * fractionLeave);
            }

            if (boldEnabled) {
                this.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

    }

    public int textSize = 18;

    public List<String> titles;

    public MagicIndicator indicator;

    public int normalColor = Color.parseColor("#616161");

    public int selectedColor = Color.parseColor("#f57c00");

    public boolean bound;

    public boolean animated;

    public int tabMode = 1;

    public boolean boldSelected;

    public ViewPager viewPager;

    public int horizontalPadding = ViewUtils.dp2px(20);

    /**
     * Filled by callers and notified in insertion order by dispatchSelected.
     */
    public List<PageSelectListener> listeners = new ArrayList<>();

    public List<View> customViews;

    public int offset = 0;

    public int indicatorHeight = ViewUtils.dp2px(2);
    public int indicatorColor = Color.parseColor("#f57c00");


    public final void dispatchSelected(int position) {
        // Called from PageChangeListener with the pager position; the list must not change while
        // this loop runs.
        for (PageSelectListener listener : listeners) {
            listener.onPageSelected(position);
        }
    }
}
