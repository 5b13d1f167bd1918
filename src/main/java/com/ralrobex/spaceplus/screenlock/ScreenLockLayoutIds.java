/*
 * Gathers the layout ids of the charging lock as int constants under one class with no methods or
 * state, so its code can refer to them without importing the app's R class; each field equals the
 * R layout of the same name.
 */
package com.ralrobex.spaceplus.screenlock;

import com.apps.go.clean.boost.master.R;

/** Layout ids of the charging screen lock. */
public final class ScreenLockLayoutIds {
    public static final int item_screen_lock_msg = R.layout.item_screen_lock_msg;
    public static final int screenlock_activity_charging_lock_open = R.layout.screenlock_activity_charging_lock_open;
    public static final int screenlock_activity_funtion_notice = R.layout.screenlock_activity_funtion_notice;
    public static final int screenlock_activity_setting = R.layout.screenlock_activity_setting;
    public static final int screenlock_close_screenlock_dialog = R.layout.screenlock_close_screenlock_dialog;
    public static final int screenlock_lay_menu_setting = R.layout.screenlock_lay_menu_setting;
    public static final int screenlock_lay_screenlock_main = R.layout.screenlock_lay_screenlock_main;
}
