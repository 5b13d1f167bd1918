package com.ralrobex.spaceplus.boost.view.newview;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A floating bubble of the gather view; radius is its full size, scaled by the 0..1 fraction.
 */
class GatherBubbleItem extends AnimatedBall {
    private final int maxRadius;

    GatherBubbleItem(int radius) {
        maxRadius = radius;
    }

    @Override
    protected void drawBall(Canvas canvas, Paint paint, float cx, float cy, float radius) {
        canvas.drawCircle(cx, cy, maxRadius * radius, paint);
    }
}
