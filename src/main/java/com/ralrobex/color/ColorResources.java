/*
 * Holds a fixed table of named int ids, all written in hex with the upper half 0x7f0e, as public
 * static final fields for other code to read by name. The class has no methods and no mutable
 * state. Every field but two is a constant variable, so the compiler copies its value into each
 * class that reads it, and a changed value reaches a reader only after that reader is recompiled.
 * The two blank finals, result_main_title_color and result_white, get their values from the static
 * block when the class is initialized, so readers fetch them at run time. In decimal, 0x7f0e0000
 * is 2131623936, so base_black at 0x7f0e003d prints as 2131623997.
 */
package com.ralrobex.color;

/**
 * Final, so it cannot be subclassed. Fields are ordered by name, not by value. For example,
 * abc_input_method_navigation_guard at 0x7f0e0001 sits among neighbours in the 0x7f0e03xx range.
 * Search by name rather than expecting adjacent lines to hold adjacent ids.
 */
public final class ColorResources {
  /**
   * The abc_ group mixes two value ranges. Most of its names take the unbroken run 0x7f0e0326
   * through 0x7f0e0339 in name order. abc_input_method_navigation_guard and the three
   * abc_search_url_text_ suffixed names instead take low values, 0x7f0e0001 to 0x7f0e0004.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f0e0326;
  public static final int abc_background_cache_hint_selector_material_light = 0x7f0e0327;
  public static final int abc_btn_colored_borderless_text_material = 0x7f0e0328;
  public static final int abc_color_highlight_material = 0x7f0e0329;
  public static final int abc_hint_foreground_material_dark = 0x7f0e032a;
  public static final int abc_hint_foreground_material_light = 0x7f0e032b;
  public static final int abc_input_method_navigation_guard = 0x7f0e0001;
  public static final int abc_primary_text_disable_only_material_dark = 0x7f0e032c;
  public static final int abc_primary_text_disable_only_material_light = 0x7f0e032d;
  public static final int abc_primary_text_material_dark = 0x7f0e032e;
  public static final int abc_primary_text_material_light = 0x7f0e032f;
  /**
   * This unsuffixed name takes 0x7f0e0330 from the high run. The _normal, _pressed and _selected
   * names after it take 0x7f0e0002, 0x7f0e0003 and 0x7f0e0004, so a base name and its suffixed
   * variants are not numerically adjacent.
   */
  public static final int abc_search_url_text = 0x7f0e0330;
  public static final int abc_search_url_text_normal = 0x7f0e0002;
  public static final int abc_search_url_text_pressed = 0x7f0e0003;
  public static final int abc_search_url_text_selected = 0x7f0e0004;
  public static final int abc_secondary_text_material_dark = 0x7f0e0331;
  public static final int abc_secondary_text_material_light = 0x7f0e0332;
  public static final int abc_tint_btn_checkable = 0x7f0e0333;
  public static final int abc_tint_default = 0x7f0e0334;
  public static final int abc_tint_edittext = 0x7f0e0335;
  public static final int abc_tint_seek_thumb = 0x7f0e0336;
  public static final int abc_tint_spinner = 0x7f0e0337;
  public static final int abc_tint_switch_thumb = 0x7f0e0338;
  public static final int abc_tint_switch_track = 0x7f0e0339;
  /**
   * accent_material_dark and accent_material_light take 0x7f0e0005 and 0x7f0e0006. These continue
   * the low run right after abc_search_url_text_selected at 0x7f0e0004. The background_ names then
   * jump to 0x7f0e0039.
   */
  public static final int accent_material_dark = 0x7f0e0005;
  public static final int accent_material_light = 0x7f0e0006;
  public static final int background_floating_material_dark = 0x7f0e0039;
  public static final int background_floating_material_light = 0x7f0e003a;
  public static final int background_material_dark = 0x7f0e003b;
  public static final int background_material_light = 0x7f0e003c;
  /**
   * The base_ group runs from 0x7f0e003d to 0x7f0e005d, one value per field in name order: 33
   * fields and 33 values with no gap. Any new base_ name placed alphabetically inside this run has
   * no free value between its neighbours.
   */
  public static final int base_black = 0x7f0e003d;
  public static final int base_black_color_10 = 0x7f0e003e;
  public static final int base_black_color_54 = 0x7f0e003f;
  public static final int base_btn_green_normal = 0x7f0e0040;
  public static final int base_colorAccent = 0x7f0e0041;
  public static final int base_gray = 0x7f0e0042;
  public static final int base_gray1 = 0x7f0e0043;
  public static final int base_junk_list_group_loading_bg = 0x7f0e0044;
  public static final int base_junk_list_group_loading_fg = 0x7f0e0045;
  public static final int base_main_status_bar_color = 0x7f0e0046;
  public static final int base_main_title_color = 0x7f0e0047;
  public static final int base_main_top_color = 0x7f0e0048;
  public static final int base_permission_guide_switch_btn_circle_select = 0x7f0e0049;
  public static final int base_permission_guide_switch_btn_line = 0x7f0e004a;
  public static final int base_permission_guide_switch_btn_line_select = 0x7f0e004b;
  public static final int base_permission_guide_utility_bg = 0x7f0e004c;
  public static final int base_permission_guide_utility_light_bg = 0x7f0e004d;
  public static final int base_permission_guide_utility_second_bg = 0x7f0e004e;
  public static final int base_sk_dark_item_background_color = 0x7f0e004f;
  public static final int base_sk_light_item_background_color = 0x7f0e0050;
  public static final int base_sk_progress_bar_bg = 0x7f0e0051;
  public static final int base_sk_progress_bar_fg = 0x7f0e0052;
  public static final int base_text_green_new = 0x7f0e0053;
  public static final int base_text_white = 0x7f0e0054;
  public static final int base_text_white_54 = 0x7f0e0055;
  public static final int base_title_text_color = 0x7f0e0056;
  public static final int base_top_gradient_1 = 0x7f0e0057;
  public static final int base_top_gradient_2 = 0x7f0e0058;
  public static final int base_top_gradient_3 = 0x7f0e0059;
  public static final int base_white = 0x7f0e005a;
  public static final int base_white_color_10 = 0x7f0e005b;
  public static final int base_white_color_30 = 0x7f0e005c;
  public static final int base_white_color_50 = 0x7f0e005d;
  /**
   * 0x7f0e0078 stands alone between the base_ run, which ends at 0x7f0e005d, and the
   * bright_foreground_ run, which starts at 0x7f0e0095. No field here names the values in between.
   */
  public static final int boost_toast_bg_black_40 = 0x7f0e0078;
  public static final int bright_foreground_disabled_material_dark = 0x7f0e0095;
  public static final int bright_foreground_disabled_material_light = 0x7f0e0096;
  public static final int bright_foreground_inverse_material_dark = 0x7f0e0097;
  public static final int bright_foreground_inverse_material_light = 0x7f0e0098;
  public static final int bright_foreground_material_dark = 0x7f0e0099;
  public static final int bright_foreground_material_light = 0x7f0e009a;
  public static final int button_material_dark = 0x7f0e009c;
  public static final int button_material_light = 0x7f0e009d;
  public static final int cardview_dark_background = 0x7f0e009f;
  public static final int cardview_light_background = 0x7f0e00a0;
  public static final int cardview_shadow_end_color = 0x7f0e00a1;
  public static final int cardview_shadow_start_color = 0x7f0e00a2;
  /**
   * This prefix group runs from 0x7f0e00a5 to 0x7f0e00b6 in name order. The exceptions are the two
   * names ending in button_text_color, which take 0x7f0e033d and 0x7f0e033e from the high range.
   * Each field after them still continues the low sequence, for example 0x7f0e00b1 right after
   * 0x7f0e00b0.
   */
  public static final int com_facebook_blue = 0x7f0e00a5;
  public static final int com_facebook_button_background_color = 0x7f0e00a6;
  public static final int com_facebook_button_background_color_disabled = 0x7f0e00a7;
  public static final int com_facebook_button_background_color_focused = 0x7f0e00a8;
  public static final int com_facebook_button_background_color_focused_disabled = 0x7f0e00a9;
  public static final int com_facebook_button_background_color_pressed = 0x7f0e00aa;
  public static final int com_facebook_button_background_color_selected = 0x7f0e00ab;
  public static final int com_facebook_button_border_color_focused = 0x7f0e00ac;
  public static final int com_facebook_button_login_silver_background_color = 0x7f0e00ad;
  public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f0e00ae;
  public static final int com_facebook_button_send_background_color = 0x7f0e00af;
  public static final int com_facebook_button_send_background_color_pressed = 0x7f0e00b0;
  public static final int com_facebook_button_text_color = 0x7f0e033d;
  public static final int com_facebook_device_auth_text = 0x7f0e00b1;
  public static final int com_facebook_likeboxcountview_border_color = 0x7f0e00b2;
  public static final int com_facebook_likeboxcountview_text_color = 0x7f0e00b3;
  public static final int com_facebook_likeview_text_color = 0x7f0e00b4;
  public static final int com_facebook_messenger_blue = 0x7f0e00b5;
  public static final int com_facebook_send_button_text_color = 0x7f0e033e;
  public static final int com_facebook_share_button_text_color = 0x7f0e00b6;
  /**
   * 0x7f0e00b7 follows directly on 0x7f0e00b6, the last value of the group above, even though the
   * prefix differs.
   */
  public static final int com_smart_login_code = 0x7f0e00b7;
  /**
   * Each of the four signin_btn_text blocks follows the same pattern. The unsuffixed dark or light
   * name takes a high value: 0x7f0e033f, 0x7f0e0340, 0x7f0e0341 or 0x7f0e0342. Its _default,
   * _disabled, _focused and _pressed names take four consecutive low values, here 0x7f0e00b8 to
   * 0x7f0e00bb, and the blocks follow each other up to 0x7f0e00c7.
   */
  public static final int common_google_signin_btn_text_dark = 0x7f0e033f;
  public static final int common_google_signin_btn_text_dark_default = 0x7f0e00b8;
  public static final int common_google_signin_btn_text_dark_disabled = 0x7f0e00b9;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f0e00ba;
  public static final int common_google_signin_btn_text_dark_pressed = 0x7f0e00bb;
  public static final int common_google_signin_btn_text_light = 0x7f0e0340;
  public static final int common_google_signin_btn_text_light_default = 0x7f0e00bc;
  public static final int common_google_signin_btn_text_light_disabled = 0x7f0e00bd;
  public static final int common_google_signin_btn_text_light_focused = 0x7f0e00be;
  public static final int common_google_signin_btn_text_light_pressed = 0x7f0e00bf;
  public static final int common_plus_signin_btn_text_dark = 0x7f0e0341;
  public static final int common_plus_signin_btn_text_dark_default = 0x7f0e00c0;
  public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0e00c1;
  public static final int common_plus_signin_btn_text_dark_focused = 0x7f0e00c2;
  public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0e00c3;
  public static final int common_plus_signin_btn_text_light = 0x7f0e0342;
  public static final int common_plus_signin_btn_text_light_default = 0x7f0e00c4;
  public static final int common_plus_signin_btn_text_light_disabled = 0x7f0e00c5;
  public static final int common_plus_signin_btn_text_light_focused = 0x7f0e00c6;
  public static final int common_plus_signin_btn_text_light_pressed = 0x7f0e00c7;
  /**
   * design_error (0x7f0e0344) and design_tint_password_toggle (0x7f0e0345) take high values. The
   * other design_ names run unbroken from 0x7f0e00dd to 0x7f0e00e6. No field here names
   * 0x7f0e0343, which lies between the signin blocks and design_error.
   */
  public static final int design_error = 0x7f0e0344;
  public static final int design_fab_shadow_end_color = 0x7f0e00dd;
  public static final int design_fab_shadow_mid_color = 0x7f0e00de;
  public static final int design_fab_shadow_start_color = 0x7f0e00df;
  public static final int design_fab_stroke_end_inner_color = 0x7f0e00e0;
  public static final int design_fab_stroke_end_outer_color = 0x7f0e00e1;
  public static final int design_fab_stroke_top_inner_color = 0x7f0e00e2;
  public static final int design_fab_stroke_top_outer_color = 0x7f0e00e3;
  public static final int design_snackbar_background_color = 0x7f0e00e4;
  public static final int design_textinput_error_color_dark = 0x7f0e00e5;
  public static final int design_textinput_error_color_light = 0x7f0e00e6;
  public static final int design_tint_password_toggle = 0x7f0e0345;
  /**
   * dim_foreground_ names take 0x7f0e00e8 to 0x7f0e00eb, skipping 0x7f0e00e7, which follows the
   * design_ run. The foreground_ pair then jumps to 0x7f0e00ee and 0x7f0e00ef.
   */
  public static final int dim_foreground_disabled_material_dark = 0x7f0e00e8;
  public static final int dim_foreground_disabled_material_light = 0x7f0e00e9;
  public static final int dim_foreground_material_dark = 0x7f0e00ea;
  public static final int dim_foreground_material_light = 0x7f0e00eb;
  public static final int foreground_material_dark = 0x7f0e00ee;
  public static final int foreground_material_light = 0x7f0e00ef;
  public static final int highlighted_text_material_dark = 0x7f0e0108;
  public static final int highlighted_text_material_light = 0x7f0e0109;
  /**
   * These take 0x7f0e0246 to 0x7f0e0251 in string order, not numeric order. material_grey_50 sorts
   * after material_grey_300, so it gets 0x7f0e024d, a larger value than material_grey_100 at
   * 0x7f0e024b. A number inside a name says nothing about where its value falls.
   */
  public static final int material_blue_grey_800 = 0x7f0e0246;
  public static final int material_blue_grey_900 = 0x7f0e0247;
  public static final int material_blue_grey_950 = 0x7f0e0248;
  public static final int material_deep_teal_200 = 0x7f0e0249;
  public static final int material_deep_teal_500 = 0x7f0e024a;
  public static final int material_grey_100 = 0x7f0e024b;
  public static final int material_grey_300 = 0x7f0e024c;
  public static final int material_grey_50 = 0x7f0e024d;
  public static final int material_grey_600 = 0x7f0e024e;
  public static final int material_grey_800 = 0x7f0e024f;
  public static final int material_grey_850 = 0x7f0e0250;
  public static final int material_grey_900 = 0x7f0e0251;
  /**
   * Holds 0x7f0e0000, the lowest value in this table, even though by name it sits between
   * material_grey_900 at 0x7f0e0251 and notification_icon_bg_color at 0x7f0e0259.
   */
  public static final int notification_action_color_filter = 0x7f0e0000;
  public static final int notification_icon_bg_color = 0x7f0e0259;
  public static final int notification_material_background_media_default_color = 0x7f0e025a;
  /**
   * primary_ names form an unbroken run from 0x7f0e02a9 to 0x7f0e02b0, two per shade (dark then
   * light).
   */
  public static final int primary_dark_material_dark = 0x7f0e02a9;
  public static final int primary_dark_material_light = 0x7f0e02aa;
  public static final int primary_material_dark = 0x7f0e02ab;
  public static final int primary_material_light = 0x7f0e02ac;
  public static final int primary_text_default_material_dark = 0x7f0e02ad;
  public static final int primary_text_default_material_light = 0x7f0e02ae;
  public static final int primary_text_disabled_material_dark = 0x7f0e02af;
  public static final int primary_text_disabled_material_light = 0x7f0e02b0;
  /**
   * The result_ group runs one value per field from 0x7f0e02d3 to 0x7f0e02f9 in name order. The
   * only exception is result_state_scale_btn_default_selector at 0x7f0e034f. The two blank finals
   * in the group take the values that keep this run unbroken.
   */
  public static final int result_adv2_title = 0x7f0e02d3;
  public static final int result_black = 0x7f0e02d4;
  public static final int result_black_20 = 0x7f0e02d5;
  public static final int result_black_60 = 0x7f0e02d6;
  public static final int result_black_color_10 = 0x7f0e02d7;
  public static final int result_black_color_54 = 0x7f0e02d8;
  public static final int result_boost_list_bg = 0x7f0e02d9;
  public static final int result_btn_green = 0x7f0e02da;
  public static final int result_btn_green_normal = 0x7f0e02db;
  public static final int result_card_bg = 0x7f0e02dc;
  public static final int result_card_button_focused = 0x7f0e02dd;
  public static final int result_card_button_stroke = 0x7f0e02de;
  public static final int result_card_main = 0x7f0e02df;
  public static final int result_card_title = 0x7f0e02e0;
  public static final int result_colorAccent = 0x7f0e02e1;
  public static final int result_dialog_title_color = 0x7f0e02e2;
  public static final int result_icon_gray = 0x7f0e02e3;
  public static final int result_icon_white = 0x7f0e02e4;
  public static final int result_main_status_bar_color = 0x7f0e02e5;
  /**
   * A blank final with no initializer. The static block supplies 0x7f0e02e6, the one value between
   * result_main_status_bar_color (0x7f0e02e5) and result_main_top_color (0x7f0e02e7). Because it
   * is not a constant variable, it cannot appear as a switch case label or in an annotation
   * element. Reading it from another class first triggers initialization of ColorResources.
   */
  public static final int result_main_title_color;
  public static final int result_main_top_color = 0x7f0e02e7;
  public static final int result_sk_bg_lay_scan_finish_text = 0x7f0e02e8;
  public static final int result_sk_dark_item_background_color = 0x7f0e02e9;
  public static final int result_sk_lay_scan_finish_text = 0x7f0e02ea;
  public static final int result_sk_light_item_background_color = 0x7f0e02eb;
  public static final int result_state_scale_btn_default = 0x7f0e02ec;
  public static final int result_state_scale_btn_default_disable = 0x7f0e02ed;
  public static final int result_state_scale_btn_default_press = 0x7f0e02ee;
  /**
   * Takes 0x7f0e034f from the high range, while its neighbours keep the low sequence: the
   * _default_txt entry after it is 0x7f0e02ef, directly after _default_press at 0x7f0e02ee.
   */
  public static final int result_state_scale_btn_default_selector = 0x7f0e034f;
  public static final int result_state_scale_btn_default_txt = 0x7f0e02ef;
  public static final int result_state_scale_btn_default_txt_disable = 0x7f0e02f0;
  public static final int result_text_green_new = 0x7f0e02f1;
  public static final int result_text_white = 0x7f0e02f2;
  public static final int result_text_white_54 = 0x7f0e02f3;
  public static final int result_title_text_color = 0x7f0e02f4;
  public static final int result_update_dialog_background = 0x7f0e02f5;
  /**
   * Another blank final. The static block gives it 0x7f0e02f6, between
   * result_update_dialog_background (0x7f0e02f5) and result_white_54 (0x7f0e02f7). Java requires a
   * blank static final to be definitely assigned exactly once by the end of class initialization.
   * Dropping or duplicating its assignment in the block is a compile error.
   */
  public static final int result_white;
  public static final int result_white_54 = 0x7f0e02f7;
  public static final int result_white_color_10 = 0x7f0e02f8;
  public static final int result_white_color_30 = 0x7f0e02f9;
  /**
   * The ripple_ pair takes 0x7f0e02fa and 0x7f0e02fb, right after result_white_color_30 at
   * 0x7f0e02f9.
   */
  public static final int ripple_material_dark = 0x7f0e02fa;
  public static final int ripple_material_light = 0x7f0e02fb;
  /**
   * secondary_text_ names take 0x7f0e0307 to 0x7f0e030a. The switch_thumb_ names after them split
   * again. The disabled and normal variants take low values, 0x7f0e0314 to 0x7f0e0317.
   * switch_thumb_material_dark and switch_thumb_material_light take 0x7f0e0352 and 0x7f0e0353 from
   * the high range.
   */
  public static final int secondary_text_default_material_dark = 0x7f0e0307;
  public static final int secondary_text_default_material_light = 0x7f0e0308;
  public static final int secondary_text_disabled_material_dark = 0x7f0e0309;
  public static final int secondary_text_disabled_material_light = 0x7f0e030a;
  public static final int switch_thumb_disabled_material_dark = 0x7f0e0314;
  public static final int switch_thumb_disabled_material_light = 0x7f0e0315;
  public static final int switch_thumb_material_dark = 0x7f0e0352;
  public static final int switch_thumb_material_light = 0x7f0e0353;
  public static final int switch_thumb_normal_material_dark = 0x7f0e0316;
  public static final int switch_thumb_normal_material_light = 0x7f0e0317;

  // Assigned at class initialization, so these two are not compile-time constants.
  static {
    // Runs once, the first time the class is initialized. Changing either value here and
    // recompiling only this class is enough for readers to see it, because they read these two
    // fields at run time instead of holding copies.
    result_main_title_color = 0x7f0e02e6;
    result_white = 0x7f0e02f6;
  }
}
