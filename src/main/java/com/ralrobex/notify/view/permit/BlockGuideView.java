/*
 * A custom ViewGroup that draws a scaled background, a circle, a selected circle, a text label and
 * an expanding ring on its canvas, with a hand ImageView child drawn above them. onSizeChanged
 * derives the scale, the scaled bitmaps and every position from the view size, so it must run
 * before the first draw or before startAnimation. startAnimation chains three sets: the hand
 * presses while a ring grows, then the hand drops and fades as the circle slides left, then the
 * selected circle and the label fade in. resetState and detaching cancel the chain and restore the
 * start pose.
 */
package com.ralrobex.notify.view.permit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrobex.spaceplus.ids.ColorResources;
import com.ralrobex.spaceplus.ids.DimenResIds;
import com.ralrobex.spaceplus.ids.DrawableResIds;
import com.ralrobex.spaceplus.ids.ResStrings;

public class BlockGuideView extends ViewGroup {
    private String blockedText;
    private Bitmap background;
    private int viewWidth;
    private int viewHeight;
    /**
     * selectedX is where the sliding circle stops and where the selected circle is drawn;
     * circleStartX lies circleTravel to its right.
     */
    private float selectedX = 0;
    private float circleStartX = 0;
    float circleX = 0;
    private float circleY = 0;
    private float textX = 0;
    private float textY = 0;
    private float handX = 0;
    /**
     * handY is both the hand's resting Y and the base of its vertical animations.
     */
    float handY = 0;
    /**
     * onDraw reads this radius on each frame; the ring animator updates it and invalidates.
     */
    float ringRadius = 0;
    private float handTravel, circleTravel;
    private float ringCenterX = 0;
    private float ringCenterY = 0;
    /**
     * Each startAnimation replaces all three sets after resetState has cancelled the old ones, so
     * the end listeners, which read these fields when they fire, always start the current sets.
     */
    private AnimatorSet handAnimator = new AnimatorSet();
    AnimatorSet moveAnimator = new AnimatorSet();
    AnimatorSet fadeAnimator = new AnimatorSet();

    private float scale;
    private Context context;
    private Paint bitmapPaint, extraPaint;
    Paint selectedPaint, textPaint;
    Paint ringPaint;

    private Matrix scaleMatrix;
    ImageView handImage;

    private Bitmap selectedCircleBitmap;

    Bitmap circleBitmap;

    private Bitmap handBitmap;

    public BlockGuideView(Context context) {
        this(context, null);
    }

