/*
 * Listens to ScanViewNew's disappear animation and works on the view's fields directly, so it has
 * to stay in the view's package.
 */
package com.ralrobex.spaceplus.junk.view;

import android.animation.Animator;

/**
 * When the ring has disappeared nothing more is drawn, and the callback set on the view hears
 * the animation's events.
 */
class DisappearListener implements Animator.AnimatorListener {
    private final ScanViewNew view;

    DisappearListener(ScanViewNew view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (view.mListener != null) {
            view.mListener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The stopped flag is set before invalidate so the redraw already sees it; RotateListener
        // clears it when a new turn starts.
        view.isStoped = true;
        view.invalidate();
        // The view's own listener is told only after the ring has stopped drawing, and only when
        // one is set.
        if (view.mListener != null) {
            view.mListener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (view.mListener != null) {
            view.mListener.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (view.mListener != null) {
            view.mListener.onAnimationRepeat(animation);
        }
    }
}
