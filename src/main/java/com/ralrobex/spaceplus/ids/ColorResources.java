/*
 * Holds a flat table of named int constants that other code reads by name. Each is a static final
 * int set from a literal, which makes it a compile-time constant. There is no method, no mutable
 * state and no call order. Because javac copies such constants into every class that reads them, a
 * changed value here reaches a caller only after that caller is recompiled. All values lie between
 * 2131623936 and 2131624787, so subtracting one from another cannot overflow an int.
 */
package com.ralrobex.spaceplus.ids;

/**
 * The class is final, so it cannot be extended, and callers reach the fields statically, as in
 * ColorResources.base_black. Since every field is a compile-time constant, any of them can serve
 * as a case label in a switch on an int.
 */
public final class ColorResources {
  /**
   * The abc_ names declared from here run 2131624742, 2131624743 and so on up to 2131624761, but
   * some abc_ names between them have values far lower.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131624742;

  public static final int abc_background_cache_hint_selector_material_light = 2131624743;

  public static final int abc_btn_colored_borderless_text_material = 2131624744;

  public static final int abc_color_highlight_material = 2131624745;

  /**
   * At 2131623937 this value sits near the bottom of the whole table, although it is declared
   * among values above 2131624740. Declaration order says nothing about numeric order, so code
   * that needs the values sorted must sort them itself.
   */
  public static final int abc_input_method_navigation_guard = 2131623937;

  public static final int abc_hint_foreground_material_dark = 2131624746;

  public static final int abc_hint_foreground_material_light = 2131624747;

  public static final int abc_primary_text_disable_only_material_dark = 2131624748;

  public static final int abc_primary_text_disable_only_material_light = 2131624749;

  public static final int abc_primary_text_material_dark = 2131624750;

  public static final int abc_primary_text_material_light = 2131624751;

  /**
   * Names that share a stem need not share a numeric neighbourhood. abc_search_url_text is
   * 2131624752, while its _normal, _pressed and _selected variants below are 2131623938 to
   * 2131623940.
   */
  public static final int abc_search_url_text = 2131624752;

  public static final int abc_search_url_text_normal = 2131623938;

  public static final int abc_search_url_text_pressed = 2131623939;

  public static final int abc_search_url_text_selected = 2131623940;

  public static final int abc_secondary_text_material_dark = 2131624753;

  public static final int abc_secondary_text_material_light = 2131624754;

  public static final int abc_tint_btn_checkable = 2131624755;

  public static final int abc_tint_default = 2131624756;

  public static final int abc_tint_edittext = 2131624757;

  public static final int abc_tint_seek_thumb = 2131624758;

  public static final int abc_tint_spinner = 2131624759;

  public static final int abc_tint_switch_thumb = 2131624760;

  public static final int abc_tint_switch_track = 2131624761;

  /**
   * Here the dark and light variants are adjacent (2131623941 and 2131623942), but the table keeps
   * no fixed offset between such pairs; the common_google_signin_btn_text pairs further down
   * differ by 4.
   */
  public static final int accent_material_dark = 2131623941;

  public static final int accent_material_light = 2131623942;

  /**
   * These four background values take 2131623993 to 2131623996 in the order declared, with dark
   * one below light in each pair.
   */
  public static final int background_floating_material_dark = 2131623993;

  public static final int background_floating_material_light = 2131623994;

  public static final int background_material_dark = 2131623995;

  public static final int background_material_light = 2131623996;

  /**
   * The base_ names fill 2131623997 to 2131624029 with no value skipped, 33 fields in all. They
   * are not declared in value order: base_black, the lowest, is declared after
   * base_btn_green_normal (2131624000), and base_white (2131624026) is declared after
   * base_white_color_50 (2131624029).
   */
  public static final int base_black_color_10 = 2131623998;

  public static final int base_black_color_54 = 2131623999;

  public static final int base_btn_green_normal = 2131624000;

  public static final int base_black = 2131623997;

  public static final int base_colorAccent = 2131624001;

  public static final int base_gray = 2131624002;

  public static final int base_gray1 = 2131624003;

  public static final int base_junk_list_group_loading_bg = 2131624004;

  public static final int base_junk_list_group_loading_fg = 2131624005;

  public static final int base_main_status_bar_color = 2131624006;

  public static final int base_main_title_color = 2131624007;

  public static final int base_main_top_color = 2131624008;

  public static final int base_permission_guide_switch_btn_circle_select = 2131624009;

