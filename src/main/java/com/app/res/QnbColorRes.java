/*
 * Mirrors six R.color ids under their own names. The qnb_boost_circle entries are a background
 * plus a red, a white and a yellow variant, each a separate colour id.
 */
package com.app.res;

import com.apps.go.clean.boost.master.R;

/** Colour ids of the quick notification bar. */
public final class QnbColorRes {
    public static final int qnb_boost_circle_bg = R.color.qnb_boost_circle_bg;
    public static final int qnb_boost_circle_red = R.color.qnb_boost_circle_red;
    public static final int qnb_boost_circle_white = R.color.qnb_boost_circle_white;
    public static final int qnb_boost_circle_yellow = R.color.qnb_boost_circle_yellow;
    public static final int qnb_boost_text = R.color.qnb_boost_text;
    public static final int qnb_item_line = R.color.qnb_item_line;
}
