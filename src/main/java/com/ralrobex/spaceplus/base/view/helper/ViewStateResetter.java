/*
 * Returns a view's transform properties to their defaults so it can be animated again from a
 * neutral state.
 */
package com.ralrobex.spaceplus.base.view.helper;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ViewStateResetter {
	static public void resetViewState(View v) {
        ViewCompat.setAlpha(v, 1.0f);
        ViewCompat.setScaleY(v, 1.0f);
        ViewCompat.setScaleX(v, 1.0f);
        ViewCompat.setTranslationY(v, 0.0f);
        ViewCompat.setTranslationX(v, 0.0f);
        ViewCompat.setRotation(v, 0.0f);
        ViewCompat.setRotationY(v, 0.0f);
        ViewCompat.setRotationX(v, 0.0f);
        // The pivot goes back to the center of the measured size using integer division, so a
        // width of 101 gives a pivot of 50.
        ViewCompat.setPivotY(v, v.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(v, v.getMeasuredWidth() / 2);

        // Also clears the interpolator and start delay left on the view's property animator.
        ViewCompat.animate(v).setInterpolator(null).setStartDelay(0L);
    }
}
