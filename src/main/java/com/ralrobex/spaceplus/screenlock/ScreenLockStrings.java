/*
 * Gathers the string ids of the charging lock as int constants under one class, so its code can
 * refer to them without importing the app's R class. Each field equals the R string of the same
 * name, and the class has no methods or state. A new string needs both the resource and a matching
 * field here, or code that uses this class cannot reach it.
 */
package com.ralrobex.spaceplus.screenlock;

import com.apps.go.clean.boost.master.R;

/** String ids of the charging screen lock. */
public final class ScreenLockStrings {
    public static final int screenlock_battery_charging_state_charging = R.string.screenlock_battery_charging_state_charging;
    public static final int screenlock_battery_charging_state_full = R.string.screenlock_battery_charging_state_full;
    public static final int screenlock_battery_time_desc_charging = R.string.screenlock_battery_time_desc_charging;
    public static final int screenlock_battery_time_desc_full = R.string.screenlock_battery_time_desc_full;
    public static final int screenlock_cancel = R.string.screenlock_cancel;
    public static final int screenlock_close = R.string.screenlock_close;
    public static final int screenlock_dialog_function_notice_antivirus = R.string.screenlock_dialog_function_notice_antivirus;
    public static final int screenlock_dialog_function_notice_applock = R.string.screenlock_dialog_function_notice_applock;
    public static final int screenlock_dialog_screen_lock_close_message = R.string.screenlock_dialog_screen_lock_close_message;
    public static final int screenlock_function_notice_desc = R.string.screenlock_function_notice_desc;
    public static final int screenlock_lookup = R.string.screenlock_lookup;
    public static final int screenlock_never_notice = R.string.screenlock_never_notice;
    public static final int screenlock_notice = R.string.screenlock_notice;
    public static final int screenlock_notification_permission_window_anim_title = R.string.screenlock_notification_permission_window_anim_title;
    public static final int screenlock_permission_window_anim_title = R.string.screenlock_permission_window_anim_title;
    public static final int screenlock_setting_activity_title = R.string.screenlock_setting_activity_title;
}
