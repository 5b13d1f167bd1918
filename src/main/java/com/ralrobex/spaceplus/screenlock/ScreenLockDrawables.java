/*
 * Gathers the drawable ids of the charging lock under one class with no methods or state, so its
 * code can refer to them without importing the app's R class; each field holds the R drawable of
 * the same name.
 */
package com.ralrobex.spaceplus.screenlock;

import com.apps.go.clean.boost.master.R;

/** Drawable ids of the charging screen lock. */
public final class ScreenLockDrawables {
    public static final int screenlock_battery_lightning = R.drawable.screenlock_battery_lightning;
    public static final int screenlock_checked = R.drawable.screenlock_checked;
    public static final int screenlock_demo_charging_open = R.drawable.screenlock_demo_charging_open;
    public static final int screenlock_demo_point_select = R.drawable.screenlock_demo_point_select;
    public static final int screenlock_demo_point_unselect = R.drawable.screenlock_demo_point_unselect;
    public static final int screenlock_demo_screen_open = R.drawable.screenlock_demo_screen_open;
    public static final int screenlock_uncheck = R.drawable.screenlock_uncheck;
}
