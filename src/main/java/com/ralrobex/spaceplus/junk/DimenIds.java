/*
 * Maps each name to a fixed int id, grouped by name prefix: junk_ and result_ groups first, then
 * abc_, boostengine_, cardview_, design_, notification_ and several smaller groups. Every field
 * except seven is initialized with an int literal. That makes it a constant variable that javac
 * copies into any class that reads it, so those readers keep the old number until they are
 * recompiled. The seven junk_ blank finals get their numbers in the static block at the end, so
 * reading one is a real field access that first runs this class's initializer. There are no
 * methods and no mutable state, and the only ordering involved is that initialization.
 */
package com.ralrobex.spaceplus.junk;

/**
 * 垃圾清理资源id管理
 */
public final class DimenIds {

    /**
     * Because its initializer is the literal 2131361883, a switch over ids may use
     * junk_scan_view_size as a case label, and reading it from elsewhere never triggers this
     * class's initialization.
     */
    public static final int junk_scan_view_size = 2131361883;
    /**
     * Only the static block gives this a value (2131362252), and the compiler demands exactly one
     * assignment there. Deleting or duplicating that line fails the build instead of leaving 0.
     */
    public static final int junk_bigfile_list_padding_left;
    /**
     * Its value, 2131362251, comes from the static block, so it cannot be a switch case label or
     * an annotation element value. Literal-initialized neighbours such as
     * junk_bigfile_delete_success_height can be.
     */
    public static final int junk_bigfile_list_icon_length;
    /**
     * Position in the list is not value order: 2131362264 here is far above
     * junk_right_title_width's 2131361860 two lines down, so look ids up by name, never by
     * neighbour.
     */
    public static final int junk_boost_toolbar_height = 2131362264;

    /**
     * The static block touches no other class, so no initialization cycle can expose this field's
     * default 0, and callers always read 2131362331.
     */
    public static final int junk_history_first_head_padding;
    public static final int junk_right_title_width = 2131361860;

    // Assigned in the static initializer, so not a compile-time constant.
    public static final int junk_action_bar_height;

    /**
     * Given 2131361799 in the static block, which lists the seven blank finals in an order of its
     * own. That order can change freely because no assignment there reads another field.
     */
    public static final int junk_activity_listview_margin_top;
    /**
     * Not the same id as result_auto_clean_open_view_end_height further down. This one is
     * 2131362242 from the static block and that one is the literal 2131362767, so each can change
     * without touching the other.
     */
    public static final int junk_auto_clean_open_view_end_height;

    /**
     * The seven junk_bigfile_ ids use 2131362246 to 2131362252 with no gap, but they are declared
     * in three places: these three lines, junk_bigfile_dialog_lr_margin and
     * junk_bigfile_dialog_title_tb_margin lower down, and the two blank finals filled in the
     * static block.
     */
    public static final int junk_bigfile_delete_success_height = 2131362246;
    public static final int junk_bigfile_delete_success_text = 2131362247;
    public static final int junk_bigfile_dialog_bottom_layout_height = 2131362248;

    /**
     * Holds 2131361880, one above junk_clean_value_size (2131361879). Unlike that field it is
     * filled in the static block, so only junk_clean_value_size gets copied into callers at
     * compile time.
     */
    public static  final int junk_clean_value_size_complete;

    /**
     * The field holds 2131361885, not 21, because the digits in junk_sp_ names are part of the
     * name only. junk_sp_20 + 1 equals junk_sp_21, so arithmetic on these ids lands on other ids,
     * not on sizes.
     */
    public static  final int junk_sp_21 = 2131361885;
    public static  final int junk_sp_20 = 2131361884;
    /**
     * Id order does not follow the digits either: junk_sp_90 is 2131361887 and junk_sp_40 is
     * 2131361886. Comparing two of these ids says nothing about which named size is larger.
     */
    public static  final int junk_sp_90 = 2131361887;
    public static  final int junk_sp_40 = 2131361886;
    public static  final int junk_clean_value_size = 2131361879;


    /**
     * The nine junk_history_child_ ids use each value from 2131362317 to 2131362325 once. Sorted
     * by value they fall in alphabetical name order, from app_name_tv_cache_size at 2131362317 to
     * size_padding_start at 2131362325, not in declared order.
     */
    public static  final int junk_history_child_app_name_tv_margin_start = 2131362318;
    public static  final int junk_history_child_app_name_tv_size = 2131362319;
    public static  final int junk_history_child_app_name_tv_cache_size = 2131362317;
    public static  final int junk_history_child_line_margin_start = 2131362322;
    public static  final int junk_history_child_height = 2131362320;
    public static  final int junk_history_child_relativelayout_margin_start = 2131362323;
    public static  final int junk_history_child_img_width_height = 2131362321;
    public static  final int junk_history_child_relativelayout_padding_start_end = 2131362324;
    public static  final int junk_history_child_size_padding_start = 2131362325;

    public static  final int junk_clean_title_right = 2131362280;
    public static  final int junk_app_splash_txt_margin_top = 2131362230;
    public static  final int junk_progressbar_margin_top = 2131362367;
    public static  final int junk_progressbar_height = 2131362366;

