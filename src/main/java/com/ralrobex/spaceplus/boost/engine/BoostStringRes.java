/*
 * Re-exports five R.string ids for the boost engine, each the same int as the R.string field of
 * that name, so engine code can name them without importing R.
 */
package com.ralrobex.spaceplus.boost.engine;

import com.apps.go.clean.boost.master.R;

/**
 * Boost engine string resources.
 */
public final class BoostStringRes {
    public static final int boostengine_mem_des = R.string.boostengine_mem_des;
    public static final int boostengine_stopping_which = R.string.boostengine_stopping_which;
    public static final int boostengine_super_accelearte_recommand_tips = R.string.boostengine_super_accelearte_recommand_tips;
    public static final int boostengine_tips_has_speed = R.string.boostengine_tips_has_speed;
    public static final int boostengine_tips_super_make_fast = R.string.boostengine_tips_super_make_fast;
}