  public static final int base_permission_guide_switch_btn_line = 2131624010;

  public static final int base_permission_guide_switch_btn_line_select = 2131624011;

  public static final int base_permission_guide_utility_bg = 2131624012;

  public static final int base_permission_guide_utility_light_bg = 2131624013;

  public static final int base_permission_guide_utility_second_bg = 2131624014;

  public static final int base_sk_dark_item_background_color = 2131624015;

  public static final int base_sk_light_item_background_color = 2131624016;

  public static final int base_sk_progress_bar_bg = 2131624017;

  public static final int base_sk_progress_bar_fg = 2131624018;

  public static final int base_text_green_new = 2131624019;

  public static final int base_text_white = 2131624020;

  public static final int base_text_white_54 = 2131624021;

  public static final int base_title_text_color = 2131624022;

  public static final int base_top_gradient_1 = 2131624023;

  public static final int base_top_gradient_2 = 2131624024;

  public static final int base_top_gradient_3 = 2131624025;

  public static final int base_white_color_10 = 2131624027;

  public static final int base_white_color_30 = 2131624028;

  public static final int base_white_color_50 = 2131624029;

  public static final int base_white = 2131624026;

  /**
   * A single boost_ value, 2131624056, between the base_ run and the bright_foreground run.
   */
  public static final int boost_toast_bg_black_40 = 2131624056;

  public static final int bright_foreground_disabled_material_dark = 2131624085;

  public static final int bright_foreground_disabled_material_light = 2131624086;

  public static final int bright_foreground_inverse_material_dark = 2131624087;

  public static final int bright_foreground_inverse_material_light = 2131624088;

  public static final int bright_foreground_material_dark = 2131624089;

  public static final int bright_foreground_material_light = 2131624090;

  public static final int button_material_dark = 2131624092;

  public static final int button_material_light = 2131624093;

  public static final int cardview_dark_background = 2131624095;

  public static final int cardview_light_background = 2131624096;

  public static final int cardview_shadow_end_color = 2131624097;

  public static final int cardview_shadow_start_color = 2131624098;

  /**
   * Most com_facebook_ values run from 2131624101 to 2131624118. com_facebook_button_text_color
   * (2131624765) and com_facebook_send_button_text_color (2131624766) sit with the high values
   * instead.
   */
  public static final int com_facebook_blue = 2131624101;

  public static final int com_facebook_button_background_color = 2131624102;

  public static final int com_facebook_button_background_color_disabled = 2131624103;

  public static final int com_facebook_button_background_color_focused = 2131624104;

  public static final int com_facebook_button_background_color_focused_disabled = 2131624105;

  public static final int com_facebook_button_background_color_pressed = 2131624106;

  public static final int com_facebook_button_background_color_selected = 2131624107;

  public static final int com_facebook_button_border_color_focused = 2131624108;

  public static final int com_facebook_button_login_silver_background_color = 2131624109;

  public static final int com_facebook_button_login_silver_background_color_pressed = 2131624110;

  public static final int com_facebook_button_send_background_color = 2131624111;

  public static final int com_facebook_button_send_background_color_pressed = 2131624112;

  public static final int com_facebook_button_text_color = 2131624765;

  public static final int com_facebook_device_auth_text = 2131624113;

  public static final int com_facebook_likeboxcountview_border_color = 2131624114;

  public static final int com_facebook_likeboxcountview_text_color = 2131624115;

  public static final int com_facebook_likeview_text_color = 2131624116;

  public static final int com_facebook_messenger_blue = 2131624117;

  public static final int com_facebook_send_button_text_color = 2131624766;

  public static final int com_facebook_share_button_text_color = 2131624118;

  public static final int com_smart_login_code = 2131624119;

  /**
   * Worked offset: dark_default is 2131624120 and light_default is 2131624124, a gap of 4, whereas
   * the accent pair differs by 1. The dark-to-light mapping therefore has to go through the names
   * and cannot be done by arithmetic on the values.
   */
  public static final int common_google_signin_btn_text_dark_default = 2131624120;

  public static final int common_google_signin_btn_text_dark_disabled = 2131624121;

  public static final int common_google_signin_btn_text_dark_focused = 2131624122;

  public static final int common_google_signin_btn_text_dark_pressed = 2131624123;

  public static final int common_google_signin_btn_text_light_default = 2131624124;

  public static final int common_google_signin_btn_text_light_disabled = 2131624125;

  public static final int common_google_signin_btn_text_light_focused = 2131624126;