    /**
     * The twelve junk_history_parent_ ids follow the same scheme over 2131362333 to 2131362344,
     * again alphabetical by name: date_size at 2131362333 comes first and top10_tv_size at
     * 2131362344 last.
     */
    public static  final int junk_history_parent_height = 2131362336;
    public static  final int junk_history_parent_relativelayout_margin_start = 2131362339;
    public static  final int junk_history_parent_relativelayout_margin_top = 2131362340;
    public static  final int junk_history_parent_relativelayout_margin_end = 2131362338;
    public static  final int junk_history_parent_month_year_size = 2131362337;
    public static  final int junk_history_parent_date_size_margin_top = 2131362335;
    public static  final int junk_history_parent_date_size_margin_start = 2131362334;
    public static  final int junk_history_parent_date_size = 2131362333;
    public static  final int junk_history_parent_timeline_margin_left = 2131362342;
    public static  final int junk_history_parent_timeline_width = 2131362343;
    public static  final int junk_history_parent_relativelayout_padding_start_end = 2131362341;
    public static  final int junk_history_parent_top10_tv_size = 2131362344;

    /**
     * Counting the child, fail and parent entries and the static-block
     * junk_history_first_head_padding, the 28 junk_history_ ids cover 2131362317 to 2131362344
     * with no gap and no repeat. This one takes 2131362332, right after first_head_padding's
     * 2131362331.
     */
    public static  final int junk_history_head_width = 2131362332;
    public static  final int junk_history_fail_img_height = 2131362326;
    public static  final int junk_history_fail_img_width = 2131362327;
    public static  final int junk_history_fail_text_size = 2131362329;
    public static  final int junk_history_fail_tips_margin_top = 2131362330;
    public static  final int junk_history_fail_suggest_margin_top = 2131362328;


    /**
     * One of nine junk_ ids packed into 2131361879 to 2131361887. The others are
     * junk_clean_value_size, junk_clean_value_size_complete, junk_right_text_padding,
     * junk_scan_view_size and junk_sp_20, 21, 40 and 90. Most other junk_ ids lie between
     * 2131362201 and 2131362387.
     */
    public static  final int junk_complish_view_wave_gap = 2131361881;

    public static  final int junk_child_item_width = 2131362276;
    public static  final int junk_child_item_height = 2131362275;
    public static  final int junk_sub_child_item_width = 2131362386;
    public static  final int junk_sub_child_item_height = 2131362385;
    public static  final int junk_list_group_height = 2131362346;

    public static  final int junk_slide_padding_top = 2131362371;
    public static  final int junk_slide_padding_left = 2131362370;
    /**
     * The four junk_slide_ ids take 2131362368 to 2131362371; junk_slide_corcle_padding_top
     * (2131362369), declared much lower, is one of them. Callers match each name exactly as
     * spelled here, so renaming one breaks every source file that uses it.
     */
    public static  final int junk_slide_circle_radis = 2131362368;

    public static  final int junk_menu_item_divider_width = 2131362351;

    /**
     * The junk_ and result_ forms of a name are independent ids: this is 2131362274 and
     * result_card_view_btn_height is 2131362775. The state_scale_btn_default_ sets are split the
     * same way.
     */
    public static  final int junk_card_view_btn_height = 2131362274;


    /**
     * The 28 junk_advance_ and junk_advanced_ ids fill 2131362202 to 2131362229. Sorted by value,
     * the five advance_ ones (2131362202 to 2131362206) come before every advanced_ one, just as
     * an underscore sorts before the letter d.
     */
    public static  final int junk_advanced_cell_height = 2131362211;

    public static  final int junk_advanced_cell_text_margin_right = 2131362217;
    public static  final int junk_advanced_cell_text_margin_left = 2131362216;
    public static  final int junk_advanced_cell_line_margin_right = 2131362213;
    public static  final int junk_advanced_cell_line_margin_left = 2131362212;
    public static  final int junk_advanced_cell_margin_left = 2131362215;
    public static  final int junk_advanced_cell_checkbox_padding_right = 2131362209;
    public static  final int junk_advanced_cell_margin = 2131362214;
    public static  final int junk_advanced_cell_checkbox_padding_left = 2131362208;
    public static  final int junk_advanced_main_item_description_margin_top = 2131362219;
    public static  final int junk_advanced_main_item_icon_height = 2131362220;
    public static  final int junk_advanced_main_item_icon_width = 2131362222;
    public static  final int junk_advanced_main_item_arrow_margin_right = 2131362218;
    public static  final int junk_advanced_main_item_size_margin_right = 2131362224;
    public static  final int junk_advanced_main_item_icon_margin_right = 2131362221;
    public static  final int junk_advanced_main_item_padding = 2131362223;
    public static  final int junk_advance_dialog_detail_line_spacing = 2131362203;
    public static  final int junk_advance_dialog_detail_margin_bottom = 2131362204;
    public static  final int junk_advance_dialog_title_margin_bottom = 2131362206;
    public static  final int junk_advance_dialog_padding = 2131362205;
    public static  final int junk_advanced_reminder_padding_bottom = 2131362226;
    public static  final int junk_advanced_reminder_padding_left = 2131362227;
    public static  final int junk_advanced_reminder_padding_right = 2131362228;
    public static  final int junk_advanced_reminder_padding_top = 2131362229;
    public static  final int junk_advanced_reminder_line_spacing = 2131362225;
    public static  final int junk_advance_checkbox_padding = 2131362202;

    /**
     * Holds 2131362210, between junk_advanced_cell_checkbox_padding_right (2131362209) and
     * junk_advanced_cell_height (2131362211), which is where its name sorts, although it is
     * declared after that block.
     */
    public static  final int junk_advanced_cell_child_maring_left = 2131362210;
    public static  final int junk_advanced_bigfile_item_junktype_margin_top = 2131362207;

