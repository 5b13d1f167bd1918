/*
 * Re-exports string resource ids from the app's generated R class as fields of the junk package,
 * so code here can name its texts through JunkStringIds rather than R.string. Each field holds the
 * same int that its R.string counterpart holds, read when the class is first initialised. The
 * class has no logic, no lookup and no state beyond these ints.
 */
package com.ralrobex.spaceplus.junk;

import com.apps.go.clean.boost.master.R;

/**
 * String ids of the junk module.
 */
public class JunkStringIds {
    /**
     * Every field follows one pattern: the field name matches its R.string name, and the value is
     * that field's id. Passing either one to Context.getString or TextView.setText gives the same
     * text. A new text needs its string resource first, then a line here under the same name;
     * naming a resource that does not exist stops the build.
     */
    public static final int junk_add_white_list = R.string.junk_add_white_list;
    public static final int junk_advance_dialog_checked_reminder = R.string.junk_advance_dialog_checked_reminder;
    public static final int junk_advance_dialog_select = R.string.junk_advance_dialog_select;
    public static final int junk_advanced_app_junk_des = R.string.junk_advanced_app_junk_des;
    public static final int junk_advanced_app_uninstall_des = R.string.junk_advanced_app_uninstall_des;
    public static final int junk_advanced_big_files_des = R.string.junk_advanced_big_files_des;
    public static final int junk_advanced_no_residual = R.string.junk_advanced_no_residual;
    public static final int junk_advanced_uninstall_residue_des = R.string.junk_advanced_uninstall_residue_des;
    public static final int junk_apk_clean_successfully = R.string.junk_apk_clean_successfully;
    public static final int junk_app_name = R.string.junk_app_name;
    public static final int junk_appmgr_disable_access = R.string.junk_appmgr_disable_access;
    public static final int junk_appmgr_enable_access = R.string.junk_appmgr_enable_access;
    public static final int junk_appmgr_fast_uninstall = R.string.junk_appmgr_fast_uninstall;
    public static final int junk_appmgr_uninstall = R.string.junk_appmgr_uninstall;
    public static final int junk_appmgr_uninstall_clean_tips = R.string.junk_appmgr_uninstall_clean_tips;
    public static final int junk_appmgr_use_access = R.string.junk_appmgr_use_access;
    public static final int junk_bigfile_delete_success_count_text = R.string.junk_bigfile_delete_success_count_text;
    public static final int junk_cancel = R.string.junk_cancel;
    public static final int junk_clean_clean_now = R.string.junk_clean_clean_now;
    public static final int junk_clean_dialog_file_tip_html = R.string.junk_clean_dialog_file_tip_html;
    public static final int junk_cleaned_useless_apk = R.string.junk_cleaned_useless_apk;
    /**
     * Field names copy the resource names exactly, spelling included, as in the junk_deptch_
     * group. Renaming a resource means changing the right-hand side here; changing the left-hand
     * name as well keeps the pairing readable.
     */
    public static final int junk_deptch_clean_big_file = R.string.junk_deptch_clean_big_file;
    public static final int junk_deptch_clean_mobile_junk = R.string.junk_deptch_clean_mobile_junk;
    public static final int junk_deptch_clean_uninstall_software = R.string.junk_deptch_clean_uninstall_software;
    public static final int junk_detail_position = R.string.junk_detail_position;
    public static final int junk_detail_size = R.string.junk_detail_size;
    public static final int junk_dialog_install = R.string.junk_dialog_install;
    public static final int junk_dialog_install_already = R.string.junk_dialog_install_already;
    public static final int junk_dialog_install_upgrade = R.string.junk_dialog_install_upgrade;
    public static final int junk_empty_folder_cleaned_successfully = R.string.junk_empty_folder_cleaned_successfully;
    public static final int junk_files_cleaned_successfully = R.string.junk_files_cleaned_successfully;
    public static final int junk_has_add_white_list = R.string.junk_has_add_white_list;
    public static final int junk_has_add_white_list_name = R.string.junk_has_add_white_list_name;
    public static final int junk_include_junk_file = R.string.junk_include_junk_file;
    public static final int junk_label_junk_bigfile_clean = R.string.junk_label_junk_bigfile_clean;
    public static final int junk_left_junk_files = R.string.junk_left_junk_files;
    public static final int junk_left_junk_folder = R.string.junk_left_junk_folder;
    public static final int junk_residual_cache = R.string.junk_residual_cache;
    public static final int junk_sdcard_clean = R.string.junk_sdcard_clean;
    public static final int junk_settings_cm_app_dialog_move_apps_computing = R.string.junk_settings_cm_app_dialog_move_apps_computing;
    /**
     * Mixed case such as junk_tag_RF_ImageThumbnails is kept as it stands, because the right-hand
     * side must name the R field exactly as it is generated.
     */
    public static final int junk_tag_RF_ImageThumbnails = R.string.junk_tag_RF_ImageThumbnails;
    public static final int junk_tag_days_before = R.string.junk_tag_days_before;
    public static final int junk_tag_system_cache = R.string.junk_tag_system_cache;
    public static final int junk_tag_system_fixed_cache = R.string.junk_tag_system_fixed_cache;
    public static final int junk_title_activity_boost_add_white_list = R.string.junk_title_activity_boost_add_white_list;
    public static final int junk_title_activity_depth_clean_up = R.string.junk_title_activity_depth_clean_up;
    public static final int junk_uninstall_app_details_data = R.string.junk_uninstall_app_details_data;
    public static final int junk_uninstall_app_details_r2 = R.string.junk_uninstall_app_details_r2;
    public static final int junk_uninstall_clean_message4_new = R.string.junk_uninstall_clean_message4_new;
    public static final int junk_uninstall_dialog_tip = R.string.junk_uninstall_dialog_tip;
    public static final int junk_uninstall_go_check = R.string.junk_uninstall_go_check;
    public static final int junk_uninstall_have_similar_feature = R.string.junk_uninstall_have_similar_feature;
    public static final int junk_uninstall_occupying = R.string.junk_uninstall_occupying;
    public static final int junk_uninstall_rarely_unused_app = R.string.junk_uninstall_rarely_unused_app;
    /**
     * The white list fields end the block like every other field: each is a plain id and carries
     * no format arguments or text of its own, so any placeholders belong to the string resource
     * itself.
     */
    public static final int junk_white_list_date = R.string.junk_white_list_date;
    public static final int junk_white_list_path = R.string.junk_white_list_path;
    public static final int junk_white_list_prompt = R.string.junk_white_list_prompt;
    public static final int junk_white_list_size = R.string.junk_white_list_size;
    public static final int junk_white_list_version = R.string.junk_white_list_version;
}
