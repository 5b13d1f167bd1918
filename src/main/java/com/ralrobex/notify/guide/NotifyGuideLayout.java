/*
 * Hosts the notification guide: once inflation finishes it looks up an animated item view, a
 * lighting view and a start button by id, and chains their animations into one sequence.
 * getGuideAnim builds that sequence on first call and caches it: the button widens and narrows
 * once, then the item animation runs, then the light animation, then a widen/narrow loop that
 * never ends. inflateItems must run before getGuideAnim, because the item animation reads the
 * inflated child views. A button click cancels a running sequence and then notifies the registered
 * listener; detaching from the window also cancels it and drops the listener.
 */
package com.ralrobex.notify.guide;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ralrobex.spaceplus.ids.IdRes;

public class NotifyGuideLayout extends RelativeLayout {
    private NotifyGuideView animView;
    private LightingView lightView;
    Button startButton;
    AnimatorSet guideAnimSet;
    GuideClickListener buttonClickListener;
    public NotifyGuideLayout(Context context) {
        super(context);
    }

    public NotifyGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyGuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Adds the head item and the four rows to the item view; getGuideAnim depends on them
     * existing.
     */
    public void inflateItems(){
        animView.inflateItems();
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each id must resolve to a view of the cast type, otherwise a ClassCastException is
        // thrown here.
        animView = (NotifyGuideView) findViewById(IdRes.guide_anim);
        lightView = (LightingView)findViewById(IdRes.guide_light);
        startButton = (Button) findViewById(IdRes.guide_start);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancelling matters because the last step of the set repeats forever and would
                // keep resizing the button after the click.
                if(guideAnimSet != null) {
                    if(guideAnimSet.isStarted()) {
                        guideAnimSet.cancel();
                    }
                }
                if(buttonClickListener != null) {
                    buttonClickListener.onClick();
                }
            }
        });
    }
    /**
     * The start width is read when this is called, so it must run after layout: a 100 px button
     * animates from 100 to 120 px over 500 ms, while an unmeasured button reads 0 and animates
     * from 0 to 0, which shows nothing.
     */
    private Animator getButtonAnim() {
        final int start = startButton.getWidth();
        final int end = (int) (start*1.2);
        ValueAnimator valueAnimator = ObjectAnimator.ofInt(start, end);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The same params object is modified and passed back each frame; passing it back
                // through setLayoutParams is what makes the button lay out again at the new width.
                ViewGroup.LayoutParams layoutParams = startButton.getLayoutParams();
                // The animated value is an Integer because the animator was made with ofInt.
                int value = (int) animation.getAnimatedValue();
                layoutParams.width = value;
                startButton.setLayoutParams(layoutParams);
            }
        });
        return valueAnimator.clone();
    }
    /**
     * The set is built only once, so a later change of the button width or of the child views does
     * not affect it. With REVERSE and repeat count 1, the first step goes 100→120→100 px over 1000
     * ms. The last step has an INFINITE count, so the set never finishes by itself and needs
     * cancel().
     */
    public Animator getGuideAnim( ) {
        if(guideAnimSet == null) {
            guideAnimSet = new AnimatorSet();
            ValueAnimator enlarge = (ValueAnimator) getButtonAnim();
            enlarge.setRepeatMode(ValueAnimator.REVERSE);
            enlarge.setRepeatCount(1);
            ValueAnimator shrink = (ValueAnimator) getButtonAnim();
            shrink.setRepeatMode(ValueAnimator.REVERSE);
            shrink.setRepeatCount(ValueAnimator.INFINITE);
            // Order of play: button pulse, item fly-in sequence, lighting, then the endless button
            // pulse.
            guideAnimSet.playSequentially(enlarge, animView.getAnim(), lightView.getLightAnim(), shrink);
        }
        return guideAnimSet;
    }

    public void setOnButtonClickListener(GuideClickListener guideClickListener) {
        this.buttonClickListener = guideClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the endless pulse so it no longer updates a button that has left the window.
        if(guideAnimSet != null && guideAnimSet.isStarted()) {
            guideAnimSet.cancel();
        }
        // Dropping the reference lets the listener's owner be released while this view is
        // detached.
        if(buttonClickListener!=null) {
            buttonClickListener = null;
        }
    }
}