    /**
     * The eleven junk_appmgr_ ids run 2131362231 to 2131362241, directly after
     * junk_app_splash_txt_margin_top at 2131362230. Sorted by value they read in name order, with
     * app_icon_size first and widget_margin_top last.
     */
    public static  final int junk_appmgr_menu_height = 2131362232;
    public static  final int junk_appmgr_widget_margin_top = 2131362241;
    public static  final int junk_appmgr_widget_margin_left = 2131362240;
    public static  final int junk_appmgr_text_prompt_margin_left = 2131362238;
    public static  final int junk_appmgr_app_icon_size = 2131362231;
    public static  final int junk_appmgr_recycler_button_round_width = 2131362235;
    public static  final int junk_appmgr_recycler_height = 2131362236;
    public static  final int junk_appmgr_menu_left_margin = 2131362233;
    public static  final int junk_appmgr_text_prompt_padding_right = 2131362239;
    public static  final int junk_appmgr_recycler_padding = 2131362237;
    public static  final int junk_appmgr_prompt_height = 2131362234;

    /**
     * The seven junk_cache_ ids cover 2131362267 to 2131362273, with cache_file_filepath lowest
     * and cache_ryt_right highest. Each value is written out as a literal, so moving a line
     * changes nothing.
     */
    public static  final int junk_cache_imageview_left = 2131362271;
    public static  final int junk_cache_imageview_height = 2131362270;
    public static  final int junk_cache_ryt_right = 2131362273;
    public static  final int junk_cache_imageview_width = 2131362272;
    public static  final int junk_cache_filelist_ryt_left = 2131362269;

    public static  final int junk_cache_file_filepath = 2131362267;
    public static  final int junk_cache_file_filepath_left = 2131362268;



    public static  final int junk_clean_dialog_title_bar_height = 2131362279;
    public static  final int junk_clean_dialog_btn_height = 2131362277;
    public static  final int junk_clean_dialog_icon_height = 2131362278;


    /**
     * The junk_boost_ ids (2131362253 to 2131362264) are not the boostengine_ ids with the same
     * suffixes. junk_boost_popwindow_corner_radius is 2131362258 while
     * boostengine_popwindow_corner_radius is 2131362083, so an edit to one group does not carry
     * over to the other.
     */
    public static  final int junk_boost_bottom_button_height = 2131362253;
    public static  final int junk_boost_bottom_button_width = 2131362255;
    public static  final int junk_boost_bottom_button_radius= 2131362254;
    public static  final int junk_boost_button_padding_top = 2131362257;
    public static  final int junk_boost_button_padding_buttom = 2131362256;

    public static  final int junk_boost_process_icon = 2131362260;
    public static  final int junk_boost_pwl_12dp = 2131362261;
    public static  final int junk_boost_pwl_24dp = 2131362262;
    public static  final int junk_boost_pwl_content_margin = 2131362263;
    public static  final int junk_boost_popwindow_corner_radius = 2131362258;
    public static  final int junk_boost_popwindow_line_width = 2131362259;

    /**
     * The ten junk_perm_req_ ids fill 2131362352 to 2131362361 in name order, btn_height first and
     * title_top last. The junk_perm_tips ids follow at 2131362362 to 2131362364.
     */
    public static  final int junk_perm_req_icon_width = 2131362355;
    public static  final int junk_perm_req_icon_top = 2131362354;
    public static  final int junk_perm_req_btn_height = 2131362352;
    public static  final int junk_perm_req_item_height = 2131362356;
    public static  final int junk_perm_req_text_left_margin = 2131362357;
    public static  final int junk_perm_req_btn_left_margin = 2131362353;
    public static  final int junk_perm_req_title_left_margin = 2131362360;
    public static  final int junk_perm_req_title_top = 2131362361;
    public static  final int junk_perm_req_title_height = 2131362359;
    public static  final int junk_perm_req_title_bottom = 2131362358;

    /**
     * Holds 2131362365, between the last perm_tips2 id (2131362364) and junk_progressbar_height
     * (2131362366), though it is declared among the perm entries.
     */
    public static  final int junk_preclose_auto_clean_content_margin = 2131362365;

    public static  final int junk_perm_tips1_text_top_margin = 2131362362;
    public static  final int junk_perm_tips2_text_top_margin = 2131362364;
    public static  final int junk_perm_tips2_text_left_margin = 2131362363;

    public static  final int junk_dialog_btn_layout = 2131362281;
    public static  final int junk_dialog_btn_layout_padding = 2131362282;
    public static  final int junk_dialog_btn_margin = 2131362283;
    public static  final int junk_dialog_btn_min_height = 2131362284;
    public static  final int junk_dialog_padding_left = 2131362290;
    public static  final int junk_dialog_padding_right = 2131362291;
    public static  final int junk_dialog_padding_top = 2131362292;
    public static  final int junk_dialog_padding_bottom = 2131362289;
    public static  final int junk_dialog_file_count_left = 2131362287;
    public static  final int junk_dialog_btn_min_width = 2131362285;
    public static  final int junk_dialog_file_textview_height = 2131362288;

    /**
     * Declared apart from the other junk_dialog_ fields but numbered inside their run: 2131362286
     * falls between junk_dialog_btn_min_width (2131362285) and junk_dialog_file_count_left
     * (2131362287).
     */
    public static  final int junk_dialog_btn_padding = 2131362286;

    public static  final int junk_sp_12 = 2131362373;

    public static  final int junk_dp_20 = 2131362300;
    public static  final int junk_dp_7 = 2131362303;
    public static  final int junk_btn_height = 2131362266;
    public static  final int junk_btn_corner = 2131362265;

    public static  final int junk_load_progress_bar_size = 2131362348;

