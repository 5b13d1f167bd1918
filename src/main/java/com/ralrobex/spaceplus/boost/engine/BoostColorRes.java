/*
 * Re-exports four R.color ids for the boost engine; boostengine_main_top_color also appears in
 * ColorRes with the same id.
 */
package com.ralrobex.spaceplus.boost.engine;

import com.apps.go.clean.boost.master.R;

/**
 * Boost engine colour resources.
 */
public final class BoostColorRes {
    public static final int boostengine_main_top_color = R.color.boostengine_main_top_color;
    public static final int boostengine_notify_title_count = R.color.boostengine_notify_title_count;
    public static final int boostengine_rocket_bg_90 = R.color.boostengine_rocket_bg_90;
    public static final int boostengine_rocket_line = R.color.boostengine_rocket_line;
}
