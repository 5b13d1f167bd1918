/*
 * Draws a level bar whose width is progress out of 100 and whose colour falls into one of three
 * bands: below 20, below 70, and the rest. setProgress either redraws at once or, when the level
 * steps onto a band edge, runs a 700 ms fade between the two band colours. While the fade runs,
 * the animating flag tells onDraw to use flashColor instead of the band colour.
 */
package com.ralrobex.spaceplus.screenlock.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralrobex.spaceplus.util.ScreenUtils;

public class ElectricityView extends View {

    private final int lowColor = Color.parseColor("#FF9A38");
    private final int midColor = Color.parseColor("#E2F95E");
    private final int highColor = Color.parseColor("#5CF030");

    private final int lowThreshold = 20;
    private final int highThreshold = 70;

    private final float maxValue = 100;
    private int cornerRadius = ScreenUtils.dipToPixels(3.0F);

    private final RectF bounds = new RectF();
    private float progress;
    private Paint paint;
    /**
     * Written by the fade on each frame and read by onDraw only while animating is true.
     */
    int flashColor;

    public ElectricityView(Context context) {
        this(context, null);
    }

    public ElectricityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElectricityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    private int getColor() {
        if (progress < lowThreshold) return lowColor;
        else if (progress < highThreshold) return midColor;
        else return highColor;
    }

    public void setProgress(int value) {
        if (progress != value) {
            // The direction of change decides which edge values count as a crossing and which way
            // the fade runs.
            boolean plus = progress < value;
            progress = value;

            // The colour only fades when the level lands exactly on 20 or 70 going up, or on 19
            // or 69 going down. A jump across a band, such as 15 to 25, switches colour at once.
            if (plus ? (lowThreshold == progress || highThreshold == progress)
                    : (lowThreshold - 1 == progress || highThreshold - 1 == progress)) {
                animateColor(plus);
            }
            else {
                invalidate();
            }
        }
    }

    /**
     * Set before the fade starts and cleared when it ends or is cancelled, after which onDraw
     * falls back to getColor.
     */
    boolean animating = false;
    private void animateColor(boolean plus) {
        animating = true;
        final ArgbEvaluator evaluator = new ArgbEvaluator();

        int startColor;
        int endColor;

        // Levels 20 and 19 select the low/mid pair, and 70 and 69 the mid/high pair. For example,
        // dropping to 69 fades from highColor to midColor, which is what getColor returns for 69,
        // so the bar keeps its colour when the fade ends.
        if (progress == lowThreshold || progress == lowThreshold - 1) {
            startColor = plus ? lowColor : midColor;
            endColor = plus ? midColor : lowColor;
        }
        else {
            startColor = plus ? midColor : highColor;
            endColor = plus ? highColor : midColor;
        }

        ValueAnimator colorAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(700);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                flashColor = (int) evaluator.evaluate(value, startColor, endColor);
                invalidate();
            }
        });
        colorAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });
        colorAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width scales with the level; a level of 50 on a 300 px wide view fills 150 px.
        bounds.set(0, 0, progress / maxValue * getWidth(), getHeight());

        if (animating) {
            paint.setColor(flashColor);
        }
        else {
            paint.setColor(getColor());
        }

        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }

}