    public static  final int junk_sp_14 = 2131362375;
    public static  final int junk_margin_micro = 2131362350;


    public static  final int junk_main_recyclerView_item_left = 2131362349;
    public static  final int junk_sp_16 = 2131362376;
    public static  final int junk_useless_small_icon_padding_right = 2131362387;

    public static final int junk_bigfile_dialog_title_tb_margin = 2131362250;
    public static final int junk_dp_12 = 2131362294;
    public static final int junk_dp_9 = 2131362305;
    public static final int junk_bigfile_dialog_lr_margin = 2131362249;
    public static final int junk_dp_17 = 2131362298;

    /**
     * The ten junk_expandable_ ids take 2131362307 to 2131362316.
     * junk_expandable_group_padding_new (2131362312) holds its own number, right after
     * junk_expandable_group_padding (2131362311).
     */
    public static final int junk_expandable_padding = 2131362315;
    public static final int junk_expandable_group_padding = 2131362311;
    public static final int junk_expandable_state_width = 2131362316;


    public static final int junk_expandable_group_padding_new = 2131362312;
    public static final int junk_sp_13 = 2131362374;
    public static final int junk_right_text_padding = 2131361882;
    public static final int junk_expandable_checkbox_padding_top = 2131362308;
    public static final int junk_expandable_item = 2131362313;
    public static final int junk_expandable_loading_dot = 2131362314;
    public static final int junk_expandable_apk_margin_right = 2131362307;

    public static final int junk_expandable_childlist_padding = 2131362310;
    public static final int junk_expandable_child_padding_left = 2131362309;

    public static final int junk_dp_24 = 2131362301;
    public static final int junk_dp_5 = 2131362302;

    public static final int junk_dp_16 = 2131362297;
    public static final int junk_dp_8 = 2131362304;
    public static final int junk_dp_14 = 2131362295;
    public static final int junk_dp_10 = 2131362293;
    /**
     * The junk_sp_ ids sit in two ranges. sp_20, sp_21, sp_40 and sp_90 hold 2131361884 to
     * 2131361887, and sp_10 through sp_60 hold 2131362372 to 2131362379, where this one is
     * 2131362378.
     */
    public static final int junk_sp_32 = 2131362378;
    public static final int junk_sp_18 = 2131362377;
    /**
     * Value order follows the names compared as text, so junk_dp_2 (2131362299) comes after
     * junk_dp_17 (2131362298) and before junk_dp_20 (2131362300), not next to junk_dp_5 at
     * 2131362302.
     */
    public static final int junk_dp_2 = 2131362299;
    public static final int junk_dp_15 = 2131362296;
    public static final int junk_dp_90 = 2131362306;
    public static final int junk_sp_10 = 2131362372;
    public static final int junk_sp_60 = 2131362379;
    public static final int junk_slide_corcle_padding_top = 2131362369;
    public static final int junk_auto_clean_slide_switch_height = 2131362243;
    public static final int junk_auto_clean_slide_switch_width = 2131362244;
    public static final int junk_auto_clean_tv_left = 2131362245;

    public static final int junk_horizontal_line = 2131362345;
    public static final int junk_listview_fade_length = 2131362347;
    /**
     * There are three parallel state_scale_btn_default_ sets: this junk_ one at 2131362380 to
     * 2131362384, the result_ one at 2131362846 to 2131362850 and the boostengine_ one at
     * 2131362101 to 2131362105. The result_ set adds two lay_default_ ids.
     */
    public static final int junk_state_scale_btn_default_height = 2131362380;
    public static final int junk_state_scale_btn_default_left = 2131362381;
    public static final int junk_state_scale_btn_default_radius = 2131362382;
    public static final int junk_state_scale_btn_default_right = 2131362383;
    public static final int junk_state_scale_btn_default_txt = 2131362384;

    /**
     * The result_ ids occupy 2131362719 to 2131362852, above every junk_ id. The about_ entries
     * read in name order by value, with result_about_appname_top_margin lowest at 2131362719 and
     * result_about_version_top_margin at 2131362742.
     */
    public static final int result_about_item_margin_left = 2131362730;
    public static final int result_card_main_padding_end = 2131362772;
    public static final int result_card_main_margin_top = 2131362771;
    public static final int result_card_des_padding = 2131362769;
    public static final int result_card_icon_height = 2131362770;
    public static final int result_card_padding_end = 2131362774;
    public static final int result_about_item_height = 2131362728;
    public static final int result_about_textn_padding_top = 2131362738;
    public static final int result_about_textv_padding_top = 2131362739;
    public static final int result_about_terms_padding_bottom = 2131362736;
    public static final int result_about_icon_tog_margin = 2131362724;
    public static final int result_about_item_icon_size = 2131362729;
    public static final int result_about_divider_height = 2131362720;
    public static final int result_about_image_height = 2131362725;
    public static final int result_about_item_end_padding = 2131362727;
    public static final int result_about_item_start_padding = 2131362732;
    public static final int result_about_image_padding_top = 2131362726;
    public static final int result_about_icon_new_size = 2131362723;
    public static final int result_about_item_start_margin = 2131362731;
    public static final int result_about_divider_top_margin = 2131362721;
    public static final int result_card_padding_bottom = 2131362773;
    public static final int result_about_first_item_top_margin = 2131362722;
    public static final int result_about_top_contains_margin_bottom = 2131362740;
    public static final int result_about_terms_bottom_margin = 2131362735;
    public static final int result_about_version_top_margin = 2131362742;
    public static final int result_about_terms_top_padding = 2131362737;
    public static final int result_about_version_bottom_margin = 2131362741;
    public static final int result_about_appname_top_margin = 2131362719;

