/*
 * Eases the button to 95% size when it is pressed and back to full size when it is released, by
 * animating scale on each pressed-state change.
 */
package com.ralrobex.spaceplus.base.view.statescalebtn;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A button that shrinks a little while it is pressed.
 */
public class StateScaleButton extends AppCompatButton {

    private static final float PRESSED_SCALE = 0.95f;

    public StateScaleButton(Context context) {
        super(context);
    }

    public StateScaleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateScaleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float scale = pressed ? PRESSED_SCALE : 1f;
        // Each change starts a 100 ms animation from the current scale. A quick press and release
        // therefore turns back partway instead of jumping.
        animate().scaleX(scale).scaleY(scale).setDuration(100).start();
    }
}
