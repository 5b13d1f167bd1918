/*
 * Draws four white blades and a hub, rotated by an angle that one of two ValueAnimators writes
 * before calling invalidate. The endless spin starts in the constructor at one turn per 600 ms
 * with linear timing, and pause and resume act on it alone. stop cancels spin and runs slowDown
 * once, and a non-null slowDown turns away a second stop. release nulls spin before cancelling
 * slowDown, and that order is what keeps the end callback silent.
 */
package com.ralrobex.spaceplus.cpu.view.cooling;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * The cooling fans: four blades turning while the cooling runs. stop slows them down over
 * 500 ms and then tells the CoolingListener; release stops them without telling.
 */
public class FansView2 extends View {
    private static final long TURN_MILLIS = 600L;
    private static final long STOP_MILLIS = 500L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;
    private ValueAnimator spin;
    private ValueAnimator slowDown;
    private CoolingListener listener;

    public FansView2(Context context) {
        this(context, null);
    }

    public FansView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        // Wrapping from 360 back to 0 on each repeat shows no jump, because the blades are 90
        // degrees apart.
        spin = ValueAnimator.ofFloat(0f, 360f);
        spin.setDuration(TURN_MILLIS);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        spin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        spin.start();
    }

    public void setOnFansEndListener(CoolingListener listener) {
        this.listener = listener;
    }

    public void resume() {
        if (spin != null && spin.isPaused()) {
            spin.resume();
        }
    }

    public void pause() {
        if (spin != null && spin.isRunning()) {
            spin.pause();
        }
    }

    public void stop() {
        if (spin == null || slowDown != null) {
            return;
        }
        spin.cancel();
        // The fans turn half a turn past the current angle, easing out; from 120 degrees they
        // glide to 300 over 500 ms.
        slowDown = ValueAnimator.ofFloat(angle, angle + 180f);
        slowDown.setDuration(STOP_MILLIS);
        slowDown.setInterpolator(new DecelerateInterpolator());
        slowDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        slowDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling slowDown also ends it, so this spin check stops release from firing
                // onFansEnd; after stop alone, spin is cancelled but still set.
                if (listener != null && spin != null) {
                    listener.onFansEnd();
                }
            }
        });
        slowDown.start();
    }

    public void release() {
        if (spin != null) {
            spin.cancel();
            spin = null;
        }
        if (slowDown != null) {
            slowDown.cancel();
        }
        listener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // r is half the shorter side; before layout it is 0 and nothing is drawn.
        float r = Math.min(cx, cy);
        if (r <= 0) {
            return;
        }
        canvas.save();
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < 4; i++) {
            // Each blade is an oval from the centre up to 0.95r and 0.36r wide; four 90-degree
            // turns bring the canvas back round.
            canvas.drawOval(cx - r * 0.18f, cy - r * 0.95f, cx + r * 0.18f, cy, paint);
            canvas.rotate(90f, cx, cy);
        }
        canvas.restore();
        // The hub is drawn after restore, outside the rotation, which a circle does not need.
        canvas.drawCircle(cx, cy, r * 0.15f, paint);
    }
}
