/*
 * Copies each R.string value unchanged under the same name, so the cpu code reads its texts
 * through this class.
 */
package com.ralrobex.spaceplus.cpu;

import com.apps.go.clean.boost.master.R;

/**
 * The cpu pages' string resources.
 */
public final class StringRes {
    public static final int app_name = R.string.app_name;
    public static final int cpu_check_title = R.string.cpu_check_title;
    public static final int cpu_cool_completed = R.string.cpu_cool_completed;
    public static final int cpu_cooled = R.string.cpu_cooled;
    public static final int cpu_cooling_suggest = R.string.cpu_cooling_suggest;
    /**
     * CoolingStore appends this text and cpu_degrees_fahrenheit to a number in formatTemp, and
     * getUnitName returns one of the two: Fahrenheit for unit 1, Celsius otherwise.
     */
    public static final int cpu_degrees_celsius = R.string.cpu_degrees_celsius;
    public static final int cpu_degrees_fahrenheit = R.string.cpu_degrees_fahrenheit;
    public static final int cpu_just_optimal_completed = R.string.cpu_just_optimal_completed;
    public static final int cpu_knowledge = R.string.cpu_knowledge;
    /**
     * The _a_ strings run from 1 to 6, as do the _q_ strings below, so each number appears in both
     * sets.
     */
    public static final int cpu_knowledge_a_1 = R.string.cpu_knowledge_a_1;
    public static final int cpu_knowledge_a_2 = R.string.cpu_knowledge_a_2;
    public static final int cpu_knowledge_a_3 = R.string.cpu_knowledge_a_3;
    public static final int cpu_knowledge_a_4 = R.string.cpu_knowledge_a_4;
    public static final int cpu_knowledge_a_5 = R.string.cpu_knowledge_a_5;
    public static final int cpu_knowledge_a_6 = R.string.cpu_knowledge_a_6;
    public static final int cpu_knowledge_q_1 = R.string.cpu_knowledge_q_1;
    public static final int cpu_knowledge_q_2 = R.string.cpu_knowledge_q_2;
    public static final int cpu_knowledge_q_3 = R.string.cpu_knowledge_q_3;
    public static final int cpu_knowledge_q_4 = R.string.cpu_knowledge_q_4;
    public static final int cpu_knowledge_q_5 = R.string.cpu_knowledge_q_5;
    public static final int cpu_knowledge_q_6 = R.string.cpu_knowledge_q_6;
    /**
     * The unit page's texts.
     */
    public static final int cpu_setting_unit_temp_select = R.string.cpu_setting_unit_temp_select;
    public static final int cpu_setting_unit_temp_set_result = R.string.cpu_setting_unit_temp_set_result;
}
