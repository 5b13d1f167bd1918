/*
 * Gathers thirteen layout resource ids from the app's generated R class, each constant named
 * exactly as its R field. They are plain int ids. Passing one to LayoutInflater.inflate or
 * setContentView builds that layout's views. If a layout is renamed or removed in the resources,
 * the line here that names it no longer compiles.
 */
package com.ralrobex.spaceplus.ids;

import com.apps.go.clean.boost.master.R;

public class NotifyBoxResLayouts {
    public static final int notifybox_activity_guide = R.layout.notifybox_activity_guide;
    public static final int notifybox_activity_intercept = R.layout.notifybox_activity_intercept;
    public static final int notifybox_activity_setting = R.layout.notifybox_activity_setting;
    public static final int notifybox_dialog_guide = R.layout.notifybox_dialog_guide;
    public static final int notifybox_item_setting = R.layout.notifybox_item_setting;
    public static final int notifybox_item_setting_prompt = R.layout.notifybox_item_setting_prompt;
    public static final int notifybox_permission_guide_window2 = R.layout.notifybox_permission_guide_window2;
    public static final int notifybox_permission_guide_window_l2 = R.layout.notifybox_permission_guide_window_l2;
    public static final int notifybox_permission_guide_window_notification = R.layout.notifybox_permission_guide_window_notification;
    public static final int notifybox_resident = R.layout.notifybox_resident;
    public static final int notifybox_view_permission_guide2 = R.layout.notifybox_view_permission_guide2;
    public static final int notifybox_view_permission_guide_l2 = R.layout.notifybox_view_permission_guide_l2;
    public static final int notifybox_view_permission_guide_notification = R.layout.notifybox_view_permission_guide_notification;
}
