package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Stands in for QuickSideBar's tips bubble (com.bigkoo:quicksidebar, not served), shown while the bar is touched. */
public class QuickSideBarTipsView extends RelativeLayout {
    public final TextView letterTV;

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x99000000);
        letterTV = new TextView(context);
        letterTV.setGravity(Gravity.CENTER);
        letterTV.setTextColor(Color.WHITE);
        letterTV.setTextSize(32);
        addView(letterTV, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the letter under the finger. */
    public void setText(String letter) {
        letterTV.setText(letter);
    }
}
