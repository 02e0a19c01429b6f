/*
 * Draws a bar lineHeight tall along the bottom edge, its ends moved between the current and next
 * title by positionOffset and pulled in by xOffset. Unlike MagicIndicator, which hands the
 * indicator a list of position data, this stub reads the edges straight from the title views.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Stand-in (MagicIndicator): a line at the bottom of the titles that slides from the current
 * title to the next as the pages scroll; it spans the title less xOffset on each side.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ViewGroup titles;
    public float lineHeight;
    public float xOffset;
    public int position;
    public float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setColors(int color) {
        paint.setColor(color);
    }

    @Override public void onPositionDataProvide(ViewGroup titles) {
        this.titles = titles;
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
        if (titles == null || position >= titles.getChildCount()) {
            return;
        }
        View current = titles.getChildAt(position);
        View next = position + 1 < titles.getChildCount() ? titles.getChildAt(position + 1) : current;
        float left = current.getLeft() + (next.getLeft() - current.getLeft()) * positionOffset + xOffset;
        float right = current.getRight() + (next.getRight() - current.getRight()) * positionOffset - xOffset;
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