    public static final int result_sp_30 = 2131362838;
    public static final int result_sp_20 = 2131362834;
    public static final int result_sp_14 = 2131362829;
    public static final int result_sp_13 = 2131362828;
    public static final int result_antivirus_head_moreitem = 2131362764;
    public static final int result_clean_result_head_item_image_margintop = 2131362776;
    public static final int result_dp_10 = 2131362785;
    public static final int result_clean_result_head_item_lay_des_margintop = 2131362777;
    public static final int result_antivirus_result_item_height = 2131362766;

    /*adv*/
    public static final int result_dp_5 = 2131362799;
    public static final int result_adv_title_size = 2131362750;
    public static final int result_adv_descrip_size = 2131362747;
    public static final int result_adv_ad_size = 2131362744;
    public static final int result_adv_icon_height = 2131362748;
    public static final int result_adv_img_height = 2131362749;
    public static final int result_adv_action_size = 2131362743;
    public static final int result_adv_btn1_height = 2131362745;
    public static final int result_adv_btn1_width = 2131362746;

    public static final int result_sp_10= 2131362826;
    public static final int result_dp_12 = 2131362786;
    public static final int result_dp_30 = 2131362796;
    public static final int result_about_new_item_height = 2131362733;
    public static final int result_about_new_item_icon_size = 2131362734;

    public static final int result_sp_24 = 2131362837;

    public static final int result_card_view_btn_height =  2131362775;

    public static final int result_closable_tip_window_padding_bottom = 2131362779;
    public static final int result_closable_tip_window_padding_left = 2131362780;
    public static final int result_closable_tip_close_size = 2131362778;
    public static final int result_sp_12 = 2131362827;

    public static final int result_sp_40 = 2131362840;
    public static final int result_sp_21 =  2131362835;
    public static final int result_sp_60 =  2131362841;
    public static final int result_sp_9 = 2131362844;
    public static final int result_sp_7 = 2131362842;
    /**
     * Spelled closeable, unlike the three result_closable_ fields just above. Its 2131362781
     * follows their 2131362778 to 2131362780, and each spelling must be used exactly as declared.
     */
    public static final int result_closeable_tip_window_content_margin = 2131362781;

    /**
     * The 13 result_antivirus_head_item_ ids take 2131362751 to 2131362763. Start and end, and
     * one_item and more_item, are separate ids, for example title_textsize_end at 2131362762 and
     * title_textsize_start at 2131362763.
     */
    public static final int result_antivirus_head_item_title_textsize_end = 2131362762;
    public static final int result_antivirus_head_item_title_textsize_start = 2131362763;
    public static final int result_antivirus_head_item_des_textsize_start = 2131362754;
    public static final int result_antivirus_head_item_des_textsize_end = 2131362753;
    public static final int result_antivirus_head_item_des_margintop_end = 2131362751;
    public static final int result_antivirus_head_item_des_margintop_start = 2131362752;
    public static final int result_antivirus_head_item_image_margintop = 2131362757;
    public static final int result_antivirus_head_item_lay_des_margintop = 2131362761;
    public static final int result_antivirus_head_item_image_end_margintop_one_item = 2131362756;
    public static final int result_antivirus_head_item_image_width = 2131362758;
    public static final int result_antivirus_head_item_image_end_margintop_more_item = 2131362755;
    public static final int result_antivirus_head_item_lay_des_end_margintop_more_item = 2131362759;
    public static final int result_antivirus_head_item_lay_des_end_margintop_one_item = 2131362760;

    public static final int result_sp_15 = 2131362830;
    public static final int result_sp_8 = 2131362843;
    public static final int result_state_scale_btn_default_right = 2131362849;
    public static final int result_state_scale_btn_default_left = 2131362847;
    public static final int result_state_scale_btn_default_txt = 2131362850;
    public static final int result_state_scale_btn_default_height = 2131362846;
    /**
     * The largest value declared, 2131362852, is 16120795 below Integer.MAX_VALUE (2147483647).
     * Every id here is a positive int literal, and an int literal past that maximum would not
     * compile.
     */
    public static final int result_state_scale_btn_lay_default_top_gradient = 2131362852;
    public static final int result_state_scale_btn_lay_default_height = 2131362851;
    public static final int result_boost_list_padding = 2131362768;
    public static final int result_dp_9 = 2131362802;
    public static final int result_dp_7 = 2131362800;
    public static final int result_guide_page_button_height = 2131362804;
    public static final int result_guide_page_point_padding = 2131362815;
    public static final int result_guide_page_center_image_h = 2131362809;

    public static final int result_guide_page_center_image_w = 2131362810;
    public static final int result_guide_page_text_large_padding_top = 2131362817;
    public static final int result_guide_page_image_padding_top = 2131362811;
    public static final int result_guide_page_oval_width = 2131362814;
    public static final int result_guide_page_oval_radius = 2131362813;
    public static final int result_guide_page_oval_padding_buttom = 2131362812;
    public static final int result_guide_page_text_small_padding_buttom = 2131362820;
    public static final int result_guide_page_button_padding_left = 2131362806;
    public static final int result_guide_page_text_small_padding_top = 2131362821;
    public static final int result_guide_page_privacy_padding_buttom = 2131362816;
    public static final int result_guide_page_button_width = 2131362808;
    public static final int result_guide_page_button_padding_buttom = 2131362805;
    public static final int result_guide_page_button_redius = 2131362807;

    public static final int result_guide_page_text_large_size = 2131362818;
    public static final int result_guide_page_text_small_size = 2131362822;

