/*
 * Mirrors R.id view ids under the same names. Layouts that declare the same id share one value, so
 * each constant finds its view in any of them.
 */
package com.app.res;

import com.apps.go.clean.boost.master.R;

/** View ids of the quick notification bar. */
public final class QnbIdRes {
    public static final int container = R.id.container;
    public static final int content_lay = R.id.content_lay;
    public static final int iv_back = R.id.iv_back;
    /**
     * The layout_ ids name six sections: boost, cpu, data, junk, setting and wifi.
     */
    public static final int layout_boost = R.id.layout_boost;
    public static final int layout_cpu = R.id.layout_cpu;
    public static final int layout_data = R.id.layout_data;
    public static final int layout_junk = R.id.layout_junk;
    public static final int layout_setting = R.id.layout_setting;
    public static final int layout_wifi = R.id.layout_wifi;
    /**
     * notif_icon1 to notif_icon6 and notif_text1 to notif_text6 share their numbering, so icon n
     * and text n carry the same index. There are exactly six of each.
     */
    public static final int notif_icon1 = R.id.notif_icon1;
    public static final int notif_icon2 = R.id.notif_icon2;
    public static final int notif_icon3 = R.id.notif_icon3;
    public static final int notif_icon4 = R.id.notif_icon4;
    public static final int notif_icon5 = R.id.notif_icon5;
    public static final int notif_icon6 = R.id.notif_icon6;
    public static final int notif_text1 = R.id.notif_text1;
    public static final int notif_text2 = R.id.notif_text2;
    public static final int notif_text3 = R.id.notif_text3;
    public static final int notif_text4 = R.id.notif_text4;
    public static final int notif_text5 = R.id.notif_text5;
    public static final int notif_text6 = R.id.notif_text6;
    /**
     * The notify_ ids cover a grid, an item icon, and a switch together with its enclosing layout.
     */
    public static final int notify_gridView = R.id.notify_gridView;
    public static final int notify_item_icon = R.id.notify_item_icon;
    public static final int notify_switch = R.id.notify_switch;
    public static final int notify_switch_lay = R.id.notify_switch_lay;
    /**
     * The remaining ids are single views, listed alphabetically.
     */
    public static final int prompt_float = R.id.prompt_float;
    public static final int tv_bartip = R.id.tv_bartip;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_feedback_tip = R.id.tv_feedback_tip;
    public static final int tv_quicknotify_select = R.id.tv_quicknotify_select;
}
