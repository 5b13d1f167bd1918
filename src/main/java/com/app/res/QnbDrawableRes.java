/*
 * Mirrors R.drawable ids under their own names. Apart from the two small-icon entries, every entry
 * is half of a check_off and check_on pair, one pair per quick-bar item. A caller picks the on or
 * off image by its suffix.
 */
package com.app.res;

import com.apps.go.clean.boost.master.R;

/** Drawable ids of the quick notification bar. */
public final class QnbDrawableRes {
    /**
     * This is one of two single drawables outside the off/on pattern; the other is
     * qnb_small_icon_transparent.
     */
    public static final int main_notify_small_icon = R.drawable.main_notify_small_icon;
    /**
     * The pairs are ordered alphabetically by item name, with off before on. Adding an item needs
     * both ids here and both drawables in the resources, or the R reference will not compile.
     */
    public static final int qnb_albums_check_off = R.drawable.qnb_albums_check_off;
    public static final int qnb_albums_check_on = R.drawable.qnb_albums_check_on;
    public static final int qnb_appmgr_check_off = R.drawable.qnb_appmgr_check_off;
    public static final int qnb_appmgr_check_on = R.drawable.qnb_appmgr_check_on;
    public static final int qnb_boost_check_off = R.drawable.qnb_boost_check_off;
    public static final int qnb_boost_check_on = R.drawable.qnb_boost_check_on;
    public static final int qnb_browser_check_off = R.drawable.qnb_browser_check_off;
    public static final int qnb_browser_check_on = R.drawable.qnb_browser_check_on;
    public static final int qnb_calendar_check_off = R.drawable.qnb_calendar_check_off;
    public static final int qnb_calendar_check_on = R.drawable.qnb_calendar_check_on;
    public static final int qnb_camera_check_off = R.drawable.qnb_camera_check_off;
    public static final int qnb_camera_check_on = R.drawable.qnb_camera_check_on;
    public static final int qnb_clock_check_off = R.drawable.qnb_clock_check_off;
    public static final int qnb_clock_check_on = R.drawable.qnb_clock_check_on;
    public static final int qnb_cpu_check_off = R.drawable.qnb_cpu_check_off;
    public static final int qnb_cpu_check_on = R.drawable.qnb_cpu_check_on;
    public static final int qnb_filemgr_check_off = R.drawable.qnb_filemgr_check_off;
    public static final int qnb_filemgr_check_on = R.drawable.qnb_filemgr_check_on;
    public static final int qnb_junk_check_off = R.drawable.qnb_junk_check_off;
    public static final int qnb_junk_check_on = R.drawable.qnb_junk_check_on;
    /**
     * It sits among the pairs only because of alphabetical order; it has no on or off variant.
     */
    public static final int qnb_small_icon_transparent = R.drawable.qnb_small_icon_transparent;
    public static final int qnb_wifi_check_off = R.drawable.qnb_wifi_check_off;
    public static final int qnb_wifi_check_on = R.drawable.qnb_wifi_check_on;
}
