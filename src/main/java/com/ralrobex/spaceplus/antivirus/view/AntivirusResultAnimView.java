/*
 * Builds its three children in code and creates one AnimatorSet on each startAnimation call. The
 * icon starts at scale zero and grows to full size over one second. If setIsHasOneItem(false) came
 * first, a 400 ms fold then shrinks the icon. A cancel, including the one made when the view
 * leaves the window, sends onReady; a natural end sends onFinishClick; a single run never sends
 * both.
 */
package com.ralrobex.spaceplus.antivirus.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header of the antivirus result lists: icon, title and description on the result colour. Its
 * animation pops the icon in; with more than one row below it the header then folds to a smaller
 * height. The listener hears whether the animation ran to its end or was cut short.
 */
public class AntivirusResultAnimView extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    /**
     * Cleared on detach, so a view that is attached again needs the listener set again.
     */
    private ResultHeadView listener;
    /**
     * Holds the set from the latest startAnimation so that detaching can cancel it.
     */
    private AnimatorSet animatorSet;
    /**
     * Defaults to true, so without setIsHasOneItem(false) the header never folds.
     */
    private boolean hasOneItem = true;

    public AntivirusResultAnimView(Context context) {
        this(context, null);
    }

    public AntivirusResultAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(16);
        setPadding(pad, pad, pad, pad);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(dp(96), dp(96)));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        descView = new TextView(context);
        descView.setTextColor(Color.WHITE);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        descView.setGravity(Gravity.CENTER);
        addView(descView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        // The cast truncates. For example, 96 dp at density 1.33 gives 127.68, stored as 127 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setImageResourceId(int resId) {
        iconView.setImageResource(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setDescription(CharSequence description) {
        descView.setText(description);
    }

    /**
     * Must be called before startAnimation, because the set reads this flag when it is built.
     */
    public void setIsHasOneItem(boolean hasOneItem) {
        this.hasOneItem = hasOneItem;
    }

    public void setAntivirusResultAnimatorListener(ResultHeadView listener) {
        this.listener = listener;
    }

    public void startAnimation(long delayMillis) {
        // Scale is set to zero at once, before the start delay, so the icon stays hidden until the
        // pop begins.
        iconView.setScaleX(0f);
        iconView.setScaleY(0f);
        ValueAnimator pop = ValueAnimator.ofFloat(0f, 1f);
        pop.setDuration(1000);
        pop.setInterpolator(new ElasticInterpolator(2, 0.5f));
        pop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                iconView.setScaleX(value);
                iconView.setScaleY(value);
            }
        });
        animatorSet = new AnimatorSet();
        if (hasOneItem) {
            animatorSet.play(pop);
        } else {
            // The fold starts only after the pop has finished.
            animatorSet.playSequentially(pop, createFoldAnimator());
        }
        // The delay applies once to the whole set, not to each child.
        animatorSet.setStartDelay(delayMillis);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // Per-run flag. AnimatorSet calls onAnimationEnd after onAnimationCancel, and this
            // flag keeps a cancelled run from also sending onFinishClick.
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                if (listener != null) {
                    listener.onReady();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onFinishClick();
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Folds the header from its laid-out height to two thirds of it; the icon gives up that
     * height, so the title and text stay whole.
     */
    private ValueAnimator createFoldAnimator() {
        ValueAnimator fold = ValueAnimator.ofFloat(1f, 2f / 3f);
        fold.setDuration(400);
        fold.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // -1 means the sizes are not read yet. They are captured on the first fold frame,
            // after layout, and reused so the shrinking icon does not feed back into later frames.
            private int fullHeight = -1;
            private int iconSize;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (fullHeight < 0) {
                    fullHeight = getHeight();
                    iconSize = iconView.getHeight();
                }
                ViewGroup.LayoutParams params = iconView.getLayoutParams();
                // A header that has not been laid out reads height 0, and then the icon is left
                // unchanged.
                if (fullHeight > 0) {
                    // For a 300 px header, the value runs from 1 to 2/3, so folded runs from 0 to
                    // 100. A 264 px icon then shrinks to 164.
                    int folded = (int) (fullHeight * (1f - (float) animation.getAnimatedValue()));
                    // Width is set too, so the icon stays square. The floor of zero covers a fold
                    // larger than the icon, such as folded 100 against an icon of 80.
                    params.width = params.height = Math.max(0, iconSize - folded);
                    iconView.setLayoutParams(params);
                }
            }
        });
        return fold;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null) {
            // Cancel runs before the listener is cleared, so onReady still reaches it.
            animatorSet.cancel();
            animatorSet = null;
        }
        listener = null;
    }
}
