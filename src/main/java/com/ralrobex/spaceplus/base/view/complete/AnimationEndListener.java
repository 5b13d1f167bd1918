package com.ralrobex.spaceplus.base.view.complete;

import android.view.View;

/**
 * Called by SlideOutItemAnimator after each removal animation ends.
 */
public interface AnimationEndListener {
	public void onAnimationEnd(View view);
}
