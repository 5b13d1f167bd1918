/*
 * Each constant copies the R.color id of the same name, so callers reach these colours through
 * this class. The values are read once, when the class is initialised.
 */
package com.app.res;

import com.apps.go.clean.boost.master.R;

/** Colour ids of the quick notification bar. */
public final class ColorResources {
    public static final int qnb_cpu_text_red = R.color.qnb_cpu_text_red;
    public static final int qnb_cpu_text_white = R.color.qnb_cpu_text_white;
    public static final int qnb_item_content_off = R.color.qnb_item_content_off;
    public static final int qnb_item_content_on = R.color.qnb_item_content_on;
    public static final int qnb_item_text = R.color.qnb_item_text;
}
