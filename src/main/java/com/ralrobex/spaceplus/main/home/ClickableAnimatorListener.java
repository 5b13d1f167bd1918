/*
 * Makes the fragment's promo icon clickable again when the animation ends. Android also calls
 * onAnimationEnd after a cancel, so a cancelled animation unlocks the icon as well.
 */
package com.ralrobex.spaceplus.main.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ClickableAnimatorListener extends AnimatorListenerAdapter {
    final MainFragment page;

    ClickableAnimatorListener(MainFragment fragment) {
        this.page = fragment;
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        super.onAnimationEnd(anim);
        page.promoIcon.setClickable(true);
    }
}
