package com.ralrobex.spaceplus.boost.view.newview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * An app icon flying into the gather view's center; radius is its full half size, scaled by the
 * 0..1 fraction.
 */
public class GatherIconItem extends AnimatedBall {
    private final int maxRadius;
    private final RectF dst = new RectF();
    private Bitmap bitmap;

    public GatherIconItem(int radius) {
        maxRadius = radius;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected void drawBall(Canvas canvas, Paint paint, float cx, float cy, float radius) {
        if (bitmap == null) {
            return;
        }
        float r = maxRadius * radius;
        dst.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawBitmap(bitmap, null, dst, paint);
    }
}
