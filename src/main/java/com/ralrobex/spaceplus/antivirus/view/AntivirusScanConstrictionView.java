/*
 * Draws a translucent white circle, centred, whose diameter is the view's smaller side.
 * playAnimation shrinks the view to a fifth of its size and fades it out at the same time,
 * accelerating over 600 ms, then calls onComplete if a listener is set. Each call builds new
 * animators with fixed start values, so every run begins from full size and full opacity.
 */
package com.ralrobex.spaceplus.antivirus.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * The shield that closes the scan: it shrinks and fades out, then tells its listener.
 */
public class AntivirusScanConstrictionView extends View {
    private static final long DURATION = 600L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ConstrictionCompleteListener completeListener;

    public AntivirusScanConstrictionView(Context context) {
        this(context, null);
    }

    public AntivirusScanConstrictionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(0x40, 0xff, 0xff, 0xff));
    }

    public void setCompleteListener(ConstrictionCompleteListener listener) {
        this.completeListener = listener;
    }

    public void playAnimation() {
        AnimatorSet set = new AnimatorSet();
        // Scaling is around the view's pivot, which is its centre by default, so the circle
        // shrinks in place.
        set.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.2f),
                ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.2f),
                ObjectAnimator.ofFloat(this, "alpha", 1f, 0f));
        set.setDuration(DURATION);
        set.setInterpolator(new AccelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the listener hears it in that case
                // too.
                if (completeListener != null) {
                    completeListener.onComplete();
                }
            }
        });
        set.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a 200 by 300 view gives a radius of 100.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
