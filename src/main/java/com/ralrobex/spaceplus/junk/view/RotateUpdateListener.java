package com.ralrobex.spaceplus.junk.view;

import android.animation.ValueAnimator;

/**
 * Turns the scan view's fan to the animated angle and, with the view's pop factor as the chance,
 * lets a new pop appear ahead of the fan.
 */
class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ScanViewNew view;

    RotateUpdateListener(ScanViewNew view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.mRotateDregress = (Integer) animation.getAnimatedValue();
        if (view.mShowPop && !view.isDispearing && view.mRandom.nextFloat() < view.mPopFactor) {
            PopAnim pop = view.pool.acquire();
            view.resetPop(pop);
            synchronized (view) {
                view.mPops.add(pop);
            }
            pop.startAnim();
        }
        view.invalidate();
    }
}
