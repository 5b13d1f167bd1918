/*
 * Produces an animated Point for an animator: x stays at the start x, and y moves to the end y and
 * then back to the start.
 */
package com.ralrobex.spaceplus.boost.view.rocket;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class PointArcEvaluator implements TypeEvaluator {
	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		Point startPoint = (Point) startValue;
		Point endPoint = (Point) endValue;
		float startY = startPoint.y, endY = endPoint.y;

		int x = startPoint.x;
		// With start y 0 and end y 100, fraction 0.25 gives 50, 0.5 gives 100, 0.75 gives 50 and 1
		// gives 0.
		int y = fraction < 0.5 ? (int) (startY + 2 * fraction * (endY - startY))
				: (int) (startY + 2 * (1 - fraction) * (endY - startY));

		return new Point(x, y);
	}
}
