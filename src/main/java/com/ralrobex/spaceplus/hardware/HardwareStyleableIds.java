/*
 * Copies CircleDegreeView's styleable array and attribute indices from the app's R class, so the
 * values are whatever that R holds.
 */
package com.ralrobex.spaceplus.hardware;

import com.apps.go.clean.boost.master.R;

/**
 * The device-info page's styleable attributes.
 */
public final class HardwareStyleableIds {
    public static final int CircleDegreeView_circle_bg_color = R.styleable.CircleDegreeView_circle_bg_color;
    public static final int CircleDegreeView_circle_color = R.styleable.CircleDegreeView_circle_color;
    public static final int CircleDegreeView_circle_line_width = R.styleable.CircleDegreeView_circle_line_width;
    /**
     * The array is what obtainStyledAttributes takes, and each index above is a position within
     * it.
     */
    public static final int[] CircleDegreeView = R.styleable.CircleDegreeView;
}
