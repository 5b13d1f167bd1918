package com.ralrobex.spaceplus.boost.view.rocket;

import android.view.View;

/**
 * Launch step: notifies the finish callback if it is still reachable, hides the button, restarts
 * the background, then starts the rocket.
 */
class RocketAnimatorView$3 implements Runnable{
	final RocketAnimatorView view;
	final boolean topMode;

	RocketAnimatorView$3(RocketAnimatorView view, boolean topMode) {
		this.view = view;
		this.topMode = topMode;
	}

	@Override
	public void run() {
		if (view.rocketUpCallbackRef != null) {
			RocketFinishCallback callback =view.rocketUpCallbackRef.get();
			if (callback != null) {
				callback.onFinished();
			}
		}
		view.rocketButton.setVisibility(View.GONE);
		view.stopBackgroundAnim();
		view.rocketLayout.start(topMode, view.stopListener);
	}
}
