/*
 * Draws a solid anti-aliased circle in one fixed color, sized from the drawable's bounds:
 * onBoundsChange caches the center and radius, and draw only paints with those cached values.
 */
package com.ralrobex.spaceplus.boost.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CircleDrawable extends Drawable {
  private final Paint paint = new Paint();
  private int centerX, centerY;
  private float radius;

  private int color = 0xffff0000;

  @Override
  protected void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);

    int width = bounds.width();
    int height = bounds.height();
    // Both center coordinates come from the shorter side, and so does the integer radius. Bounds
    // of 200 by 101 give a center at (50, 50) and a radius of 101 / 2 = 50. The center is measured
    // from the canvas origin, not offset by bounds.left or bounds.top.
    centerX = centerY = (int) (Math.min(width, height) / 2f);
    radius = Math.min(width, height)/2;
  }

  @Override
  public void draw(Canvas canvas) {
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setColor(color);
    canvas.drawCircle(centerX, centerY, radius, paint);
  }

  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
        /* Single color filters aren't supported */
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
