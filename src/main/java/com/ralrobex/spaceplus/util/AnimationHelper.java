package com.ralrobex.spaceplus.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * The row animations of the swipe lists: open slides the row out to the left, close slides it
 * back in from there, clear slides it out to the right while it fades.
 */
public class AnimationHelper {

    public static void playOpenAnimation(View view, Animation.AnimationListener listener, long duration) {
        play(view, slide(0f, -1f), listener, duration);
    }

    public static void playCloseAnimation(View view, Animation.AnimationListener listener, long duration) {
        play(view, slide(-1f, 0f), listener, duration);
    }

    public static void playClearAnimation(View view, Animation.AnimationListener listener, long duration) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(slide(0f, 1f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        play(view, set, listener, duration);
    }

    private static Animation slide(float fromX, float toX) {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
    }

    private static void play(View view, Animation animation, Animation.AnimationListener listener, long duration) {
        animation.setDuration(duration);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        view.startAnimation(animation);
    }
}
