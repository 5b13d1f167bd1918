/*
 * Mirrors eight R.string ids under their own names. app_name is the only entry without the base_
 * prefix.
 */
package com.ralrobex.base;

import com.apps.go.clean.boost.master.R;

/**
 * Strings of the base tips and dialogs.
 */
public class BaseStringRes {
    public static final int app_name = R.string.app_name;
    public static final int base_accessibility_tips_first = R.string.base_accessibility_tips_first;
    public static final int base_accessibility_tips_second = R.string.base_accessibility_tips_second;
    /**
     * Each _no_trans entry is a distinct id from any similarly named entry, and it may hold
     * different text.
     */
    public static final int base_label_cancel_cn_no_trans = R.string.base_label_cancel_cn_no_trans;
    public static final int base_label_ok_no_trans = R.string.base_label_ok_no_trans;
    public static final int base_label_uninstall = R.string.base_label_uninstall;
    public static final int base_label_uninstall_no_trans = R.string.base_label_uninstall_no_trans;
    public static final int base_super_accelearte_recommand_tips = R.string.base_super_accelearte_recommand_tips;
}
