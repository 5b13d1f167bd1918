/*
 * Holds a fixed table of named int constants, grouped by name prefixes such as abc_, base_,
 * com_facebook_, common_, design_, hardware_ and material_. There are no methods, and callers read
 * the fields directly. Most fields are compile-time constants, which javac copies into each class
 * that reads them, so a changed value only reaches callers once they are recompiled. Five
 * hardware_ fields get their values in the static initializer instead, so each read of them is
 * resolved at run time after class initialization. Fields are listed in name order, not value
 * order, which is why the numbers jump from line to line.
 */
package com.ralrobex.spaceplus.hardware;

public final class HardwareDrawableIds {
    /**
     * The abc_ fields whose values start at 2131624742 form an unbroken run to 2131624761 (twenty
     * values), skipping over the four abc_ fields placed in the low range.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131624742;
    public static final int abc_background_cache_hint_selector_material_light = 2131624743;
    public static final int abc_btn_colored_borderless_text_material = 2131624744;
    public static final int abc_color_highlight_material = 2131624745;
    public static final int abc_hint_foreground_material_dark = 2131624746;
    public static final int abc_hint_foreground_material_light = 2131624747;
    /**
     * This value falls in the low run 2131623936 to 2131623942, seven values shared with
     * notification_action_color_filter, the three abc_search_url_text_ variants and the two
     * accent_ fields.
     */
    public static final int abc_input_method_navigation_guard = 2131623937;
    public static final int abc_primary_text_disable_only_material_dark = 2131624748;
    public static final int abc_primary_text_disable_only_material_light = 2131624749;
    public static final int abc_primary_text_material_dark = 2131624750;
    public static final int abc_primary_text_material_light = 2131624751;
    /**
     * The bare abc_search_url_text sits in the high range at 2131624752, while its _normal,
     * _pressed and _selected variants sit at 2131623938 to 2131623940; the common_ and
     * switch_thumb_ groups below follow the same split between a bare name and its suffixed
     * variants.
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
     * These two values, 2131623941 and 2131623942, close the low run directly after
     * abc_search_url_text_selected at 2131623940.
     */
    public static final int accent_material_dark = 2131623941;
    public static final int accent_material_light = 2131623942;
    /**
     * background_ values 2131623993 to 2131623996 run straight into the base_ values, so the two
     * prefixes form one unbroken run of 37 values ending at 2131624029.
     */
    public static final int background_floating_material_dark = 2131623993;
    public static final int background_floating_material_light = 2131623994;
    public static final int background_material_dark = 2131623995;
    public static final int background_material_light = 2131623996;
    /**
     * The 33 base_ fields step by one from 2131623997, so base_btn_green_normal at 2131624000
     * follows base_black_color_54 at 2131623999 with no gap.
     */
    public static final int base_black = 2131623997;
    public static final int base_black_color_10 = 2131623998;
    public static final int base_black_color_54 = 2131623999;
    public static final int base_btn_green_normal = 2131624000;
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
    public static final int base_white = 2131624026;
    public static final int base_white_color_10 = 2131624027;
    public static final int base_white_color_30 = 2131624028;
    public static final int base_white_color_50 = 2131624029;
    /**
     * bright_ values run from 2131624085 to 2131624090, and the button_ pair continues at
     * 2131624092 and 2131624093.
     */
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
     * Most com_facebook_ fields step by one from 2131624101 to 2131624118; the two text-color
     * fields are the exceptions, sitting in the high range at 2131624765 and 2131624766.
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
    /**
     * com_smart_login_code at 2131624119 sits between the last com_facebook_ value, 2131624118,
     * and the first common_ default at 2131624120.
     */
    public static final int com_smart_login_code = 2131624119;
    /**
     * Each bare common_ text field sits high (2131624767 to 2131624770), while its four suffixed
     * variants sit low in blocks of four: google dark 2131624120 to 2131624123, google light
     * 2131624124 to 2131624127, plus dark 2131624128 to 2131624131 and plus light 2131624132 to
     * 2131624135.
     */
    public static final int common_google_signin_btn_text_dark = 2131624767;
    public static final int common_google_signin_btn_text_dark_default = 2131624120;
    public static final int common_google_signin_btn_text_dark_disabled = 2131624121;
    public static final int common_google_signin_btn_text_dark_focused = 2131624122;
    public static final int common_google_signin_btn_text_dark_pressed = 2131624123;
    public static final int common_google_signin_btn_text_light = 2131624768;
    public static final int common_google_signin_btn_text_light_default = 2131624124;
    public static final int common_google_signin_btn_text_light_disabled = 2131624125;
    public static final int common_google_signin_btn_text_light_focused = 2131624126;
    public static final int common_google_signin_btn_text_light_pressed = 2131624127;
    public static final int common_plus_signin_btn_text_dark = 2131624769;
    public static final int common_plus_signin_btn_text_dark_default = 2131624128;
    public static final int common_plus_signin_btn_text_dark_disabled = 2131624129;
    public static final int common_plus_signin_btn_text_dark_focused = 2131624130;
    public static final int common_plus_signin_btn_text_dark_pressed = 2131624131;
    public static final int common_plus_signin_btn_text_light = 2131624770;
    public static final int common_plus_signin_btn_text_light_default = 2131624132;
    public static final int common_plus_signin_btn_text_light_disabled = 2131624133;
    public static final int common_plus_signin_btn_text_light_focused = 2131624134;
    public static final int common_plus_signin_btn_text_light_pressed = 2131624135;
    /**
     * design_error (2131624772) and design_tint_password_toggle (2131624773) sit in the high
     * range, while the other design_ fields run from 2131624157 to 2131624166.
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
    /**
     * The fourteen hardware_ fields take consecutive values from 2131624186 to 2131624199, and the
     * five assigned in the static block fill the gaps, for example hardware_circle_bg at
     * 2131624187, between 2131624186 and 2131624188.
     */
    public static final int hardware_btn_blue_normal = 2131624186;
    /**
     * Declared final without an initializer, so Java requires exactly one assignment in the static
     * block, or the class fails to compile; without a constant initializer this is not a constant
     * variable, so readers fetch it at run time and are not given a copied literal.
     */
    public static final int hardware_circle_bg;
    public static final int hardware_color_divider = 2131624188;
    public static final int hardware_color_high;
    public static final int hardware_color_low;
    public static final int hardware_color_middle;
    public static final int hardware_item_pressed_color = 2131624192;
    public static final int hardware_item_text_color = 2131624193;
    public static final int hardware_more_features_bg = 2131624194;
    public static final int hardware_sd_circle;
    public static final int hardware_text_black_n = 2131624196;
    public static final int hardware_text_gray = 2131624197;
    public static final int hardware_text_light_gray = 2131624198;
    public static final int hardware_white = 2131624199;
    public static final int highlighted_text_material_dark = 2131624200;
    public static final int highlighted_text_material_light = 2131624201;
    /**
     * material_ values step by one from 2131624518 to 2131624529; material_grey_50 comes after
     * material_grey_300 because name order compares characters, not numbers.
     */
    public static final int material_blue_grey_800 = 2131624518;
    public static final int material_blue_grey_900 = 2131624519;
    public static final int material_blue_grey_950 = 2131624520;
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
     * 2131623936 is the smallest value in the class, even though the field appears near the end of
     * the name-ordered list.
     */
    public static final int notification_action_color_filter = 2131623936;
    public static final int notification_icon_bg_color = 2131624537;
    public static final int notification_material_background_media_default_color = 2131624538;
    /**
     * primary_ values run from 2131624617 to 2131624624 in the same dark/light pairing used by
     * most groups here.
     */
    public static final int primary_dark_material_dark = 2131624617;
    public static final int primary_dark_material_light = 2131624618;
    public static final int primary_material_dark = 2131624619;
    public static final int primary_material_light = 2131624620;
    public static final int primary_text_default_material_dark = 2131624621;
    public static final int primary_text_default_material_light = 2131624622;
    public static final int primary_text_disabled_material_dark = 2131624623;
    public static final int primary_text_disabled_material_light = 2131624624;
    public static final int ripple_material_dark = 2131624698;
    public static final int ripple_material_light = 2131624699;
    public static final int secondary_text_default_material_dark = 2131624711;
    public static final int secondary_text_default_material_light = 2131624712;
    public static final int secondary_text_disabled_material_dark = 2131624713;
    public static final int secondary_text_disabled_material_light = 2131624714;
    /**
     * switch_thumb_ disabled and normal pairs take 2131624724 to 2131624727, while the bare
     * switch_thumb_material pair takes 2131624786 and 2131624787, the largest value in the class.
     */
    public static final int switch_thumb_disabled_material_dark = 2131624724;
    public static final int switch_thumb_disabled_material_light = 2131624725;
    public static final int switch_thumb_material_dark = 2131624786;
    public static final int switch_thumb_material_light = 2131624787;
    public static final int switch_thumb_normal_material_dark = 2131624726;
    public static final int switch_thumb_normal_material_light = 2131624727;

    static {
        // The static block runs once, when the class is initialized and before any of these five
        // fields can be read; moving a value back into its declaration would make it a copied
        // compile-time constant again.
        hardware_circle_bg = 2131624187;
        hardware_color_high = 2131624189;
        hardware_color_low = 2131624190;
        hardware_color_middle = 2131624191;
        // 2131624195 sits between hardware_more_features_bg at 2131624194 and
        // hardware_text_black_n at 2131624196, so the hardware_ run stays unbroken.
        hardware_sd_circle = 2131624195;
    }
}
