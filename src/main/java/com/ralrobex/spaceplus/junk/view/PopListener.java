package com.ralrobex.spaceplus.junk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * A pop that has ended leaves the scan view and goes back to its pool. A cancelled pop is only
 * returned to the pool: the view that cancels it clears its pop list itself.
 */
class PopListener extends AnimatorListenerAdapter {
    private final ScanViewNew view;
    private final PopAnim pop;

    PopListener(ScanViewNew view, PopAnim pop) {
        this.view = view;
        this.pop = pop;
    }

    private boolean cancelled;

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            synchronized (view) {
                view.mPops.remove(pop);
            }
        }
        view.pool.release(pop);
    }
}
