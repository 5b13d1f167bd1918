/*
 * Returns a view to its untransformed state: opaque, unscaled, untranslated and unrotated, with
 * the pivot at the centre. It also clears the interpolator and start delay on the view's animator.
 */
package com.ralrobex.spaceplus.antivirus.util;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ViewAnimationReset {

	public static void resetView(View viewCamouflage) {
		ViewCompat.setAlpha(viewCamouflage, 1.0f);
		ViewCompat.setScaleY(viewCamouflage, 1.0f);
		ViewCompat.setScaleX(viewCamouflage, 1.0f);
		ViewCompat.setTranslationY(viewCamouflage, 0.0f);
		ViewCompat.setTranslationX(viewCamouflage, 0.0f);
		ViewCompat.setRotation(viewCamouflage, 0.0f);
		ViewCompat.setRotationY(viewCamouflage, 0.0f);
		ViewCompat.setRotationX(viewCamouflage, 0.0f);
		// Integer division: a measured height of 101 gives a pivot of 50, and a view that has not
		// been measured gets a pivot of 0.
		ViewCompat.setPivotY(viewCamouflage, viewCamouflage.getMeasuredHeight() / 2);
		ViewCompat.setPivotX(viewCamouflage, viewCamouflage.getMeasuredWidth() / 2);
		ViewCompat.animate(viewCamouflage).setInterpolator(null).setStartDelay(0L);
	}

}
