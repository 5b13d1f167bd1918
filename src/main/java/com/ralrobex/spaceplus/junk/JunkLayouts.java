/*
 * Copies layout resource ids from the generated R class into constants of this package, so the
 * junk pages, dialogs and rows can name them through one class. Each field holds the same int as
 * the R.layout field of the same name.
 */
package com.ralrobex.spaceplus.junk;

import com.apps.go.clean.boost.master.R;

/**
 * Layouts of the junk pages, dialogs and rows.
 */
public class JunkLayouts {
    /**
     * Every field points at R.layout by the same name, so a layout renamed in the resources breaks
     * compilation here rather than failing when the layout is inflated.
     */
    public static final int junk_activity_bigfile_path_browse = R.layout.junk_activity_bigfile_path_browse;
    public static final int junk_activity_bigfile_permission_request = R.layout.junk_activity_bigfile_permission_request;
    public static final int junk_activity_junk = R.layout.junk_activity_junk;
    public static final int junk_activity_junk_advanced = R.layout.junk_activity_junk_advanced;
    /**
     * Set as the content of JunkAdvancedResidualActivity, and through it of the big-files page
     * that extends it. The layout must provide the recyclerView and btn_clean ids.
     */
    public static final int junk_activity_junk_advanced_residual = R.layout.junk_activity_junk_advanced_residual;
    public static final int junk_activity_junk_advanced_uninstall = R.layout.junk_activity_junk_advanced_uninstall;
    /**
     * The content of JunkAdvancedAppCacheActivity. It must hold the file_listview expandable list
     * and the btn_clean button.
     */
    public static final int junk_activity_junk_app_cache = R.layout.junk_activity_junk_app_cache;
    public static final int junk_activity_junk_bigfile = R.layout.junk_activity_junk_bigfile;
    /**
     * Shared by both folder-browsing pages, which look up tv_path, btn_clean and file_listview in
     * it. The page that does not delete hides btn_clean.
     */
    public static final int junk_activity_junk_cache_file = R.layout.junk_activity_junk_cache_file;
    public static final int junk_app_detail_size = R.layout.junk_app_detail_size;
    public static final int junk_dialog_bigfile_checked_notice = R.layout.junk_dialog_bigfile_checked_notice;
    public static final int junk_dialog_bigfile_delete_confirm = R.layout.junk_dialog_bigfile_delete_confirm;
    public static final int junk_dialog_junk = R.layout.junk_dialog_junk;
    public static final int junk_dialog_junk_advanced_size = R.layout.junk_dialog_junk_advanced_size;
    public static final int junk_dialog_junk_detail = R.layout.junk_dialog_junk_detail;
    public static final int junk_dialog_junk_file = R.layout.junk_dialog_junk_file;
    public static final int junk_dialog_uninstall_content = R.layout.junk_dialog_uninstall_content;
    public static final int junk_dialog_useless_apk = R.layout.junk_dialog_useless_apk;
    public static final int junk_dialog_useless_apk_content = R.layout.junk_dialog_useless_apk_content;
    public static final int junk_fragment_bigfile_list = R.layout.junk_fragment_bigfile_list;
    public static final int junk_fragment_bigfile_result = R.layout.junk_fragment_bigfile_result;
    public static final int junk_item_advanced_empty = R.layout.junk_item_advanced_empty;
    public static final int junk_item_advanced_filelist = R.layout.junk_item_advanced_filelist;
    /**
     * The row layout of JunkAdvancedCacheAdapter, inflated without a parent view.
     */
    public static final int junk_item_advanced_residual = R.layout.junk_item_advanced_residual;
    public static final int junk_item_apk_remain = R.layout.junk_item_apk_remain;
    public static final int junk_item_app_cache_expandable_child_list = R.layout.junk_item_app_cache_expandable_child_list;
    public static final int junk_item_app_cache_expandable_group = R.layout.junk_item_app_cache_expandable_group;
    public static final int junk_item_appcache_filelist = R.layout.junk_item_appcache_filelist;
    public static final int junk_item_appmgr_menu = R.layout.junk_item_appmgr_menu;
    public static final int junk_item_bigfile = R.layout.junk_item_bigfile;
    public static final int junk_item_bigfile_path = R.layout.junk_item_bigfile_path;
    public static final int junk_item_depth_clean_up = R.layout.junk_item_depth_clean_up;
    public static final int junk_item_expandable_child_list = R.layout.junk_item_expandable_child_list;
    public static final int junk_item_junk_group = R.layout.junk_item_junk_group;
    public static final int junk_layout_uninstall_unused_or_multi__dialog = R.layout.junk_layout_uninstall_unused_or_multi__dialog;
    public static final int junk_menu_action_provider = R.layout.junk_menu_action_provider;
    public static final int junk_preclose_auto_clean = R.layout.junk_preclose_auto_clean;
    public static final int junk_tag_dialog_detail_desc = R.layout.junk_tag_dialog_detail_desc;
    /**
     * Entries stay in alphabetical order by name, so a new id goes in its sorted place.
     */
    public static final int junk_tip_view = R.layout.junk_tip_view;
}
