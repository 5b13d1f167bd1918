package com.ralrobex.spaceplus.main.viewnew;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The geometry of a ring drawn around a centre: a radius that shrinks by each inset taken off it
 * (addInset, or half a paint's stroke with insetForStroke), and the circle's bounds at the current
 * radius.
 */
public class CircleGauge {

    private final float radius;
    private final float centerX;
    private final float centerY;
    private float inset;

    public CircleGauge(float radius, float centerX, float centerY) {
        this.radius = radius;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    private static float halfStroke(Paint paint) {
        return paint == null ? 0f : paint.getStrokeWidth() / 2f;
    }

    /**
     * The radius at which a stroke of this paint stays inside the ring: the current radius less
     * half the stroke; with outer set, the current radius itself.
     */
    public float getRadius(Paint paint, boolean outer) {
        return radius - inset - (outer ? 0f : halfStroke(paint));
    }

    public RectF getRect(Paint paint, boolean outer) {
        float r = getRadius(paint, outer);
        return new RectF(centerX - r, centerY - r, centerX + r, centerY + r);
    }

    /**
     * Takes half the paint's stroke off the radius and answers the radius for that stroke.
     */
    public float insetForStroke(Paint paint) {
        inset += halfStroke(paint);
        return radius - inset;
    }

    public void addInset(float value) {
        inset += value;
    }

    /**
     * The bounds of an arc drawn with this paint inside the current radius.
     */
    public RectF getArcRect(Paint paint) {
        return getRect(paint, false);
    }

    /**
     * The square inside the current radius, in whole pixels.
     */
    public Rect getInnerRect() {
        float r = radius - inset;
        return new Rect(Math.round(centerX - r), Math.round(centerY - r), Math.round(centerX + r),
                Math.round(centerY + r));
    }
}
