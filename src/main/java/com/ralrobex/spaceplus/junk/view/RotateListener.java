package com.ralrobex.spaceplus.junk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * A new scan turn shows the ring again (after an earlier stop made it disappear).
 */
class RotateListener extends AnimatorListenerAdapter {
    private final ScanViewNew view;

    RotateListener(ScanViewNew view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.isDispearing = false;
        view.isStoped = false;
    }
}
