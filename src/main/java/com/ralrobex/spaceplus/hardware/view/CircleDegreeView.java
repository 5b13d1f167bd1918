/*
 * Draws a circular progress ring: a full background circle with a foreground arc whose sweep
 * follows a percent value. Colors and stroke width come from XML attributes, with resource
 * defaults as fallback. onMeasure derives the center, radius and arc bounds from the measured
 * width, and onDraw paints both shapes from those fields. setPercent animates the sweep from the
 * last completed percent to the new one through one reused ValueAnimator, whose update callback
 * rewrites sweepAngle and invalidates the view.
 */
package com.ralrobex.spaceplus.hardware.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.hardware.HardwareDrawableIds;
import com.ralrobex.spaceplus.hardware.HardwareStyleableIds;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.framework.log.NLog;

public class CircleDegreeView extends View {

  private static final String TAG = CircleDegreeView.class.getSimpleName();

  private Paint progressPaint;
  private Paint bgPaint;
  private int circleBgColor;
  private int circleColor;
  private float circleLineWidth;

  private float inset; // gap between the view edge and the circle
  private float centerX, centerY, radius; // inner circle
  private RectF arcBounds;
  private float startAngle, sweepAngle;
  /**
   * Last target reached by a completed animation; it is the start value of the next animation and
   * stays unchanged if an animation is cancelled.
   */
  int percent;
  /**
   * True while an animation runs; setPercent ignores calls while it is set, so a new target is
   * dropped rather than queued.
   */
  boolean animating;

  private boolean attached;
  private ValueAnimator animator;

  public CircleDegreeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray ta = null;
    try {
      ta = context.obtainStyledAttributes(attrs, HardwareStyleableIds.CircleDegreeView);
      circleColor = ta.getColor(HardwareStyleableIds.CircleDegreeView_circle_color, 0);
      circleBgColor = ta.getColor(HardwareStyleableIds.CircleDegreeView_circle_bg_color, 0);
      circleLineWidth = ta.getDimension(HardwareStyleableIds.CircleDegreeView_circle_line_width, 0);
    } catch (Exception e) {
      if(DebugUtils.isDebug()) {
        NLog.e(TAG, e.getMessage());
      }
    } finally {
      if (ta != null) {
        ta.recycle();
      }
    }
    // A color of 0 (fully transparent) counts as unset and is replaced by the resource default; a
    // zero line width is treated the same way below.
    if (circleBgColor == 0) {
      circleBgColor = ResourceUtils.getColor(HardwareDrawableIds.hardware_circle_bg);
    }
    if (circleColor == 0) {
      circleColor = ResourceUtils.getColor(HardwareDrawableIds.hardware_sd_circle);
    }
    if (circleLineWidth == 0) {
      circleLineWidth = ResourceUtils.dpToPx(3.0F);
    }
    inset = ResourceUtils.dpToPx(3.0F);
    arcBounds = new RectF();
    startAngle = 0;
    sweepAngle = 0;

    initPaints();
    animator = createAnimator();
  }

  private void initPaints() {
    progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    progressPaint.setColor(circleColor);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeWidth(circleLineWidth);
    progressPaint.setStrokeCap(Paint.Cap.ROUND);

    bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    bgPaint.setColor(circleBgColor);
    bgPaint.setStyle(Paint.Style.STROKE);
    bgPaint.setStrokeWidth(circleLineWidth);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int h = getMeasuredHeight();
    centerX = getMeasuredWidth() / 2f;
    centerY = h / 2f;
    // The radius depends only on the measured width, not the height; e.g. width 200px with an
    // inset of 9px gives center 100 and radius 91. The stroke is centered on this radius, so half
    // its width extends into the inset.
    radius = centerX - inset;
    arcBounds = new RectF();
    arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    drawProgress(canvas);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    attached = false;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    attached = true;
  }

  private void drawProgress(Canvas canvas) {
    canvas.drawCircle(centerX, centerY, radius, bgPaint);
    // Angle 0 is the 3 o'clock position on an Android canvas and positive sweeps run clockwise;
    // useCenter false draws only the stroke, not a wedge.
    canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint);
  }

  private void updateSweep(float value) {
    // Maps a percent to degrees: 25 gives 25*360/100 = 90, and 100 gives a full 360.
    sweepAngle = value * 360 / 100;
    invalidate();
  }

  private ValueAnimator createAnimator() {
    ValueAnimator va = new ValueAnimator();
    va.setDuration(500);
    // Each run waits 500 ms before it begins, then takes 500 ms at constant speed.
    va.setStartDelay(500);
    va.setInterpolator(new LinearInterpolator());
    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // setPercent configures the animator with float values, so the animated value is a boxed
        // Float.
        float value = (Float) animation.getAnimatedValue();
        updateSweep(value);
      }
    });
    return va;
  }

  public void setPercent(final int value) {
    if (animating) {
      return;
    }
    ValueAnimator va = animator != null ? animator : createAnimator();
    // Animates from the stored percent to the new value; e.g. 40 to 75 moves the sweep from 144 to
    // 270 degrees.
    va.setFloatValues(percent, value);
    // Clears the lifecycle listener added by the previous call so listeners do not pile up;
    // removeAllListeners leaves the update listener from createAnimator in place.
    va.removeAllListeners();
    va.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        animating = true;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // percent is committed only on a normal end, so a cancelled run leaves the next animation
        // starting from the old value.
        percent = value;
        animating = false;
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        animating = false;
      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    va.start();
  }

  /**
   * Changes only the foreground arc; the background circle keeps circleBgColor. Nothing happens if
   * the paints have not been created.
   */
  public void setColor(int color) {
    if (progressPaint != null) {
      progressPaint.setColor(color);
      circleColor = color;
      invalidate();
    }
  }

}
