/*
 * Copies each R.layout value unchanged under the same name, for the cpu pages to inflate through
 * this class.
 */
package com.ralrobex.spaceplus.cpu;

import com.apps.go.clean.boost.master.R;

/**
 * The cpu pages' layout resources.
 */
public final class LayoutRes {
    /**
     * The names keep the cpu_ prefix of their layout files.
     */
    public static final int cpu_activity_check_list = R.layout.cpu_activity_check_list;
    public static final int cpu_activity_knowledge = R.layout.cpu_activity_knowledge;
    public static final int cpu_activity_setting_temp_unit = R.layout.cpu_activity_setting_temp_unit;
    public static final int cpu_item_temp_unit = R.layout.cpu_item_temp_unit;
    public static final int cpu_lay_content = R.layout.cpu_lay_content;
    public static final int cpu_lay_knowledge = R.layout.cpu_lay_knowledge;
}
