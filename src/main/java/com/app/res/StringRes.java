/*
 * Mirrors R.string ids under the same names. Only ids are held, so the text lives in the string
 * resources and can differ by locale.
 */
package com.app.res;

import com.apps.go.clean.boost.master.R;

/** String ids of the quick notification bar. */
public final class StringRes {
    public static final int qnb_added = R.string.qnb_added;
    /**
     * From here, the item labels run alphabetically from albums to wifi, interleaved with the
     * other quick-bar strings.
     */
    public static final int qnb_albums = R.string.qnb_albums;
    public static final int qnb_app_manager = R.string.qnb_app_manager;
    public static final int qnb_boost = R.string.qnb_boost;
    public static final int qnb_browser = R.string.qnb_browser;
    public static final int qnb_calendars = R.string.qnb_calendars;
    public static final int qnb_camera = R.string.qnb_camera;
    public static final int qnb_clean_up = R.string.qnb_clean_up;
    public static final int qnb_clock = R.string.qnb_clock;
    public static final int qnb_cpu = R.string.qnb_cpu;
    public static final int qnb_defaults = R.string.qnb_defaults;
    public static final int qnb_file_manager = R.string.qnb_file_manager;
    /**
     * qnb_maximum_function and qnb_minimum_function form a pair, as do the three qnb_toolbar_
     * strings that follow.
     */
    public static final int qnb_maximum_function = R.string.qnb_maximum_function;
    public static final int qnb_minimum_function = R.string.qnb_minimum_function;
    public static final int qnb_title_new = R.string.qnb_title_new;
    public static final int qnb_toolbar_add_title = R.string.qnb_toolbar_add_title;
    public static final int qnb_toolbar_use = R.string.qnb_toolbar_use;
    public static final int qnb_toolbar_useless = R.string.qnb_toolbar_useless;
    public static final int qnb_wifi = R.string.qnb_wifi;
}
