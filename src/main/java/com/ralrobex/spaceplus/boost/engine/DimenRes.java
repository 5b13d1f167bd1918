/*
 * Re-exports five R.dimen ids for the boost engine. Each field is a resource id, not a size, so
 * callers still read the pixel value through Resources.
 */
package com.ralrobex.spaceplus.boost.engine;

import com.apps.go.clean.boost.master.R;

/**
 * Boost engine dimension resources.
 */
public final class DimenRes {
    public static final int boostengine_bubble_radius = R.dimen.boostengine_bubble_radius;
    public static final int boostengine_icon_radius = R.dimen.boostengine_icon_radius;
    public static final int boostengine_rocket_circle_view_margin_top = R.dimen.boostengine_rocket_circle_view_margin_top;
    public static final int boostengine_rocket_size = R.dimen.boostengine_rocket_size;
    public static final int boostengine_rocket_translationY = R.dimen.boostengine_rocket_translationY;
}
