/*
 * A TextView that centres its text and, on request, fills its bounds behind the text with a solid
 * oval in one colour.
 */
package com.ralrobex.spaceplus.cpu.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A number in a round badge whose colour is set with setBgColor.
 */
public class ColorNumView extends TextView {

    public ColorNumView(Context context) {
        this(context, null);
    }

    public ColorNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setBgColor(int color) {
        // Each call builds a new drawable that replaces the background; the oval fills the view's
        // bounds, so it is round only when the view is square.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        setBackground(circle);
    }
}
