/*
 * Draws the children into an offscreen layer and then paints a soft white vertical band over them,
 * placed by progress, which a ValueAnimator moves between startShimmerAnimation and
 * stopShimmerAnimation. The setters take effect only at the next start, because the animator reads
 * them when it is built. A progress outside 0..1 draws no band, which is how both the stopped
 * state and the pause between sweeps look. Detaching from the window stops the animation.
 */
package com.ralrobex.spaceplus.screenlock.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose content is swept by a band of light from left to right, over and over
 * while the animation runs (the "slide to unlock" hint).
 */
public class ShimmerFrameLayout extends FrameLayout {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * -1 marks no sweep in progress, so dispatchDraw draws only the children.
     */
    private float progress = -1f;
    private int duration = 1000;
    private int repeatCount = ValueAnimator.INFINITE;
    private int repeatDelay = 0;
    private int repeatMode = ValueAnimator.RESTART;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // SRC_ATOP keeps the band only where the children have already drawn pixels in the layer,
        // so transparent areas stay transparent and only the content is lit.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /** Pause after each sweep, in ms. */
    public void setRepeatDelay(int repeatDelay) {
        this.repeatDelay = repeatDelay;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void startShimmerAnimation() {
        // Cancels any running animator first so that two never drive progress at once.
        stopShimmerAnimation();
        // The delay is folded into one longer cycle, in which the value runs past 1 near the end
        // and no band is drawn then. With duration 1000 and delay 500, sweep is 2/3 and the value
        // goes from 0 to 1.5 over 1500 ms. The band crosses in the first 1000 ms and is hidden for
        // the last 500.
        float sweep = (float) duration / (duration + repeatDelay);
        animator = ValueAnimator.ofFloat(0f, 1f / sweep);
        animator.setDuration(duration + repeatDelay);
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(repeatMode);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = -1f;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Also skipped before layout, when a zero size would give an empty band.
        if (progress < 0f || progress > 1f || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The layer isolates the children, so the SRC_ATOP band blends only with them and not with
        // what lies behind this view.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        float band = getWidth() / 3f;
        // The band starts fully off the left edge and ends fully off the right. For width 300 the
        // band is 100 wide, and left is -100 at progress 0, 100 at 0.5 and 300 at 1.
        float left = -band + (getWidth() + band) * progress;
        // A new gradient is made each frame because its ends move with left; it is clear at both
        // edges and white in the middle.
        maskPaint.setShader(new LinearGradient(left, 0, left + band, 0,
                new int[]{Color.TRANSPARENT, Color.WHITE, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, 0, left + band, getHeight(), maskPaint);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer invalidates a view that is off screen.
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }
}
