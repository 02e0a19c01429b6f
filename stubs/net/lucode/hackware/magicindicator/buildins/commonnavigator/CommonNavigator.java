package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Stand-in (MagicIndicator): a scrollable row of the adapter's titles with its indicator over
 * them. Titles blend between their colours as the pages scroll, and the selected one is kept at
 * the scroll pivot.
 */
public class CommonNavigator extends HorizontalScrollView implements IPagerNavigator {
    public CommonNavigatorAdapter adapter;
    public boolean adjustMode;
    public float scrollPivotX = 0.5f;
    public LinearLayout titleContainer;
    public IPagerIndicator indicator;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        setFillViewport(adjustMode);
        FrameLayout content = new FrameLayout(getContext());
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        titleContainer = new LinearLayout(getContext());
        content.addView(titleContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < adapter.getCount(); i++) {
            titleContainer.addView((View) adapter.getTitleView(getContext(), i), adjustMode
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            indicator.onPositionDataProvide(titleContainer);
            content.addView((View) indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        onPageSelected(0);
    }

    public IPagerTitleView titleAt(int index) {
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    /**
     * Always reports leftToRight as true and treats position + 1 as the title being entered,
     * whereas CommonNavigator works out the scroll direction and passes it on.
     */
    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titleContainer == null ? 0 : titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                titleAt(i).onLeave(i, count, positionOffset, true);
            } else if (i == position + 1) {
                titleAt(i).onEnter(i, count, positionOffset, true);
            } else {
                titleAt(i).onLeave(i, count, 1f, true);
            }
        }
        if (position < count && positionOffset == 0) {
            titleAt(position).onEnter(position, count, 1f, true);
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override public void onPageSelected(int position) {
        int count = titleContainer == null ? 0 : titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                titleAt(i).onSelected(i, count);
            } else {
                titleAt(i).onDeselected(i, count);
            }
        }
        if (position < count) {
            onPageScrolled(position, 0, 0);
            View title = titleContainer.getChildAt(position);
            smoothScrollTo((int) (title.getLeft() + title.getWidth() / 2f - getWidth() * scrollPivotX), 0);
        }
    }

    /**
     * Does nothing in this stub, whereas CommonNavigator passes the scroll state on to its
     * indicator.
     */
    @Override public void onPageScrollStateChanged(int state) {
    }
}
