package com.ralrobex.spaceplus.main.view.numbertv;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * A number that counts up from 0 to its value (start) or is shown at once (showNumber), written
 * with the number format into the text format ("%s" stands for the number).
 */
public class RiseNumberTextView extends TextView {

    private long number;
    private long duration = 1000L;
    private String format = "%s";
    private NumberFormat numberFormat;
    private ValueAnimator animator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrFormate(String format) {
        this.format = format;
    }

    public void setNumberFormat(NumberFormat numberFormat) {
        this.numberFormat = numberFormat;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Shows the number at once.
     */
    public void showNumber() {
        cancel();
        showValue(number);
    }

    /**
     * Stops a count and starts again from 0.
     */
    public void reset() {
        cancel();
        showValue(0L);
    }

    /**
     * Counts from 0 up to the number.
     */
    public void start() {
        cancel();
        final long target = number;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                showValue(fraction == 1f ? target : (long) (fraction * (double) target));
            }
        });
        animator.start();
    }

    private void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void showValue(long value) {
        String text = numberFormat == null ? String.valueOf(value) : numberFormat.format(value);
        setText(format == null ? text : String.format(format, text));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel();
    }
}
