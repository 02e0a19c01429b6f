/*
 * Crops a bitmap to a centred circle with a transparent outside, sized to its shorter side.
 */
package com.solravia.android.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public final class CircleCropTransformation extends BitmapProcessor {
    public int roundSize;

    public CircleCropTransformation() {
        super(2);
        roundSize = -1;
    }

    @Override
    public Bitmap process(Bitmap sourceBitmap) {
        // The shorter side, rounded down to even through the radius: 101x80 gives radius 40 and an
        // 80-pixel square, 75x120 gives radius 37 and 74.
        int diameter = sourceBitmap.getWidth() > sourceBitmap.getHeight() ? sourceBitmap.getHeight() : sourceBitmap.getWidth();
        int radius = diameter / 2;
        diameter = radius * 2;
        Bitmap roundBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);

        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        canvas.drawCircle(radius, radius, radius, paint1);

        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        // SRC_IN keeps source pixels only where the circle was drawn.
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Moves the source centre onto the circle centre; for 101x80 the offsets are -10 and 0.
        float offset = -(sourceBitmap.getWidth() / 2 - radius);
        float offsetY = -(sourceBitmap.getHeight() / 2 - radius);
        canvas.drawBitmap(sourceBitmap, offset, offsetY, paint2);

        return roundBitmap;
    }
}