    public static final int result_dp_14 = 2131362787;
    public static final int result_guide_page_text_small_bottom = 2131362819;
    /**
     * Holds 2131362783, the lowest result_dp_ id and one below result_dp_1 at 2131362784, which
     * matches the names compared as text. The 0_5 is part of the name, not a stored fraction.
     */
    public static final int result_dp_0_5 = 2131362783;
    public static final int result_dp_4 = 2131362798;
    public static final int result_dp_2 = 2131362792;
    public static final int result_sp_16 = 2131362831;

    public static final int result_dp_17 = 2131362790;
    public static final int result_state_scale_btn_default_radius = 2131362848;
    public static final int result_dp_24 = 2131362794;
    public static final int result_dp_19 = 2131362791;
    public static final int result_dp_36 = 2131362797;
    public static final int result_sp_17 = 2131362832;
    public static final int result_dp_90 = 2131362803;
    public static final int result_sp_18 = 2131362833;
    public static final int result_sp_23 = 2131362836;
    public static final int result_dp_1 = 2131362784;
    public static final int result_dp_20 = 2131362793;
    public static final int result_recommend_item_height = 2131362823;
    public static final int result_recommend_item_padding = 2131362824;
    public static final int result_recommend_item_width = 2131362825;

    /**
     * Paired with result_antivirus_head_moreitem far above: the one-item and more-item forms are
     * two ids, consecutive at 2131362764 and 2131362765.
     */
    public static final int result_antivirus_head_oneitem = 2131362765;
    public static final int result_complete_head_height = 2131362782;
    public static final int result_auto_clean_open_view_end_height = 2131362767;

    public static final int result_dp_15 = 2131362788;
    public static final int result_dp_16 = 2131362789;
    public static final int result_dp_28 = 2131362795;
    public static final int result_dp_8 = 2131362801;
    public static final int result_sp_32 = 2131362839;
    public static final int result_sp_90 = 2131362845;

