package com.ralrobex.spaceplus.boost.view.newview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the boost ball starts flying in, the bubbles start gathering and its arcs start turning.
 */
class EntranceStartListener extends AnimatorListenerAdapter {
    private final BoostAnimatorView view;

    EntranceStartListener(BoostAnimatorView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.gatherView.start();
        view.boostView.startAnimation();
    }
}
