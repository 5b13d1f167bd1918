/*
 * Gathers seventeen string resource ids from the app's generated R class, each named exactly as
 * its R field. They hold no text themselves: the text comes from the resources at run time for the
 * current locale. A string renamed or removed in the resources stops this class from compiling at
 * the line that names it.
 */
package com.ralrobex.spaceplus.ids;

import com.apps.go.clean.boost.master.R;

public class ResStrings {
    /**
     * These are ids, not text: Context.getString or TextView.setText(int) turns one into its
     * string, and passing one to setText(CharSequence) by mistake would show the number.
     */
    public static final int app_name = R.string.app_name;
    public static final int notifybox_access_tip = R.string.notifybox_access_tip;
    public static final int notifybox_anti_distub = R.string.notifybox_anti_distub;
    public static final int notifybox_blocked = R.string.notifybox_blocked;
    public static final int notifybox_guide_num_title = R.string.notifybox_guide_num_title;
    public static final int notifybox_guide_tip = R.string.notifybox_guide_tip;
    public static final int notifybox_intercept_before = R.string.notifybox_intercept_before;
    public static final int notifybox_intercept_content = R.string.notifybox_intercept_content;
    public static final int notifybox_intercept_disturb = R.string.notifybox_intercept_disturb;
    public static final int notifybox_intercept_item_pkgname = R.string.notifybox_intercept_item_pkgname;
    public static final int notifybox_intercept_item_title = R.string.notifybox_intercept_item_title;
    public static final int notifybox_intercept_shopping = R.string.notifybox_intercept_shopping;
    public static final int notifybox_intercept_social = R.string.notifybox_intercept_social;
    public static final int notifybox_intercept_unimportance = R.string.notifybox_intercept_unimportance;
    public static final int notifybox_intercept_yesterday = R.string.notifybox_intercept_yesterday;
    public static final int notifybox_setting_toast = R.string.notifybox_setting_toast;
    public static final int notifybox_title_activity_setting = R.string.notifybox_title_activity_setting;
}
