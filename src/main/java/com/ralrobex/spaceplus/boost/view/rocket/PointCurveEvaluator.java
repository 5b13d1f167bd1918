package com.ralrobex.spaceplus.boost.view.rocket;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * Evaluates an x running from the start to the end value (Integers) into the Point at that x on
 * the parabola that starts at origin and has its top at apex.
 */
public class PointCurveEvaluator implements TypeEvaluator {
    private final Point apex;
    private final Point origin;

    public PointCurveEvaluator(Point apex, Point origin) {
        this.apex = apex;
        this.origin = origin;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int start = (Integer) startValue;
        int end = (Integer) endValue;
        int x = (int) (start + fraction * (end - start));
        float dx = origin.x - apex.x;
        float a = dx == 0 ? 0 : (origin.y - apex.y) / (dx * dx);
        float y = a * (x - apex.x) * (x - apex.x) + apex.y;
        return new Point(x, (int) y);
    }
}
