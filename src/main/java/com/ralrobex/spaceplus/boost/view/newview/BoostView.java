/*
 * Draws the boost ball: a filled circle with a white outline, two opposite gradient half-rings
 * turned by the rotation field, and a center bitmap. onMeasure forces a square, onLayout derives
 * the center, radius, arc rectangle and bitmap target through a CircleGauge, and onDraw reads only
 * those cached values. startAnimation drives a repeating 0 to 360 spin through
 * RotationUpdateListener, and stopAnimation ends it.
 */
package com.ralrobex.spaceplus.boost.view.newview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ralrobex.spaceplus.boost.engine.ColorRes;
import com.ralrobex.spaceplus.boost.engine.DrawableRes;
import com.ralrobex.spaceplus.main.viewnew.CircleGauge;
import com.ralrobex.spaceplus.util.DisplayUtils;
import com.ralrobex.spaceplus.util.PaintUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;

public class BoostView extends View {
    Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int centerX;
    int centerY;
    float radius;
    CircleGauge ringHelper; //指示
    RectF arcRect;
    private int ringStartColor = ResourceUtils.getColor(ColorRes.boostengine_ring_start_color);
    private int ringEndColor = ResourceUtils.getColor(ColorRes.boostengine_ring_end_color);

    /**
     * The sequence start, end, start at positions 0, 0.5 and 1 makes the gradient wrap with no
     * seam where the sweep meets itself at 0 degrees.
     */
    int[] sweepColors = new int[]{ringStartColor, ringEndColor, ringStartColor};
    float[] sweepPositions = new float[]{0.0f, 0.5f, 1.0f};
    int mainColor = ResourceUtils.getColor(ColorRes.boostengine_main_top_color);
    // icon
    Rect srcRect;
    Rect dstRect;
    Bitmap centerBitmap;
    ValueAnimator spinAnimator;

    /**
     * Current spin angle in degrees, applied to the arcs in onDraw.
     */
    int rotation;

    public BoostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);

        centerBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.boostengine_center_icon);
    }

    public BoostView(Context context) {
        this(context, null);
    }

    private void initPaints(Context context) {
        PaintUtils.setupPaint(strokePaint, Color.WHITE, DisplayUtils.toPx(context, 5.0f), Paint.Style.STROKE);
        PaintUtils.setupPaint(fillPaint, mainColor, DisplayUtils.toPx(context, 5.0f), Paint.Style.FILL);
        PaintUtils.setupPaint(arcPaint, Color.parseColor("#21A1FC"), DisplayUtils.toPx(context, 5.0f), Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Takes the smaller of two positive spec sizes, so 300 by 400 gives 300 by 300. With only
        // one positive size, that one is used; otherwise the height is used, which may be 0.
        if (widthSpecSize > 0 && heightSpecSize > 0) {
            int measureSize = Math.min(widthSpecSize, heightSpecSize);
            setMeasuredDimension(measureSize, measureSize);
        } else if (widthSpecSize > 0) {
            setMeasuredDimension(widthSpecSize, widthSpecSize);
        } else {
            setMeasuredDimension(heightSpecSize, heightSpecSize);
        }
    }

    private void computeLayout() {
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // The gauge is rebuilt on each layout. Radius, arc rectangle and bitmap rectangle are read
        // from it in sequence around a 3 dp and then a 1 dp addInset call, so the three values
        // depend on this order.
        ringHelper = new CircleGauge(centerX, centerX, centerY);

        radius = ringHelper.insetForStroke(strokePaint);
        ringHelper.addInset(DisplayUtils.toPx(getContext(), 3.0f));
        arcRect = ringHelper.getArcRect(arcPaint);

        // The gradient is centered where the canvas rotates in onDraw, so it turns with the arcs
        // without shifting.
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, sweepColors, sweepPositions);
        arcPaint.setShader(sweepGradient);

        int w = centerBitmap.getWidth();
        int h = centerBitmap.getHeight();

        srcRect = new Rect(0, 0, w, h);
        ringHelper.addInset(DisplayUtils.toPx(getContext(), 1.0f));
        dstRect = ringHelper.getInnerRect();
    }

    public void stopAnimation() {
        if (spinAnimator != null) {
            // end() stops the infinite repeat at the final value; the animator is kept, so
            // startAnimation can restart it.
            spinAnimator.end();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        computeLayout();
    }

    public void startAnimation() {
        if (spinAnimator == null) {
            // Created once; 360 degrees every 500 ms with a linear interpolator gives a steady
            // spin.
            spinAnimator = ValueAnimator.ofInt(0, 360);
            spinAnimator.setDuration(500);
            spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
            spinAnimator.setInterpolator(new LinearInterpolator());
            spinAnimator.addUpdateListener(new RotationUpdateListener(this));
        }
        spinAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        canvas.drawCircle(centerX, centerY, radius, strokePaint);

        canvas.save();
        // Two 180-degree arcs drawn half a turn apart make the full ring; save and restore keep
        // this rotation off the bitmap drawn after.
        canvas.rotate(rotation, centerX, centerY);
        canvas.drawArc(arcRect, 0, 180, false, arcPaint);
        canvas.rotate(180, centerX, centerY);
        canvas.drawArc(arcRect, 0, 180, false, arcPaint);
        canvas.restore();

        // The whole bitmap is scaled into dstRect.
        canvas.drawBitmap(centerBitmap, srcRect, dstRect, strokePaint);
    }
}
