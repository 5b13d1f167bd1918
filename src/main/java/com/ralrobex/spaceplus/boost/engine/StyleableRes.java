/*
 * Re-exports a styleable attribute array and the index of rb_lineNum within it, for reading
 * BoostEngineRocketBackgroundView attributes from obtainStyledAttributes.
 */
package com.ralrobex.spaceplus.boost.engine;

import com.apps.go.clean.boost.master.R;

/**
 * Boost engine styleable attributes.
 */
public final class StyleableRes {
    public static final int BoostEngineRocketBackgroundView_rb_lineNum = R.styleable.BoostEngineRocketBackgroundView_rb_lineNum;
    public static final int[] BoostEngineRocketBackgroundView = R.styleable.BoostEngineRocketBackgroundView;
}
