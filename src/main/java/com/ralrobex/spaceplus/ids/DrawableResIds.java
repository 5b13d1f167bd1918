/*
 * Gathers four drawable resource ids from the app's generated R class, and each constant holds the
 * same int as the R field it names.
 */
package com.ralrobex.spaceplus.ids;

import com.apps.go.clean.boost.master.R;

public class DrawableResIds {
    public static final int notifybox_block_circle = R.drawable.notifybox_block_circle;
    public static final int notifybox_block_circle_select = R.drawable.notifybox_block_circle_select;
    public static final int notifybox_block_guide = R.drawable.notifybox_block_guide;
    public static final int notifybox_block_hand = R.drawable.notifybox_block_hand;
}
