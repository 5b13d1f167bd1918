/*
 * Draws a filled circle at the view's centre that grows from nothing to the largest circle that
 * fits, while its alpha rises, and repeats without end. Colour and period come from XML
 * attributes, falling back to opaque white and 3000 ms. The animator is built in the constructor
 * and runs only after startAnim. stopAnim or detaching from the window cancels it.
 */
package com.ralrobex.spaceplus.junk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralrobex.spaceplus.junk.JunkStyleables;

/**
 * 冒泡动画
 */
public class PopView extends View{

    private Paint mPopPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 当感觉太快或太慢时，可调节该防范
     */
    private static final int DEFAULT_POP_DURATION = 3000;
    private static final int DEFAULT_POP_COLOR = 0xffffffff;


    /**
     * Set in onLayout, so until the first layout they are zero and nothing is drawn.
     */
    private float mCenterX;
    private float mCenterY;
    private float mRadius;

    private ValueAnimator mPopAnimator;
    float mPercent;
    private int mColor;
    private int mDuration;

    public PopView(Context context) {
        this(context,null);
    }

    public PopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
        mPopPaint.setStyle(Paint.Style.FILL);
        mPopPaint.setColor(mColor);
        // Each frame's fraction from 0 to 1 is stored in mPercent and triggers a redraw; with
        // INFINITE repeats it restarts at 0 every period.
        mPopAnimator = ValueAnimator.ofFloat(0,1.f);
        mPopAnimator.setDuration(mDuration).setRepeatCount(ValueAnimator.INFINITE);
        mPopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPercent = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    private void init(Context context,AttributeSet attrs) {
        // The typed array is recycled in finally, so it is released even if reading an attribute
        // throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,JunkStyleables.Junk_PopView);
        try {
            mColor = typedArray.getColor(JunkStyleables.Junk_PopView_junk_pop_color,DEFAULT_POP_COLOR);
            mDuration = typedArray.getInt(JunkStyleables.Junk_PopView_junk_pop_druation,DEFAULT_POP_DURATION);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Integer division on the measured size, e.g. 201 × 100 gives a centre of (100, 50).
        mCenterX = getMeasuredWidth()/2;
        mCenterY = getMeasuredHeight()/2;
        // The smaller half-side keeps the full circle inside the view; for 200 × 100 the radius is
        // 50.
        mRadius = Math.min(mCenterX,mCenterY);
    }

    /**
     * 启动冒泡动画
     */
    public void startAnim() {
        mPopAnimator.start();
    }

    /**
     * 停止冒泡动画
     */
    public void stopAnim() {
        mPopAnimator.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animator so it no longer invalidates a view that has left the window.
        mPopAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setAlpha replaces the configured colour's alpha, which peaks at 0x26 (38 of 255); at
        // mPercent 0.5 it is 19.
        mPopPaint.setAlpha((int)(mPercent * 0x26));
        // Radius grows linearly with the fraction: with mRadius 50 and mPercent 0.5, a 25 px
        // circle is drawn.
        int radius = (int) (mRadius * mPercent);
        canvas.drawCircle(mCenterX,mCenterY,radius,mPopPaint);
    }
}
