/*
 * On each repeat of an animation, reinitialises one of two streak sets on a weakly held view,
 * alternating between them by flipping the view's swapped flag.
 */
package com.ralrobex.spaceplus.boost.view.rocket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.lang.ref.WeakReference;

class RocketRepeatListener extends AnimatorListenerAdapter {

	/**
	 * The reference is weak so the listener does not keep the view alive; once the view is
	 * collected, repeats do nothing.
	 */
	private WeakReference<RocketBackgroundView> viewRef;

	public RocketRepeatListener(RocketBackgroundView view) {
		viewRef = new WeakReference<RocketBackgroundView>(view);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		super.onAnimationRepeat(animation);
		RocketBackgroundView view = viewRef.get();
		if (view != null) {
			// 初始化所有线条
			if (view.swapped) {
				view.initStreaks(view.streaksFar);
			} else {
				view.initStreaks(view.streaksNear);
			}
			view.swapped = !view.swapped;
		}
	}
}
