/*
 * Charging bar whose fill width follows displayProgress and whose colour follows the real
 * progress: red up to 30, yellow up to 70, green above. Below 100, an infinite animator serves
 * only as a frame tick. It sweeps displayProgress from the real level up to full and then
 * restarts. Attaching, detaching and setProgress start and stop it.
 */
package com.ralrobex.spaceplus.screenlock.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralrobex.spaceplus.util.ScreenUtils;

@Deprecated
public class ChargingView extends View {

    private final float maxProgress = 100;
    private int cornerRadius = ScreenUtils.dipToPixels(3.0F);

    private final RectF bounds = new RectF();
    float progress;
    float displayProgress;
    private Paint paint;
    private ValueAnimator animator;

    public ChargingView(Context context) {
        this(context, null);
    }

    public ChargingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (progress < maxProgress) startAnimation();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopAnimation();
            }
        });
    }

    /**
     * Clamps to 0..100. At 100 the sweep stops and the bar stays full; below 100 the sweep starts
     * if it is not already running.
     */
    public void setProgress(int value) {
        progress = value;

        if (progress > maxProgress) {
            progress = maxProgress;
        }
        else if (progress < 0.0f) {
            progress = 0.0f;
        }

        invalidate();

        if (progress == maxProgress) {
            stopAnimation();
        }
        else if (animator == null || !animator.isRunning()) {
            startAnimation();
        }
    }

    private int getColor() {
        if (progress <= 30) return Color.RED;
        else if (progress <= 70) return Color.YELLOW;
        else return Color.GREEN;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, (int) (displayProgress / maxProgress * getWidth()), getHeight());
        paint.setColor(getColor());
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }

    long lastFrameTime;
    final void startAnimation() {
        stopAnimation();

        // A single-value animator gives a callback on every frame without animating anything, and
        // the infinite repeat keeps it ticking.
        animator = ValueAnimator.ofInt(0);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long now = System.currentTimeMillis();
                // Steps only when more than 15 ms have passed, so the sweep advances about half a
                // point per frame. From a level of 40 it takes 120 steps to pass 100 and jump back
                // to 40, roughly two seconds.
                if (now - lastFrameTime > 15) {
                    displayProgress += 0.5;
                    if (displayProgress > maxProgress) {
                        displayProgress = progress;
                    }

                    invalidate();
                    lastFrameTime = now;
                }
            }
        });
        animator.start();
    }

    final void stopAnimation() {
        // Snaps the drawn bar back to the real level before the tick is cancelled.
        displayProgress = progress;

        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
