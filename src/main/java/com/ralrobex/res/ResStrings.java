/*
 * Exposes the string ids of the notification tips as constants under this package. They come in
 * groups for the appmgt, boost, cpu and junk tips, each with a button text and one or more tip
 * texts. Each constant holds the matching R.string value, so callers reach them through this one
 * class instead of the app's R class.
 */
package com.ralrobex.res;

import com.apps.go.clean.boost.master.R;

/**
 * Strings of the notifications.
 */
public class ResStrings {
    public static final int nc_appmgt_btn_text = R.string.nc_appmgt_btn_text;
    public static final int nc_appmgt_tip1 = R.string.nc_appmgt_tip1;
    public static final int nc_appmgt_tip2 = R.string.nc_appmgt_tip2;
    public static final int nc_boost_acceleration = R.string.nc_boost_acceleration;
    public static final int nc_boost_btn_quickly = R.string.nc_boost_btn_quickly;
    public static final int nc_boost_tip1 = R.string.nc_boost_tip1;
    public static final int nc_boost_tip4 = R.string.nc_boost_tip4;
    public static final int nc_boost_tip4_no_data = R.string.nc_boost_tip4_no_data;
    public static final int nc_cpu_check_btn_reduce = R.string.nc_cpu_check_btn_reduce;
    public static final int nc_cpu_tip1 = R.string.nc_cpu_tip1;
    public static final int nc_cpu_tip2 = R.string.nc_cpu_tip2;
    public static final int nc_junk_clean_clean_now = R.string.nc_junk_clean_clean_now;
    public static final int nc_junk_tip1 = R.string.nc_junk_tip1;
    public static final int nc_junk_tip2 = R.string.nc_junk_tip2;
    public static final int nc_junk_tip3 = R.string.nc_junk_tip3;
    public static final int nc_junk_tip4 = R.string.nc_junk_tip4;
}
