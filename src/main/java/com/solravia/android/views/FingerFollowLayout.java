package com.solravia.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose top child (the last one, e.g. a floating button over the content) follows
 * the finger when dragged, staying inside the layout. A touch that does not move stays a click.
 */
public class FingerFollowLayout extends FrameLayout {
    private final int touchSlop;
    private View dragged;
    private boolean dragging;
    private float downX, downY, lastX, lastY;

    public FingerFollowLayout(Context context) {
        this(context, null);
    }

    public FingerFollowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return dragging;
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        // Reached directly when the top child did not take the touch itself.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            track(event);
        }
        if (!dragging) {
            return super.onTouchEvent(event) || dragged != null;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float x = dragged.getTranslationX() + event.getX() - lastX;
                float y = dragged.getTranslationY() + event.getY() - lastY;
                dragged.setTranslationX(Math.max(-dragged.getLeft(), Math.min(x, getWidth() - dragged.getRight())));
                dragged.setTranslationY(Math.max(-dragged.getTop(), Math.min(y, getHeight() - dragged.getBottom())));
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                dragged = null;
                break;
        }
        return true;
    }

    /**
     * A touch on the top child starts a drag once it moves further than the touch slop.
     */
    private void track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View top = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
                dragged = top != null && hits(top, event.getX(), event.getY()) ? top : null;
                dragging = false;
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
        }
    }

    private static boolean hits(View view, float x, float y) {
        return x >= view.getLeft() + view.getTranslationX() && x < view.getRight() + view.getTranslationX()
                && y >= view.getTop() + view.getTranslationY() && y < view.getBottom() + view.getTranslationY();
    }
}
