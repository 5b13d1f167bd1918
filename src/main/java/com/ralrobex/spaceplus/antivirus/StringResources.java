/*
 * Holds the antivirus result string ids as constants. They cover a title and a description for the
 * safe head, the danger head and the danger nodeal head, plus the safe head deal description and
 * the scan failed title. Each constant holds the matching R.string value.
 */
package com.ralrobex.spaceplus.antivirus;

import com.apps.go.clean.boost.master.R;

public final class StringResources {
    public static final int antivirus_result_safe_head_title = R.string.antivirus_result_safe_head_title;
    public static final int antivirus_result_safe_head_des = R.string.antivirus_result_safe_head_des;
    public static final int antivirus_result_safe_head_deal_des = R.string.antivirus_result_safe_head_deal_des;
    public static final int antivirus_result_danger_head_title = R.string.antivirus_result_danger_head_title;
    public static final int antivirus_result_danger_head_des = R.string.antivirus_result_danger_head_des;
    public static final int antivirus_result_danger_nodeal_head_title = R.string.antivirus_result_danger_nodeal_head_title;
    public static final int antivirus_result_danger_nodeal_head_des = R.string.antivirus_result_danger_nodeal_head_des;
    public static final int antivirus_scan_failed_title = R.string.antivirus_scan_failed_title;
}