    public BlockGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlockGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context c) {
        context = c;
        background = BitmapFactory.decodeResource(c.getResources(), DrawableResIds.notifybox_block_guide);
        bitmapPaint = new Paint();
        selectedPaint = new Paint();
        // The selected circle and the text start fully transparent and appear only in the final
        // fade.
        selectedPaint.setAlpha(0);
        extraPaint = new Paint();
        textPaint = new Paint();
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(getResources().getColor(ColorResources.notifybox_white));
        ringPaint.setStrokeWidth(2);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setDither(true);

        textPaint.setTextSize(getResources().getDimension(DimenResIds.notifybox_guide_block_text));
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(ColorResources.notifybox_white));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setDither(true);
        textPaint.setAlpha(0);
        // ViewGroups skip onDraw by default; clearing this flag makes the canvas drawing run.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
        int width = background.getWidth();
        int height = background.getHeight();
        float scaleWidth = (float) viewWidth / width;
        float scaleHeight = (float) viewHeight / height;
        // Taking the smaller ratio fits the background inside the view; for example, a 600 by 300
        // background in a 1200 by 500 view gives ratios 2 and 1.667, so the scale is 1.667.
        scale = Math.min(scaleHeight, scaleWidth);
        scaleMatrix = new Matrix();
        scaleMatrix.setScale(scale, scale);
        // The bitmaps are decoded after the matrix is set because decodeScaled applies it, and the
        // positions below depend on their scaled sizes.
        loadBitmaps();
        circleTravel = 3.5f * circleBitmap.getWidth();
        // With a 1000 px wide view and a 40 px circle, selectedX = 500 + 40 = 540, circleTravel =
        // 140, circleStartX = 680, and textX = 540 + 40 + 20 = 600.
        selectedX = viewWidth / 2 + circleBitmap.getWidth();
        circleStartX = selectedX + circleTravel;
        circleY = (viewHeight - circleBitmap.getHeight()) / 2;
        textX = selectedX + circleBitmap.getWidth() + 20;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        int heightText = (int) (Math.ceil(fontMetrics.descent - fontMetrics.ascent) + 2);
        // The text baseline sits a quarter of the text height below the vertical centre.
        textY = viewHeight / 2 + heightText / 4;
        // The hand is centred horizontally on the circle's start position, with its top at the
        // vertical middle of the view.
        handX = circleStartX + (circleBitmap.getWidth() - handBitmap.getWidth()) / 2f;
        handY = viewHeight / 2;
        ringCenterX = circleStartX + circleBitmap.getWidth() / 2f;
        ringCenterY = circleY + circleBitmap.getHeight() / 2f;
        // onLayout places the hand at (0,0), so setX and setY here equal its translation, which
        // the animators later drive from handY; handImage exists only once onFinishInflate has
        // run.
        handImage.setX(handX);
        handImage.setY(handY);
        handTravel = 0.1f * handBitmap.getHeight();
        circleX = circleStartX;

        // The label is cut with an ellipsis so that it fits within the circle's travel distance.
        blockedText = TextUtils.ellipsize(getResources().getString(ResStrings.notifybox_blocked), new TextPaint(textPaint),
                circleTravel, TextUtils.TruncateAt.END).toString();
    }

    private void loadBitmaps() {
        handBitmap = decodeScaled(DrawableResIds.notifybox_block_hand);
        circleBitmap = decodeScaled(DrawableResIds.notifybox_block_circle);
        selectedCircleBitmap = decodeScaled(DrawableResIds.notifybox_block_circle_select);

    }

    private Bitmap decodeScaled(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // Each decode is scaled by the same matrix as the background, so every bitmap keeps its
        // proportion to it.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows width at a fixed ratio, whatever the height spec asks; a width of 1000
        // gives a height of 538.
        int height = (int) (0.53846157f * width);
        setMeasuredDimension(width, height);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // Every child gets the scaled hand bitmap's size at the origin, and its position comes
            // from setX/setY and translation.
            child.layout(0, 0, handBitmap.getWidth(), handBitmap.getHeight());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The hand child is created only here, so the view must be inflated from a layout before
        // onSizeChanged or resetState use handImage.
        handImage = new ImageView(context);
        handImage.setImageResource(DrawableResIds.notifybox_block_hand);
        addView(handImage);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This drawing order puts the ring above the circles and text; the hand child is drawn
        // afterwards in dispatchDraw, so it sits on top.
        drawBackground(canvas);
        drawCircles(canvas);
        drawText(canvas);
        drawRing(canvas, ringRadius);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawBitmap(background, scaleMatrix, bitmapPaint);
    }

    private void drawCircles(Canvas canvas) {
        canvas.drawBitmap(circleBitmap, circleX, circleY, bitmapPaint);
        canvas.drawBitmap(selectedCircleBitmap, selectedX, circleY, selectedPaint);
    }

    private void drawText(Canvas canvas) {
        canvas.drawText(blockedText, textX, textY, textPaint);
    }

    private void drawRing(Canvas canvas, float radius) {
        canvas.drawCircle(ringCenterX, ringCenterY, radius, ringPaint);
    }

    public void startAnimation() {
        // Cancelling and restoring first keeps the listeners of an earlier run from chaining into
        // the new sets.
        resetState();
        handAnimator = new AnimatorSet();
        moveAnimator = new AnimatorSet();
        fadeAnimator = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(handImage, "scaleX", 1.0f, 0.8f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(handImage, "scaleY", 1.0f, 0.8f, 1.0f);
        // The hand rises by handTravel, a tenth of its height, and comes back while it scales 1 →
        // 0.8 → 1.
        ObjectAnimator moveUpAnimator = ObjectAnimator.ofFloat(handImage, "TranslationY", handY, handY - handTravel,
                handY);
        moveUpAnimator.setDuration(1000);
        // The ring radius grows to d, twice the circle width; with a 40 px circle, d = 80, d0 =
        // 20, k1 = 0.2, r2 = 60 and k2 = -0.1.
        float d = 2 * circleBitmap.getWidth();
        final float d0 = d / 4;
        final float k1 = 16 / d;
        final float r2 = 3 * d / 4;
        final float k2 = -8 / d;
        ValueAnimator ringAnimator = ValueAnimator.ofFloat(0, d);
        ringAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ringRadius = (Float) animation.getAnimatedValue();
                float str = 0;
                // The stroke rises from 2 to 6 until d0 and holds at 6 until r2; from r2 it is 10
                // + k2·r, which is 4 at r2 and 2 at d. With d = 80, a radius of 10 gives 4 and a
                // radius of 70 gives 3.
                if (ringRadius < d0) {
                    str = 2 + k1 * ringRadius;
                } else if (ringRadius < r2 && ringRadius >= d0) {
                    str = 6;
                } else {
                    str = 10 + k2 * ringRadius;
                }
                ringPaint.setStrokeWidth(str);
                invalidate();
            }
        });
        // When the ring ends it is hidden through its alpha and the drop-and-slide set starts;
        // resetState sets the alpha back to 255.
        ringAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ringPaint.setAlpha(0);
                moveAnimator.start();
            }
        });
        ringAnimator.setStartDelay(500);
        // The set's 1000 ms applies to every child, the ring included, so the ring grows for 1000
        // ms after its 500 ms delay and ends 1.5 s in.
        handAnimator.setDuration(1000);
        handAnimator.play(scaleXAnimator).with(scaleYAnimator).with(moveUpAnimator).with(ringAnimator);
        handAnimator.start();

        ObjectAnimator handDownAnimator = ObjectAnimator.ofFloat(handImage, "TranslationY", handY, handY
                + circleBitmap.getHeight());
        handDownAnimator.setDuration(500);
        handDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float step = (Float) animation.getAnimatedValue();
                // This maps the drop to the hand's alpha: a value v between handY and handY + H
                // gives (handY + H - v) / H, so alpha is 1 at the start and 0 at the end; with H =
                // 40, v = handY + 10 gives 0.75.
                step = -(step - handY - circleBitmap.getHeight()) / circleBitmap.getHeight();
                handImage.setAlpha(step);
            }
        });

        // The circle slides left from circleStartX to selectedX, and the end of the slide starts
        // the fade set.
        ValueAnimator moveCircleAnimator = ValueAnimator.ofFloat(circleStartX, selectedX);
        moveCircleAnimator.setDuration(500);
        moveCircleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float step = (Float) animation.getAnimatedValue();
                circleX = step;
                invalidate();
            }
        });
        moveCircleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fadeAnimator.start();
            }
        });
        // Both children take the set's 500 ms, so the hand's drop and the circle's slide finish
        // together.
        moveAnimator.setDuration(500);
        moveAnimator.play(handDownAnimator).with(moveCircleAnimator);

        ValueAnimator fadeAnimator0 = ValueAnimator.ofFloat(0, 1);
        fadeAnimator0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float step = (Float) animation.getAnimatedValue();
                // The fraction from 0 to 1 becomes a paint alpha from 0 to 255 for both the
                // selected circle and the label.
                selectedPaint.setAlpha((int) (step * 255));
                textPaint.setAlpha((int) (step * 255));
                invalidate();
            }
        });
        fadeAnimator.setDuration(800);
        fadeAnimator.play(fadeAnimator0);
    }

    /**
     * This restores the pose from before the animation; it reads circleStartX and handY, so it
     * gives the right pose only after onSizeChanged.
     */
    public void resetState() {
        cancelAnimators();
        ringRadius = 0;
        circleX = circleStartX;
        ringPaint.setAlpha(255);
        handImage.setAlpha(1f);
        handImage.setTranslationY(handY);
        circleX = circleStartX;
        selectedPaint.setAlpha(0);
        textPaint.setAlpha(0);
        invalidate();
    }

    /**
     * The order matters: cancelling a running set ends its children, and their end listeners start
     * the next set, so each later set is cancelled after the earlier one may have started it.
     */
    private void cancelAnimators() {
        if (handAnimator != null) {
            handAnimator.cancel();
        }
        if (moveAnimator != null) {
            moveAnimator.cancel();
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The chain stops when the view leaves the window, so no listener keeps starting sets or
        // invalidating the detached view.
        cancelAnimators();
    }

}
