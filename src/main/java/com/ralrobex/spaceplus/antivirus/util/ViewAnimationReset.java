package com.ralrobex.spaceplus.antivirus.util;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Interpolator;

public class ViewAnimationReset {

	/**
	 * Resets the view's animation state; fixed values come first, then the two centre values.
	 */
	public static void resetView(View viewCamouflage) {
		ViewCompat.c(viewCamouflage, 1.0f);
		ViewCompat.h(viewCamouflage, 1.0f);
		ViewCompat.g(viewCamouflage, 1.0f);
		ViewCompat.b(viewCamouflage, 0.0f);
		ViewCompat.a(viewCamouflage, 0.0f);
		ViewCompat.d(viewCamouflage, 0.0f);
		ViewCompat.f(viewCamouflage, 0.0f);
		ViewCompat.e(viewCamouflage, 0.0f);
		// These use integer halves of the measured size, so 121 high by 300 wide gives 60 and 150.
		// Both are 0 before measurement.
		ViewCompat.j(viewCamouflage, viewCamouflage.getMeasuredHeight() / 2);
		ViewCompat.i(viewCamouflage, viewCamouflage.getMeasuredWidth() / 2);
		ViewCompat.r(viewCamouflage).a((Interpolator)null).b(0L);
	}

}
