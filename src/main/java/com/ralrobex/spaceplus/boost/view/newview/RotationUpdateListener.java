/*
 * Copies each animated value into BoostView.rotation and redraws, so the arcs turn while the
 * animator runs.
 */
package com.ralrobex.spaceplus.boost.view.newview;

import android.animation.ValueAnimator;

/**
 * Turns the boost view's arcs to the animated angle.
 */
class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final BoostView view;

    RotationUpdateListener(BoostView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int animator; a Float value throws ClassCastException.
        view.rotation = (Integer) animation.getAnimatedValue();
        view.invalidate();
    }
}
