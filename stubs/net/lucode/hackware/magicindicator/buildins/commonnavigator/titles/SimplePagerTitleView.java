/*
 * Shows a centred single-line title, switching to the selected colour on onSelected and back to
 * the normal colour on onDeselected.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** Stand-in (MagicIndicator): a title in the selected colour when selected, else the normal one. */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    @Override public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }
}
