/*
 * Holds integer identifiers for named colors as compile-time constants, so that other code can
 * refer to a color by name instead of by a raw number. Every value shares the upper half 0x7f0e
 * and differs only in its lower 16 bits. The class has no methods or state beyond these fields,
 * and callers only read them. Because each field is a static final int set from a literal, javac
 * copies the number into every class that reads it, so changing a value here has no effect on
 * already compiled callers until they are rebuilt as well.
 */
package com.ralrobex.spaceplus.boost;

/**
 * Declared final so no subclass can add fields that hide these. Fields are listed in name order
 * down to the last seven, which sit outside that order. The numeric values follow name order only
 * within stretches, as the comments below trace.
 */
public final class ColorIds {
    /**
     * These six entries take consecutive values 0x7f0e0326 to 0x7f0e032b, but
     * abc_input_method_navigation_guard below drops to 0x7f0e0001. Values from 0x7f0e0326 upward
     * therefore form a separate high block that is interleaved by name with the low-numbered
     * entries, and the two must not be mistaken for one sequence.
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
     * abc_search_url_text sits in the high block at 0x7f0e0330, while its _normal, _pressed and
     * _selected variants take the low values 0x7f0e0002 to 0x7f0e0004. The same split between a
     * base name and its suffixed variants recurs further down the class.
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
     * The low sequence resumes here at 0x7f0e0005 and 0x7f0e0006, directly after the three
     * search-url variants. Together with notification_action_color_filter at 0x7f0e0000, this
     * makes the low values 0000 to 0006 contiguous even though their names are far apart.
     */
    public static final int accent_material_dark = 0x7f0e0005;
    public static final int accent_material_light = 0x7f0e0006;
    /**
     * Values jump from 0x7f0e0006 to 0x7f0e0039 here. No field in this class holds any value from
     * 0x7f0e0007 through 0x7f0e0038, so a reverse lookup over these fields finds no name for those
     * numbers.
     */
    public static final int background_floating_material_dark = 0x7f0e0039;
    public static final int background_floating_material_light = 0x7f0e003a;
    public static final int background_material_dark = 0x7f0e003b;
    public static final int background_material_light = 0x7f0e003c;
    /**
     * The base_ entries run without a hole from 0x7f0e003d to 0x7f0e005d in name order: 33 fields
     * on 33 consecutive values. Each value can therefore be checked by counting from the first
     * one, for example base_white at 0x7f0e005a is the 30th entry.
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
     * boost_ values start at 0x7f0e0066 after a gap from 0x7f0e005d. The missing steps 0x7f0e0069,
     * 0x7f0e006f and 0x7f0e0071 inside this run belong to boost_content_80_color,
     * boost_quick_bg_90 and boost_super_acc_3_times at the end of the class, so this block alone
     * does not show the whole numbering.
     */
    public static final int boost_blue_bg = 0x7f0e0066;
    public static final int boost_blue_color = 0x7f0e0067;
    public static final int boost_blue_fg = 0x7f0e0068;
    public static final int boost_layout_bottom_color = 0x7f0e006a;
    public static final int boost_main_title_color = 0x7f0e006b;
    public static final int boost_notify_rm_btn_normal_new = 0x7f0e006c;
    public static final int boost_notify_rm_btn_press_new = 0x7f0e006d;
    public static final int boost_pw_line = 0x7f0e006e;
    public static final int boost_state_scale_btn_lay_default_end = 0x7f0e0070;
    public static final int boost_text_black_40 = 0x7f0e0072;
    public static final int boost_text_whitelist_color = 0x7f0e0073;
    public static final int boost_tips_button_color = 0x7f0e0074;
    public static final int boost_tips_more_color = 0x7f0e0075;
    public static final int boost_tips_title_color = 0x7f0e0076;
    public static final int boost_title_pressed_color = 0x7f0e0077;
    /**
     * This _selector form sits in the high block at 0x7f0e033b, while boost_title_pressed_color
     * just above stays at 0x7f0e0077. The value 0x7f0e033a, between abc_tint_switch_track at
     * 0x7f0e0339 and this one, is held by no field here.
     */
    public static final int boost_title_pressed_color_selector = 0x7f0e033b;
    public static final int boost_toast_bg_black_40 = 0x7f0e0078;
    public static final int boost_white_54 = 0x7f0e0079;
    public static final int boost_white_87 = 0x7f0e007a;
    /**
     * boostengine_ entries continue the low sequence from 0x7f0e007b, one after boost_white_87 at
     * 0x7f0e007a, and reach 0x7f0e0094. Their holes at 0x7f0e007d, 0x7f0e0082, 0x7f0e0088 and
     * 0x7f0e0091 are filled by the four boostengine_ fields at the bottom of the class.
     */
    public static final int boostengine_black_color_10 = 0x7f0e007b;
    public static final int boostengine_btn_blue_normal = 0x7f0e007c;
    public static final int boostengine_dialog_text = 0x7f0e007e;
    public static final int boostengine_dialog_text_add_white_list = 0x7f0e007f;
    public static final int boostengine_lst_dlg_line = 0x7f0e0080;
    public static final int boostengine_main_color_divider = 0x7f0e0081;
    public static final int boostengine_notify_title_count = 0x7f0e0083;
    public static final int boostengine_pressed_color = 0x7f0e0084;
    public static final int boostengine_pw_bg = 0x7f0e0085;
    public static final int boostengine_ring_end_color = 0x7f0e0086;
    public static final int boostengine_ring_start_color = 0x7f0e0087;
    public static final int boostengine_rocket_line = 0x7f0e0089;
    public static final int boostengine_rocket_line_color = 0x7f0e008a;
    public static final int boostengine_state_scale_btn_default = 0x7f0e008b;
    public static final int boostengine_state_scale_btn_default_disable = 0x7f0e008c;
    public static final int boostengine_state_scale_btn_default_press = 0x7f0e008d;
    /**
     * Like the boost title selector, this _selector entry takes the next high value, 0x7f0e033c,
     * while its _press, _disable and _txt siblings around it keep consecutive low values
     * 0x7f0e008b to 0x7f0e008f.
     */
    public static final int boostengine_state_scale_btn_default_selector = 0x7f0e033c;
    public static final int boostengine_state_scale_btn_default_txt = 0x7f0e008e;
    public static final int boostengine_state_scale_btn_default_txt_disable = 0x7f0e008f;
    public static final int boostengine_text_green = 0x7f0e0090;
    public static final int boostengine_white = 0x7f0e0092;
    public static final int boostengine_white_color_50 = 0x7f0e0093;
    public static final int boostengine_white_color_80 = 0x7f0e0094;
    /**
     * From here single values are skipped between groups. For example, 0x7f0e009b lies between
     * bright_foreground_material_light and button_material_dark, and 0x7f0e009e lies before
     * cardview_dark_background, and no field here takes either.
     */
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
     * Values climb by one from 0x7f0e00a5 to 0x7f0e00b7. The exceptions are the button_text_color
     * and send_button_text_color entries, which take 0x7f0e033d and 0x7f0e033e in the high block,
     * so the low run skips nothing on their account.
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
    public static final int com_smart_login_code = 0x7f0e00b7;
    /**
     * Each of the four sign-in text groups has a base entry in the high block, at 0x7f0e033f,
     * 0x7f0e0340, 0x7f0e0341 and 0x7f0e0342. Each is followed by _default, _disabled, _focused and
     * _pressed entries that count up in the low block from 0x7f0e00b8 to 0x7f0e00c7, 16 values in
     * all.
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
     * design_error and design_tint_password_toggle take 0x7f0e0344 and 0x7f0e0345 in the high
     * block. The fab, snackbar and textinput entries between them run 0x7f0e00dd to 0x7f0e00e6,
     * and 0x7f0e0343 is held by no field here.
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
    public static final int dim_foreground_disabled_material_dark = 0x7f0e00e8;
    public static final int dim_foreground_disabled_material_light = 0x7f0e00e9;
    public static final int dim_foreground_material_dark = 0x7f0e00ea;
    public static final int dim_foreground_material_light = 0x7f0e00eb;
    /**
     * The low values skip again around here: 0x7f0e00ec and 0x7f0e00ed are missing before
     * foreground_material_dark, and highlighted_text_material_dark then jumps to 0x7f0e0108.
     */
    public static final int foreground_material_dark = 0x7f0e00ee;
    public static final int foreground_material_light = 0x7f0e00ef;
    public static final int highlighted_text_material_dark = 0x7f0e0108;
    public static final int highlighted_text_material_light = 0x7f0e0109;
    /**
     * The material_grey_ entries are ordered by name as text, so material_grey_50 at 0x7f0e024d
     * comes after material_grey_300 at 0x7f0e024c rather than before material_grey_100. Their
     * values follow that text order, not the number in the name.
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
     * This entry has the lowest value in the class, 0x7f0e0000, yet its name sorts among the n-
     * entries. Only its low 16 bits are zero: the full int is 2131623936, which is positive
     * because the top byte 0x7f leaves the sign bit clear, as it does for every field here.
     */
    public static final int notification_action_color_filter = 0x7f0e0000;
    public static final int notification_icon_bg_color = 0x7f0e0259;
    public static final int notification_material_background_media_default_color = 0x7f0e025a;
    public static final int primary_dark_material_dark = 0x7f0e02a9;
    public static final int primary_dark_material_light = 0x7f0e02aa;
    public static final int primary_material_dark = 0x7f0e02ab;
    public static final int primary_material_light = 0x7f0e02ac;
    public static final int primary_text_default_material_dark = 0x7f0e02ad;
    public static final int primary_text_default_material_light = 0x7f0e02ae;
    public static final int primary_text_disabled_material_dark = 0x7f0e02af;
    public static final int primary_text_disabled_material_light = 0x7f0e02b0;
    /**
     * result_ entries run from 0x7f0e02d3 to 0x7f0e02f9 in name order, 39 consecutive values. The
     * one exception is result_state_scale_btn_default_selector, which takes 0x7f0e034f in the high
     * block.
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
    public static final int result_main_title_color = 0x7f0e02e6;
    public static final int result_main_top_color = 0x7f0e02e7;
    public static final int result_sk_bg_lay_scan_finish_text = 0x7f0e02e8;
    public static final int result_sk_dark_item_background_color = 0x7f0e02e9;
    public static final int result_sk_lay_scan_finish_text = 0x7f0e02ea;
    public static final int result_sk_light_item_background_color = 0x7f0e02eb;
    public static final int result_state_scale_btn_default = 0x7f0e02ec;
    public static final int result_state_scale_btn_default_disable = 0x7f0e02ed;
    public static final int result_state_scale_btn_default_press = 0x7f0e02ee;
    public static final int result_state_scale_btn_default_selector = 0x7f0e034f;
    public static final int result_state_scale_btn_default_txt = 0x7f0e02ef;
    public static final int result_state_scale_btn_default_txt_disable = 0x7f0e02f0;
    public static final int result_text_green_new = 0x7f0e02f1;
    public static final int result_text_white = 0x7f0e02f2;
    public static final int result_text_white_54 = 0x7f0e02f3;
    public static final int result_title_text_color = 0x7f0e02f4;
    public static final int result_update_dialog_background = 0x7f0e02f5;
    public static final int result_white = 0x7f0e02f6;
    public static final int result_white_54 = 0x7f0e02f7;
    public static final int result_white_color_10 = 0x7f0e02f8;
    public static final int result_white_color_30 = 0x7f0e02f9;
    /**
     * The ripple entries continue directly after result_white_color_30 at 0x7f0e02f9. The
     * secondary_text group then jumps to 0x7f0e0307, and the switch_thumb group jumps to
     * 0x7f0e0314.
     */
    public static final int ripple_material_dark = 0x7f0e02fa;
    public static final int ripple_material_light = 0x7f0e02fb;
    public static final int secondary_text_default_material_dark = 0x7f0e0307;
    public static final int secondary_text_default_material_light = 0x7f0e0308;
    public static final int secondary_text_disabled_material_dark = 0x7f0e0309;
    public static final int secondary_text_disabled_material_light = 0x7f0e030a;
    public static final int switch_thumb_disabled_material_dark = 0x7f0e0314;
    public static final int switch_thumb_disabled_material_light = 0x7f0e0315;
    /**
     * These two take 0x7f0e0352 and 0x7f0e0353, the highest values in the class. The disabled and
     * normal variants around them stay at 0x7f0e0314 to 0x7f0e0317.
     */
    public static final int switch_thumb_material_dark = 0x7f0e0352;
    public static final int switch_thumb_material_light = 0x7f0e0353;
    public static final int switch_thumb_normal_material_dark = 0x7f0e0316;
    public static final int switch_thumb_normal_material_light = 0x7f0e0317;
    /**
     * The last seven fields break the name order above, and each fills a hole in the numbered
     * sequence. For example, this one at 0x7f0e0069 lies between boost_blue_fg at 0x7f0e0068 and
     * boost_layout_bottom_color at 0x7f0e006a. A search that assumes the whole list is sorted by
     * name will miss them.
     */
    public static final int boost_content_80_color = 0x7f0e0069;
    public static final int boost_quick_bg_90 = 0x7f0e006f;
    public static final int boost_super_acc_3_times = 0x7f0e0071;
    /**
     * boostengine_content_color at 0x7f0e007d fills the step between boostengine_btn_blue_normal
     * at 0x7f0e007c and boostengine_dialog_text at 0x7f0e007e. The next three fields fill
     * 0x7f0e0082, 0x7f0e0088 and 0x7f0e0091 in the same way.
     */
    public static final int boostengine_content_color = 0x7f0e007d;
    public static final int boostengine_main_top_color = 0x7f0e0082;
    public static final int boostengine_rocket_bg_90 = 0x7f0e0088;
    public static final int boostengine_title_color = 0x7f0e0091;
}
