/*
 * Re-exports three R.color ids for the boost engine; boostengine_main_top_color holds the same id
 * as its BoostColorRes namesake.
 */
package com.ralrobex.spaceplus.boost.engine;

import com.apps.go.clean.boost.master.R;

/**
 * Boost engine colour resources.
 */
public final class ColorRes {
    public static final int boostengine_main_top_color = R.color.boostengine_main_top_color;
    public static final int boostengine_ring_end_color = R.color.boostengine_ring_end_color;
    public static final int boostengine_ring_start_color = R.color.boostengine_ring_start_color;
}