  public static final int common_google_signin_btn_text_light_pressed = 2131624127;

  public static final int common_plus_signin_btn_text_dark_default = 2131624128;

  public static final int common_plus_signin_btn_text_dark_disabled = 2131624129;

  public static final int common_plus_signin_btn_text_dark_focused = 2131624130;

  public static final int common_plus_signin_btn_text_dark_pressed = 2131624131;

  public static final int common_plus_signin_btn_text_light_default = 2131624132;

  public static final int common_plus_signin_btn_text_light_disabled = 2131624133;

  public static final int common_plus_signin_btn_text_light_focused = 2131624134;

  public static final int common_plus_signin_btn_text_light_pressed = 2131624135;

  /**
   * The four signin names without a state suffix take 2131624767 to 2131624770, far above their
   * _default, _disabled, _focused and _pressed variants at 2131624120 to 2131624135.
   */
  public static final int common_google_signin_btn_text_dark = 2131624767;

  public static final int common_google_signin_btn_text_light = 2131624768;

  public static final int common_plus_signin_btn_text_dark = 2131624769;

  public static final int common_plus_signin_btn_text_light = 2131624770;

  /**
   * design_error (2131624772) and design_tint_password_toggle (2131624773) belong to the high run,
   * while the other design_ values here run from 2131624157 to 2131624166.
   */
  public static final int design_error = 2131624772;

  public static final int design_fab_shadow_end_color = 2131624157;

  public static final int design_fab_shadow_mid_color = 2131624158;

  public static final int design_fab_shadow_start_color = 2131624159;

  public static final int design_fab_stroke_end_inner_color = 2131624160;

  public static final int design_fab_stroke_end_outer_color = 2131624161;

  public static final int design_fab_stroke_top_inner_color = 2131624162;

  public static final int design_fab_stroke_top_outer_color = 2131624163;

  public static final int design_snackbar_background_color = 2131624164;

  public static final int design_textinput_error_color_dark = 2131624165;

  public static final int design_textinput_error_color_light = 2131624166;

  public static final int design_tint_password_toggle = 2131624773;

  public static final int dim_foreground_disabled_material_dark = 2131624168;

  public static final int dim_foreground_disabled_material_light = 2131624169;

  public static final int dim_foreground_material_dark = 2131624170;

  public static final int dim_foreground_material_light = 2131624171;

  public static final int foreground_material_dark = 2131624174;

  public static final int foreground_material_light = 2131624175;

  public static final int highlighted_text_material_dark = 2131624200;

  public static final int highlighted_text_material_light = 2131624201;

  /**
   * The declaration order here runs against the values: 950 is 2131624520, 900 is 2131624519 and
   * 800 is 2131624518. The numeric suffix in a name is not a key from which its value can be
   * computed.
   */
  public static final int material_blue_grey_950 = 2131624520;

  public static final int material_blue_grey_900 = 2131624519;

  public static final int material_blue_grey_800 = 2131624518;

  public static final int material_deep_teal_200 = 2131624521;

  public static final int material_deep_teal_500 = 2131624522;

  public static final int material_grey_100 = 2131624523;

  public static final int material_grey_300 = 2131624524;

  public static final int material_grey_50 = 2131624525;

  public static final int material_grey_600 = 2131624526;

  public static final int material_grey_800 = 2131624527;

  public static final int material_grey_850 = 2131624528;

  public static final int material_grey_900 = 2131624529;

  /**
   * 2131623936, the smallest value in the table. The highest is switch_thumb_material_light at
   * 2131624787, a span of 851.
   */
  public static final int notification_action_color_filter = 2131623936;

  public static final int notification_icon_bg_color = 2131624537;

  public static final int notification_material_background_media_default_color = 2131624538;

  /**
   * The notifybox_ names run 2131624539 to 2131624608, 70 fields with no value skipped, declared
   * in value order. The one notifybox_ exception is the _selector field at the end of the class.
   */
  public static final int notifybox_anti_disturb_close_prompt_float_lay_bg = 2131624539;

  public static final int notifybox_app_title_black = 2131624540;

  public static final int notifybox_bar_time = 2131624541;

  public static final int notifybox_black = 2131624542;

  public static final int notifybox_black_color_10 = 2131624543;

  public static final int notifybox_black_color_87 = 2131624544;

  public static final int notifybox_blocked = 2131624545;

  public static final int notifybox_blocked_new_tv = 2131624546;

  public static final int notifybox_blue_color = 2131624547;

