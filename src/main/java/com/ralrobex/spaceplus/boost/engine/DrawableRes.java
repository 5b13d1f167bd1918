/*
 * Re-exports four R.drawable ids for the boost engine; each is a resource id that still has to be
 * resolved through Resources to give a drawable.
 */
package com.ralrobex.spaceplus.boost.engine;

import com.apps.go.clean.boost.master.R;

/**
 * Boost engine drawable resources.
 */
public final class DrawableRes {
    public static final int boostengine_acc_icon = R.drawable.boostengine_acc_icon;
    public static final int boostengine_add_white_list = R.drawable.boostengine_add_white_list;
    public static final int boostengine_center_icon = R.drawable.boostengine_center_icon;
    public static final int boostengine_rocket_tail_mask = R.drawable.boostengine_rocket_tail_mask;
}
