/*
 * startScan loops a 1.2 s linear turn from 0 to 360 degrees without end. Each frame stores the
 * angle and redraws a 60 degree wedge that starts at the top. finishScan only raises a flag; the
 * next repeat callback ends the animator at the turn boundary, and onAnimationEnd then calls
 * complete, which sets finished and notifies the listener. When no animator is running, finishScan
 * completes at once. release drops the listeners and cancels without completing.
 */
package com.ralrobex.spaceplus.antivirus.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The scan radar: a ring with a sweeping arc. startScan sweeps until finishScan is asked, then the
 * running sweep is completed and the listener told.
 */
public class AntivirusScanView extends View {
    private static final long SWEEP_DURATION = 1200L;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ValueAnimator animator;
    private ScanViewCompleteListener completeListener;
    private float angle = 0f;
    private boolean finishRequested = false;
    /**
     * Guards complete so that the end callback does not notify a second time after finishScan has
     * already completed.
     */
    private boolean finished = false;

    public AntivirusScanView(Context context) {
        this(context, null);
    }

    public AntivirusScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(Color.argb(0x80, 0xff, 0xff, 0xff));
        sweepPaint.setStyle(Paint.Style.FILL);
        sweepPaint.setColor(Color.argb(0x60, 0xff, 0xff, 0xff));
    }

    public void setCompleteListener(ScanViewCompleteListener listener) {
        this.completeListener = listener;
    }

    public void startScan() {
        finishRequested = false;
        finished = false;
        // The flags are reset first, so the old animator's end callback, fired by this cancel,
        // sees no finish request and does not complete.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(SWEEP_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (finishRequested) {
                    // end() jumps to the final value of 360 and fires onAnimationEnd, where
                    // completion happens.
                    animation.end();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ends caused by a cancel without a finish request, such as startScan replacing
                // this animator, are ignored.
                if (finishRequested && !finished) {
                    complete();
                }
            }
        });
        animator.start();
    }

    /** The sweep stops at the end of the turn it is in. */
    public void finishScan() {
        finishRequested = true;
        // With no animator, or one that has stopped, no repeat will come to end it, so the scan
        // completes here.
        if (animator == null || !animator.isRunning()) {
            complete();
        }
    }

    private void complete() {
        finished = true;
        if (completeListener != null) {
            completeListener.onComplete();
        }
    }

    public boolean isFinished() {
        return finished;
    }

    public void release() {
        completeListener = null;
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by the stroke width so the ring isn't clipped at the edges. For
        // example, a 300 by 200 view at density 2 has a stroke of 4, so size is 192, left is 54
        // and top is 4.
        float inset = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        canvas.drawOval(bounds, ringPaint);
        // Canvas angle 0 points to 3 o'clock, so subtracting 90 puts angle 0 at 12 o'clock. With
        // useCenter set, the 60 degree arc is filled as a wedge to the centre.
        canvas.drawArc(bounds, angle - 90f, 60f, true, sweepPaint);
    }
}
