/*
 * An image view that spins its drawable in place, one full turn per second at constant speed,
 * repeating until stopped; a default loading image is set only when the layout gives none.
 */
package com.ralrobex.spaceplus.junk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.ralrobex.spaceplus.junk.JunkDrawableIds;

/**
 * A spinning mark shown while something loads: loading() starts the turn, stop() ends it.
 */
public class CustomLoading extends ImageView {
    private RotateAnimation rotation;

    public CustomLoading(Context context) {
        this(context, null);
    }

    public CustomLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An image set in the layout XML is kept.
        if (getDrawable() == null) {
            setImageResource(JunkDrawableIds.junk_loading);
        }
    }

    public void loading() {
        // The animation is built on the first call and reused by later loading() calls.
        if (rotation == null) {
            // A pivot of 0.5 relative to self on both axes turns the image around the view's
            // centre.
            rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotation.setDuration(1000);
            rotation.setRepeatCount(Animation.INFINITE);
            rotation.setInterpolator(new LinearInterpolator());
        }
        startAnimation(rotation);
    }

    public void stop() {
        clearAnimation();
    }
}
