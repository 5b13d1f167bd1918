/*
 * Re-exports the app's generated R.string ids as constants in the boost package, so boost list
 * code can name these strings without importing R itself. Each field holds the same int as the
 * R.string field of that name, and the class has no methods or state.
 */
package com.ralrobex.spaceplus.boost;

import com.apps.go.clean.boost.master.R;

/**
 * The boost lists' string resources.
 */
public final class StringIds {
    /**
     * Values are read from R when the class initialises, and a resource that is renamed or removed
     * makes its line here fail to compile instead of the code that uses it.
     */
    public static final int boost_default_list = R.string.boost_default_list;
    public static final int boost_kill_social_proc_tips = R.string.boost_kill_social_proc_tips;
    public static final int boost_my_list = R.string.boost_my_list;
    public static final int boost_pm_item_mc = R.string.boost_pm_item_mc;
    public static final int boost_super_acceleration_open_tip = R.string.boost_super_acceleration_open_tip;
    public static final int boost_system_process = R.string.boost_system_process;
    public static final int boost_user_process = R.string.boost_user_process;
    public static final int boostengine_keep_advice = R.string.boostengine_keep_advice;
    public static final int boostengine_keep_advice_clock = R.string.boostengine_keep_advice_clock;
    public static final int boostengine_keep_advice_contact = R.string.boostengine_keep_advice_contact;
    public static final int boostengine_keep_advice_lib = R.string.boostengine_keep_advice_lib;
    public static final int boostengine_keep_advice_login = R.string.boostengine_keep_advice_login;
    public static final int boostengine_keep_advice_process_white = R.string.boostengine_keep_advice_process_white;
    public static final int boostengine_keep_advice_weather = R.string.boostengine_keep_advice_weather;
    public static final int boostengine_super_accelearte_recommand_tips_3 = R.string.boostengine_super_accelearte_recommand_tips_3;
}
