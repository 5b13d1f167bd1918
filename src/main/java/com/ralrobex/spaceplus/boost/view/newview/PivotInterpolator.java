/*
 * Maps time to a tent shape: the output climbs linearly to 1 at pivot, then falls linearly to 0 at
 * input 1.
 */
package com.ralrobex.spaceplus.boost.view.newview;

import android.view.animation.Interpolator;

public class PivotInterpolator implements Interpolator {
	float pivot = 0.3f;
	float slopeIn = 0f;
	float slopeOut = 0f;

	public PivotInterpolator(float pivot) {
		this.pivot = pivot;
		slopeIn = 1f / this.pivot;
		slopeOut = 1f / (1 - this.pivot);
	}

	public PivotInterpolator() {
		this(0.3f);
	}

	@Override
	public float getInterpolation(float input) {
		if (input > pivot) {
			// With pivot 0.3 and input 0.65, this gives 1 - 0.35/0.7 = 0.5.
			return 1f - (input - pivot) * slopeOut;
		} else {
			return slopeIn * input;
		}
	}

}
