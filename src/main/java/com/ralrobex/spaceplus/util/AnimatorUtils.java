package com.ralrobex.spaceplus.util;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * Stops animators that a view or dialog leaves behind.
 */
public class AnimatorUtils {

    /**
     * Cancels the animator and drops its listeners, so none of them runs after the owner is gone.
     * Null is ignored.
     */
    public static void cancel(Animator animator) {
        if (animator == null) {
            return;
        }
        animator.removeAllListeners();
        if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).removeAllUpdateListeners();
        }
        animator.cancel();
    }

    public static void cancelAnimator(Animator animator) {
        cancel(animator);
    }
}
