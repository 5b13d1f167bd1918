/*
 * Text view that, during onDraw, paints a gray circle over its text. The circle's size and fade
 * follow animatedFraction, and it is centered on the stored point or on the view's middle.
 */
package com.ralrobex.notify.view.permit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralrobex.spaceplus.ids.ColorResources;

public class RippleTextView2 extends TextView {

    private float animatedFraction;
    private int centerX;
    private int centerY;
    private Paint paint;
    private int gradientOffset;

    public RippleTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    public RippleTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public RippleTextView2(Context context) {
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

    private void drawRipple(Canvas canvas) {
        // Nothing is drawn at 0 or at 1, which includes the default value of 0.
        if (animatedFraction > 0 && animatedFraction < 1){
            // A fraction of 0.6 gives alpha 102, so the circle fades as it widens.
            paint.setAlpha((int)((1.0f - animatedFraction) * 255));
            // The radius is the fraction times the measured width plus gradientOffset; for
            // example, 0.5 of 300 plus 0 is 150.
            int radius = (int) (animatedFraction * getMeasuredWidth() + gradientOffset);
            LinearGradient lg = new LinearGradient(-radius, 0, 0, 0,
                    new int[] { 0x33606060, 0xff606060, 0x33606060 }, new float[] { 0f, 0.5f, 1 }, Shader.TileMode.CLAMP);
            paint.setShader(lg);
            // A stored coordinate of 0 means the view's center on that axis.
            canvas.drawCircle(
                    centerX == 0 ? getMeasuredWidth()/2 : (float) centerX,
                    centerY == 0 ? getMeasuredHeight()/2 : (float) centerY , radius, paint);
        }
    }
}
