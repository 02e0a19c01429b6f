/*
 * Blends the text colour from normal to selected by the enter fraction, and back by the leave
 * fraction.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

/** Stand-in (MagicIndicator): a title whose colour blends as it enters or leaves selection. */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((int) new ArgbEvaluator().evaluate(enterPercent, mNormalColor, mSelectedColor));
    }

    @Override public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((int) new ArgbEvaluator().evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override public void onSelected(int index, int totalCount) {
    }

    @Override public void onDeselected(int index, int totalCount) {
    }
}
