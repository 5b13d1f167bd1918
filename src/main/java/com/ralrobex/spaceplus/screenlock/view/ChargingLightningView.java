/*
 * Stacks two lightning icons at the centre of the frame and loops a two-phase animation over them.
 * startPulse grows and shrinks the first icon, and its end callback calls startFade, which
 * enlarges the second icon while fading it out; that end callback calls startPulse again. The
 * single pulseAnimator field holds whichever phase is running. Clearing it stops the loop, because
 * both end callbacks check it before starting the next phase.
 */
package com.ralrobex.spaceplus.screenlock.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralrobex.spaceplus.screenlock.ScreenLockDrawables;
import com.ralrobex.spaceplus.util.ScreenUtils;

public class ChargingLightningView extends FrameLayout {
    /**
     * The running phase animator, or null when stopped; startAnimation relies on null to avoid
     * starting a second chain.
     */
    ValueAnimator pulseAnimator;
    ImageView leftBolt;
    ImageView rightBolt;

    private final Interpolator interpolator = new DecelerateInterpolator(1.3F);
    /**
     * Resting alpha of the second icon: its fade starts from this value, and stopAnimation
     * restores it.
     */
    private final float baseAlpha = 0.7F;

    public ChargingLightningView(Context context) {
        this(context, null);
    }

    public ChargingLightningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargingLightningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        leftBolt = new ImageView(getContext());
        rightBolt = new ImageView(getContext());

        // The children are added later on the main thread, so the frame has none right after
        // construction. Both icons share one centred 16 dp layout, and the second is added last,
        // so it draws on top.
        post(new Runnable() {
            @Override
            public void run() {
                int size = ScreenUtils.dipToPixels(16.0F);
                LayoutParams boltParams = new LayoutParams(size, size);
                boltParams.gravity = Gravity.CENTER;

                rightBolt.setAlpha(baseAlpha);
                leftBolt.setScaleType(ImageView.ScaleType.FIT_CENTER);
                rightBolt.setScaleType(ImageView.ScaleType.FIT_CENTER);

                leftBolt.setImageResource(ScreenLockDrawables.screenlock_battery_lightning);
                rightBolt.setImageResource(ScreenLockDrawables.screenlock_battery_lightning);

                addView(leftBolt, boltParams);
                addView(rightBolt, boltParams);
            }
        });

    }

    final void startPulse() {
        // Scale goes from 1 to 1.36 and back within 440 ms, using the default interpolator.
        pulseAnimator = ValueAnimator.ofFloat(1.0F, 1.36F, 1.0F).setDuration(440L);
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                leftBolt.setScaleX(value);
                leftBolt.setScaleY(value);
            }
        });
        pulseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (pulseAnimator != null) {
                    startFade();
                }
            }
        });
        pulseAnimator.start();
    }

    final void startFade() {
        // Each phase replaces pulseAnimator with a new animator, so stopAnimation cancels
        // whichever phase is running at that moment.
        pulseAnimator = ValueAnimator.ofFloat(1.2F, 2.9F).setDuration(960L);
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                rightBolt.setScaleX(value);
                rightBolt.setScaleY(value);

                // Maps the scale range 1.2 to 2.9 onto 0 to 1, so alpha falls linearly from 0.7 to
                // 0 as the icon grows; at scale 2.05, x is 0.5 and alpha is 0.35.
                float x = (value - 1.2F) / 1.7F;
                float alpha = baseAlpha - x * baseAlpha;

                rightBolt.setAlpha(alpha);
            }
        });

        pulseAnimator.setInterpolator(interpolator);
        pulseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (pulseAnimator != null) {
                    startPulse();
                }
            }
        });
        pulseAnimator.start();
    }

    public void startAnimation() {
        if (pulseAnimator == null) startPulse();
    }

    public void stopAnimation(){
        if (pulseAnimator != null) {
            // cleared before cancel(), whose end callback would otherwise start the next animator
            ValueAnimator running = pulseAnimator;
            pulseAnimator = null;
            running.cancel();
        }

        // Restores the resting scale and alpha so a later start begins from the same frame.
        if(leftBolt != null && rightBolt != null) {
            leftBolt.setScaleX(1.0f);
            leftBolt.setScaleY(1.0f);
            rightBolt.setScaleX(1.0f);
            rightBolt.setScaleY(1.0f);
            rightBolt.setAlpha(baseAlpha);
        }
    }
}