    /**
     * The abc_ ids are not contiguous, and this list is not in value order.
     * abc_alert_dialog_button_bar_height is 2131361792, abc_action_bar_content_inset_material
     * (listed first) is 2131361895, and abc_action_bar_default_height_material is 2131361861.
     */
    public static final int abc_action_bar_content_inset_material = 2131361895;
    public static final int abc_action_bar_content_inset_with_nav = 2131361896;
    public static final int abc_action_bar_default_height_material = 2131361861;
    public static final int abc_action_bar_default_padding_end_material = 2131361897;
    public static final int abc_action_bar_default_padding_start_material = 2131361898;
    public static final int abc_action_bar_elevation_material = 2131361919;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131361920;
    public static final int abc_action_bar_overflow_padding_end_material = 2131361921;
    public static final int abc_action_bar_overflow_padding_start_material = 2131361922;
    public static final int abc_action_bar_progress_bar_size = 2131361862;
    public static final int abc_action_bar_stacked_max_height = 2131361923;
    public static final int abc_action_bar_stacked_tab_max_width = 2131361924;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361925;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131361926;
    public static final int abc_action_button_min_height_material = 2131361927;
    public static final int abc_action_button_min_width_material = 2131361928;
    public static final int abc_action_button_min_width_overflow_material = 2131361929;
    public static final int abc_alert_dialog_button_bar_height = 2131361792;
    public static final int abc_button_inset_horizontal_material = 2131361930;
    public static final int abc_button_inset_vertical_material = 2131361931;
    public static final int abc_button_padding_horizontal_material = 2131361932;
    public static final int abc_button_padding_vertical_material = 2131361933;
    public static final int abc_cascading_menus_min_smallest_width = 2131361934;
    public static final int abc_config_prefDialogWidth = 2131361865;
    public static final int abc_control_corner_material = 2131361935;
    public static final int abc_control_inset_material = 2131361936;
    public static final int abc_control_padding_material = 2131361937;
    public static final int abc_dialog_fixed_height_major = 2131361866;
    public static final int abc_dialog_fixed_height_minor = 2131361867;
    public static final int abc_dialog_fixed_width_major = 2131361868;
    public static final int abc_dialog_fixed_width_minor = 2131361869;
    public static final int abc_dialog_list_padding_vertical_material = 2131361938;
    public static final int abc_dialog_min_width_major = 2131361870;
    public static final int abc_dialog_min_width_minor = 2131361871;
    public static final int abc_dialog_padding_material = 2131361939;
    public static final int abc_dialog_padding_top_material = 2131361940;
    /**
     * Holds 2131361941, a different id from disabled_alpha_material_dark (2131362171) further
     * down; the prefix changes the number, not just the name.
     */
    public static final int abc_disabled_alpha_material_dark = 2131361941;
    public static final int abc_disabled_alpha_material_light = 2131361942;
    public static final int abc_dropdownitem_icon_width = 2131361943;
    public static final int abc_dropdownitem_text_padding_left = 2131361944;
    public static final int abc_dropdownitem_text_padding_right = 2131361945;
    public static final int abc_edit_text_inset_bottom_material = 2131361946;
    public static final int abc_edit_text_inset_horizontal_material = 2131361947;
    public static final int abc_edit_text_inset_top_material = 2131361948;
    public static final int abc_floating_window_z = 2131361949;
    public static final int abc_list_item_padding_horizontal_material = 2131361950;
    public static final int abc_panel_menu_list_width = 2131361951;
    public static final int abc_progress_bar_height_material = 2131361952;
    public static final int abc_search_view_preferred_height = 2131361953;
    public static final int abc_search_view_preferred_width = 2131361954;
    public static final int abc_seekbar_track_background_height_material = 2131361955;
    public static final int abc_seekbar_track_progress_height_material = 2131361956;
    public static final int abc_select_dialog_padding_start_material = 2131361957;
    public static final int abc_switch_padding = 2131361908;
    public static final int abc_text_size_body_1_material = 2131361958;
    public static final int abc_text_size_body_2_material = 2131361959;
    public static final int abc_text_size_button_material = 2131361960;
    public static final int abc_text_size_caption_material = 2131361961;
    public static final int abc_text_size_display_1_material = 2131361962;
    public static final int abc_text_size_display_2_material = 2131361963;
    public static final int abc_text_size_display_3_material = 2131361964;
    public static final int abc_text_size_display_4_material = 2131361965;
    public static final int abc_text_size_headline_material = 2131361966;
    public static final int abc_text_size_large_material = 2131361967;
    public static final int abc_text_size_medium_material = 2131361968;
    public static final int abc_text_size_menu_header_material = 2131361969;
    public static final int abc_text_size_menu_material = 2131361970;
    public static final int abc_text_size_small_material = 2131361971;
    public static final int abc_text_size_subhead_material = 2131361972;
    public static final int abc_text_size_subtitle_material_toolbar = 2131361863;
    public static final int abc_text_size_title_material = 2131361973;
    public static final int abc_text_size_title_material_toolbar = 2131361864;
    /**
     * The boostengine_ ids sit in three places. bubble_radius, cloud_height and icon_radius take
     * 2131361793 to 2131361795, item_list_height takes 2131361877, and the rest run from
     * 2131362077 to 2131362105.
     */
    public static final int boostengine_bubble_radius = 2131361793;
    public static final int boostengine_cloud_height = 2131361794;
    public static final int boostengine_horizontal_line = 2131362077;
    public static final int boostengine_icon_radius = 2131361795;
    public static final int boostengine_item_list_height = 2131361877;
    public static final int boostengine_list_decoration_padding = 2131362078;
    public static final int boostengine_lst_dlg_btn_margin = 2131362079;
    public static final int boostengine_lst_dlg_btn_min_height = 2131362080;
    public static final int boostengine_lst_dlg_btn_min_width = 2131362081;
    public static final int boostengine_lst_dlg_btn_padding = 2131362082;
    public static final int boostengine_popwindow_corner_radius = 2131362083;
    public static final int boostengine_popwindow_line_width = 2131362084;
    public static final int boostengine_process_icon = 2131362085;
    public static final int boostengine_pwl_12dp = 2131362086;
    public static final int boostengine_pwl_16dp = 2131362087;
    public static final int boostengine_pwl_24dp = 2131362088;
    public static final int boostengine_rocket_circle_view_margin_top = 2131362089;
    public static final int boostengine_rocket_fire_margin_bottom = 2131362090;
    public static final int boostengine_rocket_fire_size = 2131362091;
    public static final int boostengine_rocket_size = 2131362092;
    public static final int boostengine_rocket_stop_button_height = 2131362093;
    public static final int boostengine_rocket_stop_button_margin_bottom = 2131362094;
    public static final int boostengine_rocket_stop_button_width = 2131362095;
    public static final int boostengine_rocket_translationY = 2131362096;
    public static final int boostengine_sp_10 = 2131362097;
    public static final int boostengine_sp_12 = 2131362098;
    public static final int boostengine_sp_14 = 2131362099;
    public static final int boostengine_sp_16 = 2131362100;
    public static final int boostengine_state_scale_btn_default_height = 2131362101;
    public static final int boostengine_state_scale_btn_default_left = 2131362102;
    public static final int boostengine_state_scale_btn_default_radius = 2131362103;
    public static final int boostengine_state_scale_btn_default_right = 2131362104;
    public static final int boostengine_state_scale_btn_default_txt = 2131362105;
    /**
     * The three cardview_ ids, 2131362106 to 2131362108, continue straight after the last
     * boostengine_ id, 2131362105.
     */
    public static final int cardview_compat_inset_shadow = 2131362106;
    public static final int cardview_default_elevation = 2131362107;
    public static final int cardview_default_radius = 2131362108;
    /**
     * The 22 ids in this group run without a gap from 2131362114 to 2131362135, in declared order
     * as well as by value, so any one can be found by counting from the first.
     */
    public static final int com_facebook_auth_dialog_corner_radius = 2131362114;
    public static final int com_facebook_auth_dialog_corner_radius_oversized = 2131362115;
    public static final int com_facebook_button_corner_radius = 2131362116;
    public static final int com_facebook_likeboxcountview_border_radius = 2131362117;
    public static final int com_facebook_likeboxcountview_border_width = 2131362118;
    public static final int com_facebook_likeboxcountview_caret_height = 2131362119;
    public static final int com_facebook_likeboxcountview_caret_width = 2131362120;
    public static final int com_facebook_likeboxcountview_text_padding = 2131362121;
    public static final int com_facebook_likeboxcountview_text_size = 2131362122;
    public static final int com_facebook_likeview_edge_padding = 2131362123;
    public static final int com_facebook_likeview_internal_padding = 2131362124;
    public static final int com_facebook_likeview_text_size = 2131362125;
    public static final int com_facebook_profilepictureview_preset_size_large = 2131362126;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131362127;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131362128;
    public static final int com_facebook_share_button_compound_drawable_padding = 2131362129;
    public static final int com_facebook_share_button_padding_bottom = 2131362130;
    public static final int com_facebook_share_button_padding_left = 2131362131;
    public static final int com_facebook_share_button_padding_right = 2131362132;
    public static final int com_facebook_share_button_padding_top = 2131362133;
    public static final int com_facebook_share_button_text_size = 2131362134;
    public static final int com_facebook_tooltip_horizontal_padding = 2131362135;
    /**
     * design_navigation_max_width (2131361899), the six design_snackbar_ entries and the one
     * design_tab_ entry in 2131361900 to 2131361906 sit apart from the 2131362144 to 2131362170
     * span that the other design_ ids use.
     */
    public static final int design_appbar_elevation = 2131362144;
    public static final int design_bottom_navigation_active_item_max_width = 2131362145;
    public static final int design_bottom_navigation_active_text_size = 2131362146;
    public static final int design_bottom_navigation_height = 2131362147;
    public static final int design_bottom_navigation_item_max_width = 2131362148;
    public static final int design_bottom_navigation_margin = 2131362149;
    public static final int design_bottom_navigation_text_size = 2131362150;
    public static final int design_bottom_sheet_modal_elevation = 2131362151;
    public static final int design_bottom_sheet_peek_height_min = 2131362152;
    public static final int design_fab_border_width = 2131362153;
    public static final int design_fab_elevation = 2131362154;
    public static final int design_fab_image_size = 2131362155;
    public static final int design_fab_size_mini = 2131362156;
    public static final int design_fab_size_normal = 2131362157;
    public static final int design_fab_translation_z_pressed = 2131362158;
    public static final int design_navigation_elevation = 2131362159;
    public static final int design_navigation_icon_padding = 2131362160;
    public static final int design_navigation_icon_size = 2131362161;
    public static final int design_navigation_max_width = 2131361899;
    public static final int design_navigation_padding_bottom = 2131362162;
    public static final int design_navigation_separator_vertical_padding = 2131362163;
    public static final int design_snackbar_action_inline_max_width = 2131361900;
    public static final int design_snackbar_background_corner_radius = 2131361901;
    public static final int design_snackbar_elevation = 2131362164;
    public static final int design_snackbar_extra_spacing_horizontal = 2131361902;
    public static final int design_snackbar_max_width = 2131361903;
    public static final int design_snackbar_min_width = 2131361904;
    public static final int design_snackbar_padding_horizontal = 2131362165;
    public static final int design_snackbar_padding_vertical = 2131362166;
    public static final int design_snackbar_padding_vertical_2lines = 2131361905;
    public static final int design_snackbar_text_size = 2131362167;
    public static final int design_tab_max_width = 2131362168;
    public static final int design_tab_scrollable_min_width = 2131361906;
    public static final int design_tab_text_size = 2131362169;
    public static final int design_tab_text_size_2line = 2131362170;
    public static final int disabled_alpha_material_dark = 2131362171;
    public static final int disabled_alpha_material_light = 2131362172;
    /**
     * The highlight_ and hint_ alpha ids run 2131362190 to 2131362196 in name order. The three
     * item_touch_helper_ ids follow at 2131362198 to 2131362200.
     */
    public static final int highlight_alpha_material_colored = 2131362190;
    public static final int highlight_alpha_material_dark = 2131362191;
    public static final int highlight_alpha_material_light = 2131362192;
    public static final int hint_alpha_material_dark = 2131362193;
    public static final int hint_alpha_material_light = 2131362194;
    public static final int hint_pressed_alpha_material_dark = 2131362195;
    public static final int hint_pressed_alpha_material_light = 2131362196;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131362198;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131362199;
    public static final int item_touch_helper_swipe_escape_velocity = 2131362200;
    /**
     * Most notification_ ids lie in 2131362628 to 2131362638. content_margin_start,
     * main_column_padding_top, media_narrow_margin and right_side_padding_top instead use values
     * from 2131361907 to 2131361912, near abc_switch_padding at 2131361908.
     */
    public static final int notification_action_icon_size = 2131362628;
    public static final int notification_action_text_size = 2131362629;
    public static final int notification_big_circle_margin = 2131362630;
    public static final int notification_content_margin_start = 2131361910;
    public static final int notification_large_icon_height = 2131362631;
    public static final int notification_large_icon_width = 2131362632;
    public static final int notification_main_column_padding_top = 2131361911;
    public static final int notification_media_narrow_margin = 2131361912;
    public static final int notification_right_icon_size = 2131362633;
    public static final int notification_right_side_padding_top = 2131361907;
    public static final int notification_small_icon_background_padding = 2131362634;
    public static final int notification_small_icon_size_as_large = 2131362635;
    public static final int notification_subtext_size = 2131362636;
    public static final int notification_top_pad = 2131362637;
    /**
     * This is the highest notification_ id, 2131362638. Like every literal above it, its value is
     * fixed when this class is compiled, and no initializer code runs for it.
     */
    public static final int notification_top_pad_large_text = 2131362638;

    static {
        // Runs once, when the class is first initialized. A new blank final added above must also
        // be assigned here, and a literal-initialized field must not be, since a final field
        // accepts only one assignment.
        junk_action_bar_height = 2131362201;
        junk_activity_listview_margin_top = 2131361799;
        junk_auto_clean_open_view_end_height = 2131362242;
        junk_bigfile_list_icon_length = 2131362251;
        junk_bigfile_list_padding_left = 2131362252;
        junk_clean_value_size_complete = 2131361880;
        // Last of the seven assignments. Java's class initialization completes before any thread
        // can use the class, so every later read of junk_history_first_head_padding sees
        // 2131362331.
        junk_history_first_head_padding = 2131362331;
    }
}
