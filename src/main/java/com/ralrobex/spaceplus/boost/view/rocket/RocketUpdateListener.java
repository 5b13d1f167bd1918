/*
 * Copies each animated value into the weakly held view's offset and redraws it; once the view is
 * collected, updates do nothing.
 */
package com.ralrobex.spaceplus.boost.view.rocket;

import android.animation.ValueAnimator;

import java.lang.ref.WeakReference;

class RocketUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	private WeakReference<RocketBackgroundView> viewRef;

	public RocketUpdateListener(RocketBackgroundView view) {
		viewRef = new WeakReference<RocketBackgroundView>(view);
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		RocketBackgroundView view = viewRef.get();
		if (view != null) {
			// The cast needs an animator that yields Integer values, such as one made with ofInt.
			view.offset = (Integer) animation.getAnimatedValue();
			view.invalidate();
		}
	}

}
