/*
 * Draws a circle at the view's center, with an optional ring. The circle is scaled about a point
 * above that center. The three fields fillColor, scale and showStroke are written by animator
 * callbacks and read by onDraw, and each write is followed by invalidate. Two cached sequences
 * drive them. Expand fades the fill in and then grows the circle to 2.6 times with the ring shown.
 * Close shrinks the circle back first, hides the ring, and then fades the fill out. The radius
 * comes from an XML attribute until setCircleRadius replaces it.
 */
package com.ralrobex.spaceplus.boost.view.rocket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ralrobex.spaceplus.boost.engine.StyleableRes;
import com.ralrobex.spaceplus.util.AnimatorUtils;
import com.ralrobex.spaceplus.util.DisplayUtils;

public class RocketCircleView extends View {

	/**
	 * Canvas scale factor used in onDraw; the animators move it between 1 and 2.6.
	 */
	float scale = 1.0f;
	private Paint fillPaint,strokePaint;
	private Point center;
	private int circleRadius;
	/**
	 * Turned on when the expand scaling starts, and turned off only when the close scaling reports
	 * exactly 1.
	 */
	boolean showStroke = false;
    /**
     * Starts at 0, which is fully transparent, until a color animator writes a value.
     */
    int fillColor;
    /**
     * The eight-digit form puts alpha first, so this start color has zero alpha; the six-digit
     * colors below are opaque.
     */
    private static final int startColor = Color.parseColor("#00121f32");
    private static final int endColor = Color.parseColor("#404660");
    private static final int strokeColor = Color.parseColor("#aab2d4");

	public RocketCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);

        loadAttributes(context,attrs);
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);
		// The ring is 3 px wide.
		strokePaint.setStrokeWidth(3);
		strokePaint.setColor(strokeColor);
		center = new Point();
	}

    public RocketCircleView(Context context) {
		this(context,null);
	}

	/**
	 * Reads the radius in pixels from the styled attribute and falls back to 10 dp. The TypedArray
	 * is recycled even if the read throws.
	 */
	public void loadAttributes(Context context, AttributeSet attrs) {

		TypedArray ta = getContext().obtainStyledAttributes(attrs,
				StyleableRes.BoostEngineRocketBackgroundView);
		try {
			circleRadius = ta
					.getDimensionPixelOffset(
							StyleableRes.BoostEngineRocketBackgroundView_rb_lineNum,
                            DisplayUtils.toPx(context, 10));
		} finally {
			ta.recycle();
		}
	}
	public void setCircleRadius(int radius) {
		this.circleRadius = radius;
		invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		AnimatorUtils.cancel(expandAnim);
	}

	/**
	 * This is the radius at full expansion, matching the 2.6 end scale of the expand animator; a
	 * radius of 20 gives 52.0.
	 */
	public float getScaleCircleRadius() {
		return 2.6f* circleRadius;
	}
    private AnimatorSet expandAnim;
    private AnimatorSet closeAnim;
	/**
	 * Built on the first call and cached, so later calls return the same set without adding
	 * listeners again. The 500 ms color fade runs first, then the 250 ms growth.
	 */
	public AnimatorSet getRocketAnim() {
		if(expandAnim == null) {
            ValueAnimator animator = ValueAnimator.ofInt(startColor,endColor);
            animator.setDuration(500);
            animator.setInterpolator(new LinearInterpolator());
            // The ARGB evaluator blends each channel separately. Plain int interpolation of the
            // packed colors would pass through unrelated colors.
            animator.setEvaluator(new ArgbEvaluator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fillColor = (int)animation.getAnimatedValue();
                    invalidate();
                }
            });
            ValueAnimator animator2 = ValueAnimator.ofFloat(1,2.6f);
			animator2.setDuration(250);
            animator2.setInterpolator(new LinearInterpolator());
			animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator va) {
					float value = (float) va.getAnimatedValue();
					scale = value;
					invalidate();
				}
			});
			animator2.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
					// The ring appears as soon as the growth begins, so it grows together with the
					// fill.
					showStroke = true;
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
				}
			});
			expandAnim = new AnimatorSet();
			expandAnim.playSequentially(animator,animator2);
		}
		return expandAnim;
	}

	/**
	 * Cancels the expand set first, so the two sets cannot write scale and fillColor at the same
	 * time. The cached close set plays shrink (250 ms) and then color fade (500 ms).
	 */
	public AnimatorSet getRocketCloseAnim() {
		if(expandAnim != null) {
			expandAnim.cancel();
		}
		if (closeAnim == null) {
            ValueAnimator animator = ValueAnimator.ofInt(endColor,startColor);
            animator.setDuration(500);
            animator.setInterpolator(new LinearInterpolator());
            animator.setEvaluator(new ArgbEvaluator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fillColor = (int)animation.getAnimatedValue();
                    invalidate();
                }
            });
            ValueAnimator animator2 = ValueAnimator.ofFloat(2.6f,1);
            animator2.setDuration(250);
            animator2.setInterpolator(new LinearInterpolator());
            animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator va) {
                    float value = (float) va.getAnimatedValue();
                    scale = value;
					// The ring stays visible while the circle shrinks and disappears only once the
					// scale equals 1.
					if(value == 1) {
						showStroke = false;
					}
                    invalidate();
                }
            });
            animator2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });

			closeAnim = new AnimatorSet();
			closeAnim.playSequentially( animator2, animator);
		}
		return closeAnim;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The center comes from the measured size, so until the first layout it stays at (0, 0).
		center.x = getMeasuredWidth()/2;
		center.y = getMeasuredHeight()/2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		fillPaint.setColor(fillColor);
		canvas.save();
		// The pivot y is center.y minus half the radius. With center.y 100 and radius 40 the pivot
		// is 80, so at scale 2.6 the circle's center is drawn at 80 + 20 × 2.6 = 132, which means
		// the circle grows mostly downward.
		canvas.scale(scale,scale,center.x,center.y-circleRadius + circleRadius/2);
		canvas.drawCircle(center.x,center.y,circleRadius,fillPaint);
		if(showStroke) {
			// The ring shares the fill's center, with a radius one pixel smaller.
			canvas.drawCircle(center.x,center.y,circleRadius - 1,strokePaint);
		}
		// Restoring the canvas keeps the scale from affecting anything drawn after this view.
		canvas.restore();
	}

}
