package com.ralrobex.spaceplus.boost.view.newview;

/**
 * Starts the animator view's exit once the result delay has passed.
 */
class DelayedRunnable implements Runnable {
    private final BoostAnimatorView view;

    DelayedRunnable(BoostAnimatorView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.startExitAnimation();
    }
}
