/*
 * Mirrors R.drawable ids of the result screens under the same names. Code in this package refers
 * to them as DrawableRes constants.
 */
package com.ralrobex.color;

import com.apps.go.clean.boost.master.R;

/**
 * Entries are listed alphabetically, not grouped by screen. Each holds only the id; the drawable
 * is loaded by whoever uses it.
 */
public class DrawableRes {
    public static final int result_auto_boost = R.drawable.result_auto_boost;
    public static final int result_auto_clean = R.drawable.result_auto_clean;
    /**
     * boost and clean each have several separately named drawables here. None is derived from
     * another, so each must exist in the resources.
     */
    public static final int result_boost_30percent = R.drawable.result_boost_30percent;
    public static final int result_boost_7day = R.drawable.result_boost_7day;
    public static final int result_card_bg = R.drawable.result_card_bg;
    public static final int result_clean_5percent = R.drawable.result_clean_5percent;
    public static final int result_clean_7day = R.drawable.result_clean_7day;
    public static final int result_clean_fewspace = R.drawable.result_clean_fewspace;
    public static final int result_clean_rubbish = R.drawable.result_clean_rubbish;
    public static final int result_complete_icon = R.drawable.result_complete_icon;
    public static final int result_cpu_cold = R.drawable.result_cpu_cold;
    public static final int result_deep_clean = R.drawable.result_deep_clean;
    public static final int result_lock_screen_bst = R.drawable.result_lock_screen_bst;
    public static final int result_mgr_normal = R.drawable.result_mgr_normal;
    public static final int result_notify_toomuch = R.drawable.result_notify_toomuch;
    public static final int result_onekey_boost = R.drawable.result_onekey_boost;
    public static final int result_super_boost = R.drawable.result_super_boost;
    public static final int result_virus = R.drawable.result_virus;
}