  public static final int notifybox_bst_pw_bg = 2131624548;

  public static final int notifybox_cpu_item_divider = 2131624549;

  public static final int notifybox_diamonds_1 = 2131624550;

  public static final int notifybox_diamonds_2 = 2131624551;

  public static final int notifybox_diamonds_3 = 2131624552;

  public static final int notifybox_diamonds_4 = 2131624553;

  public static final int notifybox_gray = 2131624554;

  public static final int notifybox_gray1 = 2131624555;

  public static final int notifybox_guide_dialog_bg = 2131624556;

  public static final int notifybox_guide_text_color = 2131624557;

  public static final int notifybox_intercept_content = 2131624558;

  public static final int notifybox_intercept_contentbg = 2131624559;

  public static final int notifybox_intercept_guide = 2131624560;

  public static final int notifybox_intercept_item_pkgname = 2131624561;

  public static final int notifybox_intercept_item_time = 2131624562;

  public static final int notifybox_intercept_nodata = 2131624563;

  public static final int notifybox_intercept_title = 2131624564;

  public static final int notifybox_intercept_title_text = 2131624565;

  public static final int notifybox_intercept_title_top = 2131624566;

  public static final int notifybox_item_button_start_new_bg = 2131624567;

  public static final int notifybox_item_diamonds_bg = 2131624568;

  public static final int notifybox_item_first_bg = 2131624569;

  public static final int notifybox_item_first_num = 2131624570;

  public static final int notifybox_item_first_stroke = 2131624571;

  public static final int notifybox_item_guide_new_bg = 2131624572;

  public static final int notifybox_item_second_bg = 2131624573;

  public static final int notifybox_item_setting_name = 2131624574;

  public static final int notifybox_junk_list_group_loading_bg = 2131624575;

  public static final int notifybox_junk_list_group_loading_fg = 2131624576;

  public static final int notifybox_main_top_color = 2131624577;

  /**
   * These six mirror the base_permission_guide_ names but hold 2131624578 to 2131624583 instead of
   * 2131624009 to 2131624014. Swapping the prefix of a name therefore yields a different
   * identifier.
   */
  public static final int notifybox_permission_guide_switch_btn_circle_select = 2131624578;

  public static final int notifybox_permission_guide_switch_btn_line = 2131624579;

  public static final int notifybox_permission_guide_switch_btn_line_select = 2131624580;

  public static final int notifybox_permission_guide_utility_bg = 2131624581;

  public static final int notifybox_permission_guide_utility_light_bg = 2131624582;

  public static final int notifybox_permission_guide_utility_second_bg = 2131624583;

  public static final int notifybox_setting_cancel = 2131624584;

  public static final int notifybox_setting_close = 2131624585;

  public static final int notifybox_setting_guide_text_color = 2131624586;

  public static final int notifybox_setting_prompt = 2131624587;

  public static final int notifybox_setting_switch_bar_bg = 2131624588;

  public static final int notifybox_sk_blue_bg = 2131624589;

  public static final int notifybox_sk_blue_fg = 2131624590;

  public static final int notifybox_sk_bst_lst_dlg_line = 2131624591;

  public static final int notifybox_sk_bst_lst_dlg_title = 2131624592;

  /**
   * The plain stem notifybox_state_scale_btn_default is 2131624593, while
   * notifybox_state_scale_btn_default_selector, declared at the end of the class, is 2131624782.
   */
  public static final int notifybox_state_scale_btn_default = 2131624593;

  public static final int notifybox_state_scale_btn_default_disable = 2131624594;

  public static final int notifybox_state_scale_btn_default_press = 2131624595;

  public static final int notifybox_state_scale_btn_default_txt = 2131624596;

  public static final int notifybox_state_scale_btn_default_txt_disable = 2131624597;

  public static final int notifybox_state_scale_btn_lay_default_end = 2131624598;

  public static final int notifybox_switch_bg_closed_color = 2131624599;

  public static final int notifybox_switch_bg_opened_color = 2131624600;

  public static final int notifybox_switch_block_closed_color = 2131624601;

  public static final int notifybox_switch_block_opened_color = 2131624602;

  public static final int notifybox_title = 2131624603;

  public static final int notifybox_title_count = 2131624604;

  public static final int notifybox_transparent = 2131624605;

  public static final int notifybox_update_dialog_background = 2131624606;

  public static final int notifybox_white = 2131624607;

  public static final int notifybox_white_50 = 2131624608;

