/*
 * Image view that draws a fading gray circle over its image while an 800 ms animation runs.
 * startRipple stores the center and extra radius, then drives animatedFraction from 0 to 1 and
 * invalidates the view on each frame. onDraw draws the image first and the circle on top of it.
 */
package com.ralrobex.notify.view.permit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.ralrobex.spaceplus.ids.ColorResources;

public class RippleImageView2 extends ImageView {

    float animatedFraction;
    private int centerX;
    private int centerY;
    private Paint paint;
    private int gradientOffset;

    public RippleImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    public RippleImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public RippleImageView2(Context context) {
        super(context);

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(ColorResources.notifybox_gray1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRipple(canvas);
    }

    /**
     * Animates the ripple with a ValueAnimator.
     * @param px ripple center x, 0 for the view's center
     * @param py ripple center y, 0 for the view's center
     * @param offset extra radius added to the ripple
     */
    public void startRipple(int px, int py, int offset) {
        // Each call starts a new animator, and every later draw reads the stored center and
        // offset.
        centerX = px;
        centerY = py;
        gradientOffset = offset;
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(800);
        // The fraction grows slowly at first and faster near the end.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                animatedFraction = value;
                invalidate();
            }
        });
        animator.start();
    }

    private void drawRipple(Canvas canvas) {
        // The circle is drawn only strictly between 0 and 1, so nothing shows before the first
        // start or after the animator ends at 1.
        if (animatedFraction > 0 && animatedFraction < 1){
            // Alpha falls as the ripple grows; for example, a fraction of 0.25 gives 191.
            paint.setAlpha((int)((1.0f - animatedFraction) * 255));
            // Example: a fraction of 0.5, a width of 200 and an offset of 10 give a radius of 110.
            int radius = (int) (animatedFraction * getMeasuredWidth() + gradientOffset);
            // The gradient spans canvas x from -radius to 0, and CLAMP repeats its end colors
            // outside that band.
            LinearGradient lg = new LinearGradient(-radius, 0, 0, 0,
                    new int[] { 0x33606060, 0xff606060, 0x33606060 }, new float[] { 0f, 0.5f, 1 }, Shader.TileMode.CLAMP);
            paint.setShader(lg);
            canvas.drawCircle(
                    centerX == 0 ? getMeasuredWidth()/2 : (float) centerX,
                    centerY == 0 ? getMeasuredHeight()/2 : (float) centerY , radius, paint);
        }
    }
}
