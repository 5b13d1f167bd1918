/*
 * Plays a two-stage guide that repeats. In the scroll stage, scrollPart and indicatorFirst scroll
 * up, indicatorFirst fades out, and after 300 ms indicatorView fades in and is pressed with a
 * ripple. When the press ends, animateToggle(false) cross-fades to the set part: its indicator
 * slides and is pressed, and the switch turns on. Then 1500 ms later, animateToggle(true) restores
 * the scroll stage and fades scrollPart back in. The end of that fade calls show() again, which
 * starts the next cycle.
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
public class PermissionGuideViewL2 extends FrameLayout implements
		PermissionGuide {
	ImageView indicatorView;
	RippleImageView2 rippleImageView;
	AnimatorSet loopAnimator;
	SwitchButton2 switchButton;
	View scrollPart;
	/**
	 * Pixel offset, DisplayUtils.toPx of 210, that the scroll stage moves scrollPart and
	 * indicatorFirst to.
	 */
	int scrollDistance;
	ImageView indicatorFirst;
	/**
	 * Settings panel for the second stage; it is made VISIBLE when setFadeInAnimator starts.
	 */
	View setPart;

	View setPartIndicator;

	private TextView titleText;

	public PermissionGuideViewL2(Context context) {
		super(context);
		init();
	}

	public PermissionGuideViewL2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PermissionGuideViewL2(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Views are found before animators are built, because ObjectAnimator.ofFloat keeps the target
	 * reference it is given.
	 */
	private void init() {
		initViews();
		initAnimators();
	}

	private void initViews() {
		scrollDistance = DisplayUtils.toPx(getContext(), 210f);
		inflate(getContext(), NotifyBoxResLayouts.notifybox_view_permission_guide_l2, this);
		titleText = (TextView) findViewById(SpaceCleanResourceIds.title);
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		}
		scrollPart = findViewById(SpaceCleanResourceIds.scroll_part);
		setPart = findViewById(SpaceCleanResourceIds.set_part);
		indicatorView = (ImageView) findViewById(SpaceCleanResourceIds.indicator_view);
		indicatorFirst = (ImageView) findViewById(SpaceCleanResourceIds.indicator_first);
		// indicatorView stays transparent until the loop's alpha animation fades it in, after
		// indicatorFirst has faded out.
		indicatorView.setAlpha(0f);
		rippleImageView = (RippleImageView2) findViewById(SpaceCleanResourceIds.ripple_image_view);
		setPartIndicator = findViewById(SpaceCleanResourceIds.set_part_indicator_view);
		switchButton = (SwitchButton2) findViewById(SpaceCleanResourceIds.spirit_switch_btn);
	}

	private void initAnimators() {
		createFadeAnimators();
		createLoopAnimator();
		createScrollAnimator();
		initSetPart();
	}

	private ObjectAnimator fadeInAnimator;
	private ObjectAnimator fadeOutAnimator;
	private ObjectAnimator setFadeInAnimator;
	private ObjectAnimator setFadeOutAnimator;

	/**
	 * Two cross-fade pairs used by animateToggle: scrollPart fades in over 800 ms or out over 500
	 * ms, and setPart does the same.
	 */
	private void createFadeAnimators() {
		fadeInAnimator = ObjectAnimator.ofFloat(scrollPart, "alpha", 0, 1);
		fadeInAnimator.setDuration(800);
		fadeInAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Starts the scroll stage again once scrollPart is fully visible; this closes the
				// cycle.
				PermissionGuideViewL2.this.show();
			}
		});

		fadeOutAnimator = ObjectAnimator.ofFloat(scrollPart, "alpha", 1, 0);
		fadeOutAnimator.setDuration(500);

		setFadeInAnimator = ObjectAnimator.ofFloat(setPart, "alpha", 0, 1);
		setFadeInAnimator.setDuration(800);
		setFadeInAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				// setPart becomes visible as its fade begins, and 500 ms later, while the 800 ms
				// fade is still running, the set indicator animation starts.
				setPart.setVisibility(View.VISIBLE);
				postDelayed(new Runnable() {
					@Override
					public void run() {
						setAnimator.start();
					}
				}, 500);
			}
		});

		setFadeOutAnimator = ObjectAnimator.ofFloat(setPart, "alpha", 1, 0);
		setFadeOutAnimator.setDuration(500);
	}

	private ValueAnimator scrollAnimator;

	private void createScrollAnimator() {
		scrollAnimator = ValueAnimator.ofFloat(0, 1f);
		scrollAnimator.setDuration(1200);
		scrollAnimator
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (float) animation.getAnimatedValue();
						scrollPart.scrollTo(0, (int) (scrollDistance * value));
						indicatorFirst.scrollTo(0,
								(int) (scrollDistance * value));

						// On the scroll's last frame, indicatorFirst fades out; its end listener
						// later starts loopAnimator.
						if (value == 1f) {
							indicatorFadeOutAnimator.start();
						}
					}
				});
	}

	private void createLoopAnimator() {
		loopAnimator = new AnimatorSet();

		ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(indicatorView,
				"scaleX", 1, .8f);
		scaleXAnimator.setDuration(500);
		ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(indicatorView,
				"scaleY", 1, .8f);
		scaleYAnimator.setDuration(500);
		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(indicatorView,
				"alpha", 0, 1);
		alphaAnimator.setDuration(800);

		// indicatorFirst fade out
		indicatorFadeOutAnimator = ObjectAnimator.ofFloat(indicatorFirst,
				"alpha", 1, 0);
		indicatorFadeOutAnimator.setDuration(500);
		// Leaves a 300 ms gap between indicatorFirst disappearing and indicatorView starting to
		// fade in.
		indicatorFadeOutAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				postDelayed(new Runnable() {
					@Override
					public void run() {
						loopAnimator.start();
					}
				}, 300);
			}
		});

		scaleYAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				// Sets indicatorView to full alpha as the press begins, then centres the ripple on
				// its hit rect with a radius of half its width.
				indicatorView.setAlpha(1f);
				Rect rect = new Rect();
				indicatorView.getHitRect(rect);
				rippleImageView.startRipple((rect.left + rect.right) / 2,
						(rect.top + rect.bottom) / 2, (rect.right - rect.left)
								/ 2);
			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}
		});

		// Order: the 800 ms fade-in first, then scaleX and scaleY together for 500 ms, about 1300
		// ms in all.
		loopAnimator.play(scaleXAnimator).with(scaleYAnimator)
				.after(alphaAnimator);

		// A second listener on scaleY; the first handles the press start, and this one switches to
		// the set stage when the press ends.
		scaleYAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				animateToggle(false);
			}
		});
	}

	ObjectAnimator indicatorFadeOutAnimator;

	/**
	 * For true, the scroll stage is restored, scrollPart fades in (its end calls show()) and
	 * setPart fades out. For false, the set part is reset, with the switch off and the indicator
	 * at its origin, and the fades go the other way. Each stage is reset before it fades in, so it
	 * starts from its initial pose.
	 */
	final void animateToggle(boolean isScroll) {
		if (isScroll) {
			resetScrollState();
			fadeInAnimator.start();
			setFadeOutAnimator.start();
			return;
		}

		resetSetPart();
		fadeOutAnimator.start();
		setFadeInAnimator.start();
	}

	AnimatorSet setAnimator;

	private void initSetPart() {
		createSetAnimator();
	}

	/**
	 * Builds the set stage: a 750 ms slide to toPx(50), then a 500 ms press, then a 500 ms fade.
	 * The switch turns on when the press ends, and animateToggle(true) follows 1500 ms later.
	 */
	private void createSetAnimator() {
		setAnimator = new AnimatorSet();

		ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(
				setPartIndicator, "scaleX", 1, .8f);
		scaleXAnimator.setDuration(500);
		ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(
				setPartIndicator, "scaleY", 1, .8f);
		scaleYAnimator.setDuration(500);

		scaleYAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				switchButton.turnOn();
				postDelayed(new Runnable() {
					@Override
					public void run() {
						animateToggle(true);
					}
				}, 1500);
			}
		});

		// The indicator is left transparent here, and resetSetPart restores its alpha to 1 before
		// the next pass.
		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(
				setPartIndicator, "alpha", 1, 0);
		alphaAnimator.setDuration(500);

		final AnimatorSet slideSet = new AnimatorSet();
		slideSet.play(scaleXAnimator).with(scaleYAnimator).before(alphaAnimator);

		ValueAnimator translateAnimator = ValueAnimator.ofFloat(0, 1f);
		translateAnimator.setDuration(750);
		translateAnimator
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (float) animation.getAnimatedValue();
						setPartIndicator.setTranslationX(DisplayUtils.toPx(
								getContext(), 50f) * value);

						// On the slide's final value of 1, the press and fade sequence starts.
						if (value == 1f) {
							slideSet.start();
						}
					}
				});

		// setAnimator holds only the slide; slideSet is started from its update listener.
		setAnimator.play(translateAnimator);
	}

	@Override
	public void show() {
		// Starts only the scroll stage; every later step is chained from its listeners.
		scrollAnimator.start();
	}

	@Override
	public void reset() {

	}

	private String title;

	@Override
	public void setTitle(String title) {
		this.title = title;
		if (titleText != null) {
			titleText.setText(this.title);
		}
	}

	/**
	 * Puts the scroll stage back to its start: offsets of 0, indicatorFirst opaque, and
	 * indicatorView transparent at scale 1, so the next pass animates from scratch.
	 */
	private void resetScrollState() {
		scrollPart.scrollTo(0, 0);
		indicatorFirst.scrollTo(0, 0);
		indicatorFirst.setAlpha(1f);
		indicatorView.setAlpha(0f);
		indicatorView.setScaleX(1f);
		indicatorView.setScaleY(1f);
	}

	/**
	 * Turns the switch off and returns setPartIndicator to its starting translation, alpha and
	 * scale, so the slide and press repeat from the same pose.
	 */
	private void resetSetPart() {
		switchButton.turnOff();
		setPartIndicator.setTranslationX(0);
		setPartIndicator.setAlpha(1f);
		setPartIndicator.setScaleX(1f);
		setPartIndicator.setScaleY(1f);
	}
}
