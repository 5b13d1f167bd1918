package com.ralrobex.spaceplus.boost.view.newview;

/**
 * Redraws the gather view about 60 times a second while it runs.
 */
class TickRunnable implements Runnable {
    private final IconGatherView view;

    TickRunnable(IconGatherView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.running) {
            view.invalidate();
            view.postDelayed(this, 16);
        }
    }
}
