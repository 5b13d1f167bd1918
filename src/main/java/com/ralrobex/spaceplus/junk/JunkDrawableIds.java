/*
 * Copies drawable resource ids from the generated R class into constants of this package, so the
 * junk code can name them through one class. Each field holds the same int as the R.drawable field
 * of the same name.
 */
package com.ralrobex.spaceplus.junk;

import com.apps.go.clean.boost.master.R;

/**
 * Drawables of the junk pages (placeholder shapes).
 */
public class JunkDrawableIds {
    /**
     * Each field aliases the drawable of the same name. Renaming a drawable in the resources means
     * changing the R reference here as well, or compilation fails.
     */
    public static final int base_checked = R.drawable.base_checked;
    public static final int junk_add_white_list = R.drawable.junk_add_white_list;
    public static final int junk_advanced_app_junk = R.drawable.junk_advanced_app_junk;
    public static final int junk_advanced_app_junk_bg = R.drawable.junk_advanced_app_junk_bg;
    public static final int junk_advanced_app_uninstall = R.drawable.junk_advanced_app_uninstall;
    public static final int junk_advanced_app_uninstall_bg = R.drawable.junk_advanced_app_uninstall_bg;
    public static final int junk_advanced_big_file = R.drawable.junk_advanced_big_file;
    public static final int junk_advanced_big_files_bg = R.drawable.junk_advanced_big_files_bg;
    public static final int junk_advanced_uninstall_residue = R.drawable.junk_advanced_uninstall_residue;
    public static final int junk_advanced_uninstall_residue_bg = R.drawable.junk_advanced_uninstall_residue_bg;
    /**
     * Entries stay in alphabetical order by name, so a new id goes in its sorted place.
     */
    public static final int junk_appcache_file_icon = R.drawable.junk_appcache_file_icon;
    public static final int junk_appcache_filedir_icon = R.drawable.junk_appcache_filedir_icon;
    public static final int junk_arrow_down = R.drawable.junk_arrow_down;
    public static final int junk_dialog_junk_finish = R.drawable.junk_dialog_junk_finish;
    public static final int junk_expand_group = R.drawable.junk_expand_group;
    public static final int junk_icon_path_arrow_normal = R.drawable.junk_icon_path_arrow_normal;
    public static final int junk_loading = R.drawable.junk_loading;
    public static final int junk_selector_green_button_click = R.drawable.junk_selector_green_button_click;
    public static final int junk_type_icon = R.drawable.junk_type_icon;
    public static final int junk_uncheck = R.drawable.junk_uncheck;
}
