package com.bigkoo.quicksidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** Stands in for QuickSideBar's tips bubble (com.bigkoo:quicksidebar, not served), shown while the bar is touched. */
public class QuickSideBarTipsView extends RelativeLayout {
    public QuickSideBarTipsView(Context context) {
        super(context);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
