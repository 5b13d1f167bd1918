/*
 * Mirrors three R.id view ids under the same names: two tip-step views and one text view.
 */
package com.ralrobex.base;

import com.apps.go.clean.boost.master.R;

/**
 * View ids of the accessibility tip.
 */
public class TipsViewIds {
    public static final int tips_step_first = R.id.tips_step_first;
    public static final int tips_step_second = R.id.tips_step_second;
    public static final int tv_super_accelearte_tips = R.id.tv_super_accelearte_tips;
}
