/*
 * Re-exports the R.id view ids used by the boost engine, each the same int as the R.id field of
 * that name. An id only finds a view inside a layout that declares it, so findViewById with one of
 * these on any other view tree returns null.
 */
package com.ralrobex.spaceplus.boost.engine;

import com.apps.go.clean.boost.master.R;

/**
 * Boost engine view ids.
 */
public final class IdRes {
    /**
     * Fields are ordered by name, not grouped by the layout that declares them.
     */
    public static final int add_whitelist = R.id.add_whitelist;
    public static final int boost_layout = R.id.boost_layout;
    public static final int boost_view = R.id.boost_view;
    public static final int btn_enable_now = R.id.btn_enable_now;
    public static final int cloud_view = R.id.cloud_view;
    public static final int cv_super_root = R.id.cv_super_root;
    public static final int dialog_button1 = R.id.dialog_button1;
    public static final int dialog_button2 = R.id.dialog_button2;
    public static final int dialog_title_icon = R.id.dialog_title_icon;
    public static final int dialog_title_text = R.id.dialog_title_text;
    public static final int force_stop = R.id.force_stop;
    public static final int icon_gather_view = R.id.icon_gather_view;
    public static final int layer_1 = R.id.layer_1;
    public static final int mem_des = R.id.mem_des;
    public static final int process_tip = R.id.process_tip;
    public static final int progress_prompt = R.id.progress_prompt;
    public static final int rocket_button = R.id.rocket_button;
    public static final int rocket_fire = R.id.rocket_fire;
    public static final int rocket_fire2 = R.id.rocket_fire2;
    public static final int rocket_layout = R.id.rocket_layout;
    public static final int rocket_view = R.id.rocket_view;
    public static final int stop_rocket_btn = R.id.stop_rocket_btn;
    public static final int tv_super_acc_tip = R.id.tv_super_acc_tip;
}
