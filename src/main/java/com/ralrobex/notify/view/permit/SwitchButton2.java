/*
 * Switch drawn by hand on an image view: a 30dp rounded track centered in the view, a 10dp thumb
 * circle that slides right, and a fading ripple in the middle. turnOn recolors both paints and
 * animates progress from 0 to 1 over 500 ms, moving the thumb across the width less twice the
 * padding. turnOff cancels that animator and restores the colors, offset and progress at once.
 */
package com.ralrobex.notify.view.permit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralrobex.notify.util.DrawableBitmaps;
import com.ralrobex.spaceplus.ids.ColorResources;
import com.ralrobex.spaceplus.ids.DrawableResources;
import com.ralrobex.spaceplus.util.DisplayUtils;

public class SwitchButton2 extends ImageView {

    private Paint linePaint;
    private Paint circlePaint;
    private Paint ripplePaint;
    /**
     * Animation progress from 0 to 1, which also drives the ripple's size and fade.
     */
    float progress;
    private RectF lineRect;
    private Bitmap switchLineBitmap;
    /**
     * How far the thumb is shifted right, in pixels, from 0 up to the width minus twice the
     * padding.
     */
    int offset;
    /**
     * Serves as both the thumb's radius and its left inset, in pixels.
     */
    int padding;
    /**
     * View rect. It is refreshed on each layout and sets how far the thumb travels.
     */
    Rect bounds;
    private ValueAnimator animator;

    public SwitchButton2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();

    }

    public SwitchButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SwitchButton2(Context context) {
        super(context);

        initPaints();
    }

    private void initPaints(){
        initPaints2();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps bounds matching the current size after each layout.
        updateBounds();
    }

    final void updateBounds() {
        // Refreshed on every call so later layout changes are picked up.
        if (bounds == null) {
            bounds = new Rect();
        }
        bounds.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTrack(canvas);
        drawThumb(canvas);
        drawRipple(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The track geometry depends on the measured size, so it is rebuilt here and progress
        // returns to 0.
        initLayout();
    }

    private void initLayout() {
        progress = 0.0f;
        padding = DisplayUtils.toPx(getContext(),10.0f);
        int width = DisplayUtils.toPx(getContext(),30.0f);
        // switchLineBitmap is set by every constructor, so it is ready when this runs.
        int height = switchLineBitmap.getHeight();

        // Centers the track; for example, a 150x60 view with a 90px-wide, 12px-high track gives
        // left 30, top 24, right 120 and bottom 36.
        lineRect = new RectF((getMeasuredWidth() - width)/2, (getMeasuredHeight() - height)/2,
                (width + getMeasuredWidth())/2, (getMeasuredHeight() + height)/2);
    }

    /**
     * 初始化绘制线的画笔Init paints. include linePaint circlePaint ripplePaint
     */
    private void initPaints2() {
        switchLineBitmap = DrawableBitmaps.toBitmap(getResources().getDrawable(DrawableResources.notifybox_switch_btn_line));

        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(ColorResources.notifybox_permission_guide_switch_btn_line));

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.argb(255, 217, 217, 217));


        ripplePaint = new Paint();
        ripplePaint.setColor(getResources().getColor(ColorResources.notifybox_gray1));
    }

    private void drawTrack(Canvas canvas){
        canvas.drawRoundRect(lineRect, DisplayUtils.toPx(getContext(),90.0f), DisplayUtils.toPx(getContext(),90.0f), linePaint);
    }

    private void drawThumb(Canvas canvas){
        // The thumb's center x is padding plus offset, so the thumb touches the left edge at
        // offset 0 and the right edge at full travel; for example, a width of 200 and a padding of
        // 30 give centers from 30 to 170.
        canvas.drawCircle(padding + offset, getMeasuredHeight()/2, padding, circlePaint);
    }

    private void drawRipple(Canvas canvas) {
        if (progress > 0 && progress < 1){
            ripplePaint.setAlpha((int)((1.0f - progress) * 255));
            // The radius grows with progress plus 10dp during the first half, then holds at half
            // the width.
            int radius = (int) (progress < 0.5f ? progress * getMeasuredWidth() + DisplayUtils.toPx(getContext(),10.0f) : getMeasuredWidth()/2);
            // Example with width 200 and 10dp as 30px: progress 0.2 gives 70, and progress 0.4
            // gives 110, which is capped to 100.
            radius = radius > getMeasuredWidth()/2 ? getMeasuredWidth()/2 : radius;
            LinearGradient lg = new LinearGradient(-radius, 0, 0, 0,
                    new int[] { 0x33606060, 0xff606060, 0x33606060 }, new float[] { 0f, 0.5f, 1 }, Shader.TileMode.CLAMP);
            ripplePaint.setShader(lg);
            canvas.drawCircle(getMeasuredWidth()/2, getMeasuredHeight()/2, radius, ripplePaint);
        }
    }

    /**
     * 开状态
     * turn on the switch button
     */
    public void turnOn() {
        circlePaint.setColor(getResources().getColor(ColorResources.notifybox_permission_guide_switch_btn_circle_select));
        linePaint.setColor(getResources().getColor(ColorResources.notifybox_permission_guide_switch_btn_line_select));
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Bounds are refreshed on every frame so that the travel follows the current
                // width, and they exist even before the first layout.
                updateBounds();
                float value = (Float) animation.getAnimatedValue();
                // Example: a width of 200, a padding of 30 and a value of 0.5 give an offset of
                // 70.
                offset = (int)((bounds.right - bounds.left - padding * 2) * value);
                progress = value;
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * 关状态
     * turn off the switch button
     */
    public void turnOff() {
        // Cancelling first stops further update callbacks, which would otherwise overwrite the
        // offset and progress reset below.
        clearAnimation();
        if (animator != null) {
            animator.cancel();
        }
        progress = 0.0f;
        circlePaint.setColor(Color.argb(255, 217, 217, 217));
        linePaint.setColor(getResources().getColor(ColorResources.notifybox_permission_guide_switch_btn_line));
        offset = 0;
        invalidate();
    }
}
