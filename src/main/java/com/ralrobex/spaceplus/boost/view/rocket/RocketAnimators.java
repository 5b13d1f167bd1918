/*
 * Builds a one-shot animation for a view. The view drops in while fading in, wobbles, and then
 * drops out while fading out, with each phase finishing before the next one starts.
 */
package com.ralrobex.spaceplus.boost.view.rocket;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;

import com.ralrobex.spaceplus.boost.engine.DimenRes;
import com.ralrobex.spaceplus.util.ResourceUtils;

public class RocketAnimators {
	/**
	 * Read once, when the class loads, from the dimension resource. It is the y offset where the
	 * drop-in ends and the drop-out begins.
	 */
	static int marginTop = ResourceUtils.getDimen(DimenRes.boostengine_rocket_circle_view_margin_top);

	public static AnimatorSet createRocketAnim(Context context, View view,
			int h) {
		// The view starts h pixels above its place; with h 400 it travels from -400 to marginTop,
		// together with the fade, over 400 ms.
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "translationY", -h, marginTop);
		ObjectAnimator fadeInAnim = ObjectAnimator.ofInt(view, "alpha", 0, 0xFF);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(anim1, fadeInAnim);
		set.setDuration(400);
		
		ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 0, 10);
		// A one-cycle interpolator makes the rotation go 0, 10, 0, -10, 0 within 150 ms, so the
		// view ends upright.
		rotate.setInterpolator(new CycleInterpolator(1));
		rotate.setDuration(150);
		
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "translationY", marginTop,h);
		ObjectAnimator fadeoutAnim = ObjectAnimator.ofInt(view, "alpha", 0xFF, 0);
		AnimatorSet set2 = new AnimatorSet();
		set2.playTogether(anim2, fadeoutAnim);
		set2.setDuration(100);
		
		AnimatorSet set3 = new AnimatorSet();
		// The phases run in order for 400 + 150 + 100 = 650 ms in total.
		set3.playSequentially(set, rotate, set2);
		return set3;
	}

}
