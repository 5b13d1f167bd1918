/*
 * Draws a light band that sweeps down the view. Two lazily built 300 px gradients, running from
 * transparent to half white and back, stack into a 600 px band whose bottom edge sits at
 * animHeight. On each draw both shaders are shifted by animHeight through their local matrices, so
 * the shading moves with the rectangles. getLightAnim drives animHeight through the property
 * setter, which triggers a redraw.
 */
package com.ralrobex.notify.guide;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.ids.ColorResources;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.framework.log.NLog;

public class LightingView extends View {
    private LinearGradient topGradient;
    private LinearGradient bottomGradient;
    private Paint paint;
    private float animHeight = 0;
    private Matrix topMatrix;
    private Matrix bottomMatrix;

    public LightingView(Context context) {
        super(context);
    }

    public LightingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LightingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMeasureSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int wMeasureSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int hMeasureSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hMeasureSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // A dimension measured with AT_MOST falls back to 100 px; exact or unspecified specs keep
        // the size set by the superclass call.
        if (wMeasureSpecMode == MeasureSpec.AT_MOST && hMeasureSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(100, 100);
        } else if (wMeasureSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(100, hMeasureSpecSize);
        } else if (hMeasureSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(wMeasureSpecSize, 100);
        }

    }

    /**
     * Setter used by the animator on "animHeight"; only a changed value triggers a redraw.
     */
    public void setAnimHeight(float height) {
        if (animHeight != height) {
            animHeight = height;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;
        int contentBottom = getHeight() - paddingBottom;
        int contentRight = getWidth() - paddingRight;
        if (paint == null) {
            paint = new Paint();
        }
        canvas.save();
        // Limits drawing to the padded content box.
        canvas.clipRect(paddingLeft, paddingTop, contentRight, contentBottom, Region.Op.INTERSECT);

        // Gradients and matrices are built once, on the first draw, using the content width at
        // that moment.
        if (topGradient == null) {
            topMatrix = new Matrix();
            bottomMatrix = new Matrix();
            topGradient = new LinearGradient(contentWidth / 2.0f, paddingTop - 600, contentWidth / 2.0f, paddingTop - 300,
                    ResourceUtils.getColor(ColorResources.notifybox_transparent), ResourceUtils.getColor(ColorResources.notifybox_white_50), Shader.TileMode.CLAMP);
            topGradient.getLocalMatrix(topMatrix);
            bottomGradient = new LinearGradient(contentWidth / 2.0f, paddingTop - 300, contentWidth / 2.0f, paddingTop,
                    ResourceUtils.getColor(ColorResources.notifybox_white_50), ResourceUtils.getColor(ColorResources.notifybox_transparent), Shader.TileMode.CLAMP);
            bottomGradient.getLocalMatrix(bottomMatrix);


        }
        paint.setShader(topGradient);
        // With paddingTop 0 and animHeight 400, the top gradient spans -200 to 100 and the bottom
        // one spans 100 to 400, matching the two rectangles drawn below.
        topMatrix.setTranslate(0, animHeight);
        topGradient.setLocalMatrix(topMatrix);
        canvas.drawRect(paddingLeft, animHeight - 600, contentRight, animHeight - 300, paint);
        // Clears the first shader and any other paint state before the second band is drawn.
        paint.reset();
        paint.setShader(bottomGradient);
        bottomMatrix.setTranslate(0, animHeight);
        bottomGradient.setLocalMatrix(bottomMatrix);
        canvas.drawRect(paddingLeft, animHeight - 300, contentRight, animHeight, paint);
        canvas.restore();

    }

    public Animator getLightAnim() {
        // Runs from 0 to the height plus 600 over one second, so the band starts fully above the
        // content and ends fully below it; a 1000 px view ends at 1600. The height is read when
        // this is called, so calling it before layout gives an end value of 600.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "animHeight", 0.0f, getHeight() + 600);
        anim.setDuration(1000);
        if(DebugUtils.isDebug()){
            NLog.d("LightingView", "getLightAnim()");
        }
        return anim;
    }
}