  /**
   * The primary_ values run 2131624617 to 2131624624 in declaration order, dark before light in
   * each pair.
   */
  public static final int primary_dark_material_dark = 2131624617;

  public static final int primary_dark_material_light = 2131624618;

  public static final int primary_material_dark = 2131624619;

  public static final int primary_material_light = 2131624620;

  public static final int primary_text_default_material_dark = 2131624621;

  public static final int primary_text_default_material_light = 2131624622;

  public static final int primary_text_disabled_material_dark = 2131624623;

  public static final int primary_text_disabled_material_light = 2131624624;

  /**
   * The result_ names run 2131624659 to 2131624697 with no value skipped, 39 fields in declaration
   * order. result_state_scale_btn_default_selector (2131624783) is the one result_ field outside
   * that run.
   */
  public static final int result_adv2_title = 2131624659;

  public static final int result_black = 2131624660;

  public static final int result_black_20 = 2131624661;

  public static final int result_black_60 = 2131624662;

  public static final int result_black_color_10 = 2131624663;

  public static final int result_black_color_54 = 2131624664;

  public static final int result_boost_list_bg = 2131624665;

  public static final int result_btn_green = 2131624666;

  public static final int result_btn_green_normal = 2131624667;

  public static final int result_card_bg = 2131624668;

  public static final int result_card_button_focused = 2131624669;

  public static final int result_card_button_stroke = 2131624670;

  public static final int result_card_main = 2131624671;

  public static final int result_card_title = 2131624672;

  public static final int result_colorAccent = 2131624673;

  public static final int result_dialog_title_color = 2131624674;

  public static final int result_icon_gray = 2131624675;

  public static final int result_icon_white = 2131624676;

  public static final int result_main_status_bar_color = 2131624677;

  public static final int result_main_title_color = 2131624678;

  public static final int result_main_top_color = 2131624679;

  public static final int result_sk_bg_lay_scan_finish_text = 2131624680;

  /**
   * This matches base_sk_dark_item_background_color by suffix but holds 2131624681 rather than
   * 2131624015.
   */
  public static final int result_sk_dark_item_background_color = 2131624681;

  public static final int result_sk_lay_scan_finish_text = 2131624682;

  public static final int result_sk_light_item_background_color = 2131624683;

  public static final int result_state_scale_btn_default = 2131624684;

  public static final int result_state_scale_btn_default_disable = 2131624685;

  public static final int result_state_scale_btn_default_press = 2131624686;

  public static final int result_state_scale_btn_default_txt = 2131624687;

  public static final int result_state_scale_btn_default_txt_disable = 2131624688;

  public static final int result_text_green_new = 2131624689;

  public static final int result_text_white = 2131624690;

  public static final int result_text_white_54 = 2131624691;

  public static final int result_title_text_color = 2131624692;

  public static final int result_update_dialog_background = 2131624693;

  public static final int result_white = 2131624694;

  public static final int result_white_54 = 2131624695;

  public static final int result_white_color_10 = 2131624696;

  public static final int result_white_color_30 = 2131624697;

  /**
   * The ripple pair is adjacent at 2131624698 and 2131624699, while the secondary_text pairs below
   * start at 2131624711.
   */
  public static final int ripple_material_dark = 2131624698;

  public static final int ripple_material_light = 2131624699;

  public static final int secondary_text_default_material_dark = 2131624711;

  public static final int secondary_text_default_material_light = 2131624712;

  public static final int secondary_text_disabled_material_dark = 2131624713;

  public static final int secondary_text_disabled_material_light = 2131624714;

  /**
   * The disabled and normal switch_thumb values take 2131624724 to 2131624727.
   * switch_thumb_material_dark and switch_thumb_material_light, declared between them, are
   * 2131624786 and 2131624787, the two highest values in the table.
   */
  public static final int switch_thumb_disabled_material_dark = 2131624724;

  public static final int switch_thumb_disabled_material_light = 2131624725;

  public static final int switch_thumb_material_dark = 2131624786;

  public static final int switch_thumb_material_light = 2131624787;

  public static final int switch_thumb_normal_material_dark = 2131624726;

  public static final int switch_thumb_normal_material_light = 2131624727;

  /**
   * Declared before the notifybox selector yet one higher, at 2131624783 against 2131624782. This
   * is another place where source order and numeric order disagree.
   */
  public static final int result_state_scale_btn_default_selector = 2131624783;

  public static final int notifybox_state_scale_btn_default_selector = 2131624782;

}
