package com.solravia.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.solravia.android.system.R;

/**
 * A FrameLayout drawn and clipped (children included) to a rounded rectangle with the corner
 * radius set with app:radius. fill is its fill, applied with applyFill().
 */
public class ShapeLayout extends FrameLayout {
    public Drawable fill;
    public float radius;

    public ShapeLayout(Context context) {
        super(context);
        init();
    }

    public ShapeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShapeLayout);
        radius = array.getDimension(R.styleable.ShapeLayout_radius, 0);
        array.recycle();
        fill = getBackground();
        init();
    }

    private void init() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    /**
     * Takes fill as the fill.
     */
    public void applyFill() {
        setBackground(fill);
    }
}
