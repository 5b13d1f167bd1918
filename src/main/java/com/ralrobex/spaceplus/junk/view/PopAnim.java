/*
 * A pop owns an animator running from 0 to 1 that redraws its ScanViewNew on each frame. draw()
 * then paints a filled white circle whose radius grows and whose alpha falls with that fraction.
 * Pops are reused: resetCoordinate moves and rewinds one, setListener swaps its listener, and
 * startAnim runs it again.
 */
package com.ralrobex.spaceplus.junk.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.DecelerateInterpolator;

/**
 * One bubble of the scan view: it grows from nothing to its size and fades out over its
 * duration, at the place resetCoordinate gave it.
 */
class PopAnim {
    private final ScanViewNew view;
    private final float maxRadius;
    private final ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x;
    private float y;
    private float fraction;

    PopAnim(ScanViewNew view, float maxRadius, int duration) {
        this.view = view;
        this.maxRadius = maxRadius;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        // Decelerating: the bubble grows quickly at first, then slows.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                PopAnim.this.view.invalidate();
            }
        });
    }

    void setListener(Animator.AnimatorListener listener) {
        // Removing first keeps a reused pop from also firing the listener of its earlier use.
        animator.removeAllListeners();
        animator.addListener(listener);
    }

    void resetCoordinate(float x, float y) {
        this.x = x;
        this.y = y;
        // Rewinding to 0 makes a moved pop draw as an empty, fully opaque dot until its first
        // frame, not at its old size.
        fraction = 0;
    }

    void startAnim() {
        animator.start();
    }

    void stopAnim() {
        animator.cancel();
    }

    void draw(Canvas canvas) {
        // Example: at fraction 0.25 the alpha is (int)(0.75 * 255) = 191 and the radius is a
        // quarter of maxRadius; at 1 the circle is full size and fully transparent.
        paint.setAlpha((int) ((1 - fraction) * 0xff));
        canvas.drawCircle(x, y, maxRadius * fraction, paint);
    }
}
