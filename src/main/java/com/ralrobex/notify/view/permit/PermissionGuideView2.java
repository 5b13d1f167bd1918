/*
 * Animates a guide in which a switch is turned on, then replays it. scrollAnimator scrolls the
 * content up and, on its last frame, makes indicatorView visible and starts loopAnimator. The loop
 * slides the indicator, then presses and fades it. As the press starts, a ripple plays, the switch
 * turns on and statusAnimator swaps the text to "On". Two seconds after the slide, replayRunnable
 * (a ResetTask built with this view) is posted. show() calls reset() first, which cancels the
 * scroll and loop animators and removes that pending callback.
 */
package com.ralrobex.notify.view.permit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.spaceplus.ids.NotifyBoxResLayouts;
import com.ralrobex.spaceplus.ids.SpaceCleanResourceIds;
import com.ralrobex.spaceplus.util.DisplayUtils;

/**
 * 权限引导
 * <p/>
 */
public class PermissionGuideView2 extends FrameLayout implements PermissionGuide
{
    SwitchButton2 switchButton;
    ImageView indicatorView;
    RippleImageView2 rippleImageView;
    AnimatorSet loopAnimator;
    AnimatorSet statusAnimator;
    TextView statusText;
    View scrollPart;
    /**
     * Vertical scroll offset, in pixels, that scrollPart and indicatorFirst reach at the end of
     * scrollAnimator; it is DisplayUtils.toPx of 210.
     */
    int scrollDistance;
    ImageView indicatorFirst;
    /**
     * Posted from the slide's last frame and removed by reset(); init() creates it before show()
     * can post it.
     */
    ResetTask replayRunnable;
    private TextView titleText;

    public PermissionGuideView2(Context context) {
        super(context);
        init();
    }

    public PermissionGuideView2(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public PermissionGuideView2(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Views must be found before the animators are built, because ObjectAnimator.ofFloat keeps the
     * target reference it is given; built earlier, the animators would hold null targets.
     */
    private void init()
    {
        initViews();
        initAnimators();
        replayRunnable = new ResetTask(this);
    }

    private void initViews()
    {
        scrollDistance = DisplayUtils.toPx(getContext(), 210f);
        inflate(getContext(), NotifyBoxResLayouts.notifybox_view_permission_guide2, this);
        titleText = (TextView)findViewById(SpaceCleanResourceIds.title);
        // Titles given after construction reach the screen through setTitle, which writes to
        // titleText directly.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        scrollPart = findViewById(SpaceCleanResourceIds.scroll_part);
        switchButton = (SwitchButton2) findViewById(SpaceCleanResourceIds.spirit_switch_btn);
        indicatorView = (ImageView) findViewById(SpaceCleanResourceIds.indicator_view);
        indicatorFirst = (ImageView) findViewById(SpaceCleanResourceIds.indicator_first);
        // indicatorView starts transparent; the scroll animator's last frame shows it and hides
        // indicatorFirst, handing the pointer from one image to the other.
        indicatorView.setAlpha(0);
        rippleImageView = (RippleImageView2) findViewById(SpaceCleanResourceIds.ripple_image_view);
        statusText = (TextView) findViewById(SpaceCleanResourceIds.status_tv);
    }

    private void initAnimators()
    {
        createStatusAnimator();
        createLoopAnimator();
        createScrollAnimator();
    }

    /**
     * Dims the status text from 1 to 0.3 over 300 ms and sets it to "On" at the dimmest point,
     * then restores full alpha over another 300 ms. It is started from the press listener, so the
     * text changes together with the switch.
     */
    private void createStatusAnimator()
    {
        statusAnimator = new AnimatorSet();

        ObjectAnimator fadeDimAnimator = ObjectAnimator.ofFloat(statusText, "alpha", 1, .3f);
        fadeDimAnimator.setDuration(300);
        fadeDimAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                statusText.setText("On");
            }
        });

        ObjectAnimator fadeRestoreAnimator = ObjectAnimator.ofFloat(statusText, "alpha", .3f, 1f);
        fadeRestoreAnimator.setDuration(300);

        statusAnimator.play(fadeRestoreAnimator).after(fadeDimAnimator);
    }

    private void createLoopAnimator()
    {
        loopAnimator = new AnimatorSet();

        // scaleX and scaleY shrink from 1 to 0.8 together over 500 ms as a press, and the 600 ms
        // fade to 0 follows them.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(indicatorView, "scaleX", 1, .8f);
        scaleXAnimator.setDuration(500);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(indicatorView, "scaleY", 1, .8f);
        scaleYAnimator.setDuration(500);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(indicatorView, "alpha", 1, 0f);
        alphaAnimator.setDuration(600);
        // The ripple is centred on indicatorView's hit rect, with a radius of half its width. For
        // example, left 100, right 140, top 20 and bottom 60 give centre (120, 40) and radius 20.
        scaleYAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Rect rect = new Rect();
                indicatorView.getHitRect(rect);
                rippleImageView.startRipple(
                        (rect.left + rect.right)/2, (rect.top + rect.bottom)/2, (rect.right - rect.left)/2);
                switchButton.turnOn();
                statusAnimator.start();
            }
        });

        // Final so that the translate listener can start it; it is not part of loopAnimator.
        final AnimatorSet slideSet = new AnimatorSet();
        slideSet.play(scaleXAnimator).with(scaleYAnimator).before(alphaAnimator);

        // Maps 0..1 over 800 ms onto a translationX of 0..toPx(50).
        ValueAnimator translateAnimator = ValueAnimator.ofFloat(0, 1f);
        translateAnimator.setDuration(800);
        translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                indicatorView.setTranslationX(DisplayUtils.toPx(getContext(), 50f) * value);

                // On the slide's final value of 1, the press sequence starts and the replay is
                // posted two seconds later.
                if (value == 1f) {
                    slideSet.start();
                    postDelayed(replayRunnable, 2000);
                }
            }
        });

        // loopAnimator holds only the slide, so cancelling it does not stop a slideSet or
        // statusAnimator that has already started.
        loopAnimator.play(translateAnimator);
    }

    private ValueAnimator scrollAnimator;
    private void createScrollAnimator()
    {
        // Scrolls scrollPart and indicatorFirst by the same offset over 1200 ms so that they move
        // together; for example, at a value of 0.5 both sit at scrollDistance / 2.
        scrollAnimator = ValueAnimator.ofFloat(0, 1f);
        scrollAnimator.setDuration(1200);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                scrollPart.scrollTo(0, (int) (scrollDistance * value));
                indicatorFirst.scrollTo(0, (int) (scrollDistance * value));

                // The last frame starts the loop, so cancelling before that frame keeps the loop
                // from starting.
                if (value == 1f) {
                    indicatorView.setAlpha(255);
                    indicatorFirst.setAlpha(0f);
                    loopAnimator.start();
                }
            }
        });
    }

    /**
     * Resetting first means a repeated show() starts from a cancelled state rather than stacking a
     * second run or a pending replay.
     */
    @Override
    public void show()
    {
        reset();
        scrollAnimator.start();
    }

    @Override
    public void reset()
    {
        // cancel() stops the animators before their update listeners see the value 1, so neither
        // one chains into its next stage.
        scrollAnimator.cancel();
        loopAnimator.cancel();
        removeCallbacks(replayRunnable);
    }

    private String title;
    @Override
    public void setTitle(String title) {
        this.title = title;
        if (titleText != null) {
            titleText.setText(this.title);
        }
    }
}
