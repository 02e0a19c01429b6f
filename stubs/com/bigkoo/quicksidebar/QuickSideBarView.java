/*
 * Draws the letters stacked down the bar and reports touches to the listener; in this stub the
 * letter list starts empty, so it draws nothing and ignores touches until setLetters is called,
 * whereas QuickSideBar starts from a default letter array.
 */
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for QuickSideBarView (com.bigkoo:quicksidebar, not served): letters stacked down the
 * bar; a touch reports the letter under the finger and when the touch starts and ends.
 */
public class QuickSideBarView extends View {
    public List<String> letters = new ArrayList<>();
    public OnQuickSideBarTouchListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int choose = -1;

    public QuickSideBarView(Context context) {
        this(context, null);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(List<String> letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        this.listener = listener;
    }

    @Override protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / Math.max(1, letters.size());
        for (int i = 0; i < letters.size(); i++) {
            canvas.drawText(letters.get(i), getWidth() / 2f, itemHeight * i + itemHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty() || listener == null) {
            return false;
        }
        int index = Math.max(0, Math.min(letters.size() - 1, (int) (event.getY() / getHeight() * letters.size())));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.onLetterTouching(true);
            case MotionEvent.ACTION_MOVE:
                if (index != choose) {
                    choose = index;
                    listener.onLetterChanged(letters.get(index), index, event.getY());
                }
                return true;
            default:
                choose = -1;
                listener.onLetterTouching(false);
                return true;
        }
    }
}
