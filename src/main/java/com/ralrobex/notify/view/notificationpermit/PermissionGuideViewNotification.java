/*
 * An animated hint in which an indicator slides right, then shrinks while a switch turns on, then
 * fades out, looping until reset. setUp inflates the layout, then builds the animators, then
 * creates the GuideRestartTask; this order is needed because the animators target the indicator
 * and switch that bindViews finds. The slide's final update starts the shrink-and-fade set and
 * posts the restart task two seconds later. That task turns the switch off, restores the indicator
 * and starts the slide again. show and reset cancel the slide and remove any pending restart, so
 * only one loop runs.
 */
package com.ralrobex.notify.view.notificationpermit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrobex.notify.view.permit.PermissionGuide;
import com.ralrobex.notify.view.permit.RippleImageView2;
import com.ralrobex.notify.view.permit.SwitchButton2;
import com.ralrobex.spaceplus.ids.NotifyBoxResLayouts;
import com.ralrobex.spaceplus.ids.SpaceCleanResourceIds;
import com.ralrobex.spaceplus.util.DisplayUtils;

public class PermissionGuideViewNotification extends FrameLayout implements
        PermissionGuide {
    private String title;
    private TextView titleView;
    /**
     * switchButton, indicator and showAnimator are package-private because GuideRestartTask turns
     * the switch off, resets the indicator and restarts showAnimator.
     */
    SwitchButton2 switchButton;
    ImageView indicator;
    private RippleImageView2 rippleImageView;
    AnimatorSet showAnimator;
    GuideRestartTask restartTask;

    public PermissionGuideViewNotification(Context context) {
        super(context);
        setUp();
    }

    public PermissionGuideViewNotification(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public PermissionGuideViewNotification(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp();
    }

    private void setUp() {
        bindViews();
        initAnimations();
        restartTask = new GuideRestartTask(this);
    }

    private void bindViews() {

        inflate(getContext(), NotifyBoxResLayouts.notifybox_view_permission_guide_notification, this);
        titleView = (TextView) findViewById(SpaceCleanResourceIds.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        switchButton = (SwitchButton2) findViewById(SpaceCleanResourceIds.spirit_switch_btn);
        indicator = (ImageView) findViewById(SpaceCleanResourceIds.indicator_first);
        rippleImageView = (RippleImageView2) findViewById(SpaceCleanResourceIds.ripple_image_view);
        RelativeLayout mid = (RelativeLayout) findViewById(SpaceCleanResourceIds.middle_layout);
        // The layout's middle section is hidden here, and this class never shows it again.
        mid.setVisibility(View.GONE);
    }

    private void initAnimations() {
        createAnimations();
    }

    private void createAnimations() {
        showAnimator = new AnimatorSet();

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(indicator, "scaleX", 1f, 0.8f);
        scaleXAnimator.setDuration(500);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(indicator, "scaleY", 1f, 0.8f);
        scaleYAnimator.setDuration(500);
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(indicator, "alpha", 1f, 0f);
        fadeAnimator.setDuration(600);
        // The switch turns on at the moment the shrink starts, which ties its change to the
        // indicator's press.
        scaleYAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                switchButton.turnOn();
            }
        });
        final AnimatorSet sequence = new AnimatorSet();
        // Scale X and Y run together for 500 ms, then the 600 ms fade runs, so the indicator ends
        // invisible at 0.8 scale until the restart task restores it.
        sequence.play(scaleXAnimator).with(scaleYAnimator).before(fadeAnimator);
        ValueAnimator translateAnimator = ValueAnimator.ofFloat(0, 1);
        translateAnimator.setDuration(800);
        translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float step = (Float) animation.getAnimatedValue();
                // The distance is recomputed on each frame from DisplayUtils.toPx of 50; if that
                // returns 100, a step of 0.5 puts the indicator at 100 × 0.5 = 50.
                float value = DisplayUtils.toPx(getContext(), 50);
                indicator.setTranslationX(value * step);
                // Only the final frame of a slide that runs to the end yields exactly 1, so the
                // follow-up set and the restart are triggered once per run.
                if (step == 1) {
                    sequence.start();
                    postDelayed(restartTask, 2000);
                }

            }
        });
        showAnimator.play(translateAnimator);

    }

    @Override
    public void show() {
        // Resetting first keeps repeated show calls from stacking a second loop on top of a
        // pending restart.
        reset();
        showAnimator.start();
    }

    @Override
    public void reset() {
        // Cancels the running slide, so its last update cannot post the restart again, and the
        // pending restart; the indicator's current state is left as it is.
        showAnimator.cancel();
        removeCallbacks(restartTask);
    }

    @Override
    public void setTitle(String title) {
        // The title is stored even when null or empty, unlike in the wrapper's setTitle, and the
        // TextView is updated once it is bound.
        this.title = title;
        if (titleView != null) {
            titleView.setText(this.title);
        }
    }
}
