/*
 * Copies each frame's animated stroke width and progress into ScanViewNew and redraws it.
 */
package com.ralrobex.spaceplus.junk.view;

import android.animation.ValueAnimator;

/**
 * Thins the ring as the disappear animation runs.
 */
class DisappearUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ScanViewNew view;

    DisappearUpdateListener(ScanViewNew view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator has to produce Float values; any other value type fails this cast.
        view.mCurrentCircleStrokeWidth = (Float) animation.getAnimatedValue();
        view.mFraction = animation.getAnimatedFraction();
        view.invalidate();
    }
}
