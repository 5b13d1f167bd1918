/*
 * Holds integer ids for dimension resources as named public static final fields, so other code can
 * refer to a dimension by name rather than by its number. The class has no methods and no instance
 * state; everything is read through the class name. Most fields have literal initializers, which
 * makes them compile-time constants that javac copies into every class reading them. Six fields
 * are blank finals assigned in the static initializer, so their values are read from this class at
 * run time, and the first such read initializes the class. Ids from different name families are
 * interleaved, so a field's place in the file does not predict its value.
 */
package com.ralrobex.spaceplus.boost;

/**
 * Dimension resource ids.
 */
public final class DimenResources {
   public final static  int boost_clean_value_size              = 2131361872;
   /**
    * Blank final with no initializer, so it is not a constant variable. The compiler rejects the
    * class unless the static block assigns it exactly once. Because it is not a constant
    * expression, it cannot be a switch case label or an annotation element value, unlike the
    * literal-initialized fields around it.
    */
   public final static  int boost_clean_value_size_complete;
   public final static  int boost_right_text_padding            = 2131361873;
   public final static  int boost_sp_21                         = 2131361874;
   public final static  int boost_text_padding_bottom           = 2131361875;
   public final static  int boost_top_content_diff              = 2131361876;
   /**
    * These three boostengine_ ids are 2131361793 to 2131361795. They sit far below the other
    * boostengine_ ids, which start at 2131362077 further down. A shared prefix therefore says
    * nothing about where a value falls.
    */
   public final static  int boostengine_bubble_radius           = 2131361793;
   public final static  int boostengine_cloud_height            = 2131361794;
   public final static  int boostengine_icon_radius             = 2131361795;
   public final static  int boostengine_item_list_height        = 2131361877;
   public final static int boost_menu_popup_height;
   public final static int boost_menu_popup_padding_top_new;
   public final static int boost_normal_max_top_translationY;
   public final static int boost_state_scale_btn_lay_default_height;
   public final static int boostengine_pwl_16dp;
   /**
    * 2131362101 sits directly below its siblings boostengine_state_scale_btn_default_left,
    * _radius, _right and _txt, which are 2131362102 to 2131362105 further down. The five form one
    * run even though they are declared far apart.
    */
   public final static int boostengine_state_scale_btn_default_height = 2131362101;
   public final static int abc_action_bar_default_height_material      = 2131361861;
   public final static int abc_action_bar_progress_bar_size            = 2131361862;
   public final static int abc_text_size_subtitle_material_toolbar     = 2131361863;
   public final static int abc_text_size_title_material_toolbar        = 2131361864;
   public final static int abc_config_prefDialogWidth                  = 2131361865;
   public final static int abc_dialog_fixed_height_major               = 2131361866;
   public final static int abc_dialog_fixed_height_minor               = 2131361867;
   public final static int abc_dialog_fixed_width_major                = 2131361868;
   public final static int abc_dialog_fixed_width_minor                = 2131361869;
   public final static int abc_dialog_min_width_major                  = 2131361870;
   public final static int abc_dialog_min_width_minor                  = 2131361871;
   /**
    * 2131361792 is the lowest value in the class, one below boostengine_bubble_radius at
    * 2131361793. It is declared after the 2131361861 to 2131361871 run, which shows that
    * declaration order has no bearing on the values.
    */
   public final static int abc_alert_dialog_button_bar_height          = 2131361792;
   /**
    * 2131361908 places this abc_ id inside the span 2131361899 to 2131361912, which is otherwise
    * design_ and notification_ ids. The neighbours are design_tab_scrollable_min_width at
    * 2131361906 and notification_content_margin_start at 2131361910.
    */
   public final static  int abc_switch_padding                          = 2131361908;
   public final static int abc_panel_menu_list_width                 = 2131361951;
   public final static int abc_action_bar_icon_vertical_padding_material = 2131361920;
   /**
    * design_snackbar_elevation is 2131362164, in the large design_ run. The snackbar width,
    * corner-radius and inline-width ids on the next lines are 2131361900 to 2131361904. The
    * snackbar names are thus split between two separate number ranges.
    */
   public final static int design_snackbar_elevation                 = 2131362164;
   public final static int design_snackbar_min_width                 = 2131361904;
   public final static int design_snackbar_max_width                 = 2131361903;
   public final static int design_snackbar_background_corner_radius = 2131361901;
   public final static int design_snackbar_action_inline_max_width   = 2131361900;
   public final static int design_fab_size_mini                      = 2131362156;
   public final static int design_fab_elevation                      = 2131362154;
   public final static int design_tab_max_width                      = 2131362168;
   public final static int design_appbar_elevation                   = 2131362144;
   public final static int design_navigation_max_width               = 2131361899;
   public final static int design_tab_scrollable_min_width           = 2131361906;
   public final static int notification_main_column_padding_top                  = 2131361911;
   public final static int design_fab_image_size                     = 2131362155;
   public final static int design_snackbar_padding_vertical                  = 2131362166;
   public final static int notification_large_icon_height                  = 2131362631;
   public final static int com_facebook_tooltip_horizontal_padding           = 2131362135;
   public final static int com_facebook_profilepictureview_preset_size_small = 2131362128;
   public final static int com_facebook_likeboxcountview_text_size           = 2131362122;
   public final static int com_facebook_share_button_text_size               = 2131362134;
   public final static int com_facebook_auth_dialog_corner_radius_oversized  = 2131362115;
   public final static int com_facebook_likeview_edge_padding                = 2131362123;
   public final static int com_facebook_profilepictureview_preset_size_large = 2131362126;
   public final static int com_facebook_likeboxcountview_border_width        = 2131362118;
   public final static int com_facebook_likeboxcountview_text_padding        = 2131362121;
   public final static int com_facebook_auth_dialog_corner_radius            = 2131362114;
   public final static int com_facebook_likeboxcountview_border_radius       = 2131362117;
   public final static int com_facebook_button_corner_radius                 = 2131362116;
   public final static int com_facebook_likeview_text_size                   = 2131362125;
   public final static int com_facebook_likeboxcountview_caret_width         = 2131362120;
   public final static int com_facebook_share_button_padding_right          = 2131362132;
   public final static int com_facebook_share_button_padding_bottom         = 2131362130;
   public final static int com_facebook_share_button_padding_top            = 2131362133;
   public final static int com_facebook_share_button_padding_left           = 2131362131;
    public final static int com_facebook_share_button_compound_drawable_padding = 2131362129;
    public final static int com_facebook_profilepictureview_preset_size_normal  = 2131362127;
    public final static int com_facebook_likeboxcountview_caret_height           = 2131362119;
    public final static int com_facebook_likeview_internal_padding               = 2131362124;
   /**
    * The three cardview_ ids are declared in descending order. By value, compat_inset_shadow is
    * 2131362106, default_elevation 2131362107 and default_radius 2131362108, which matches the
    * text order of the names.
    */
   public final static int cardview_default_radius           = 2131362108;
   public final static int cardview_default_elevation        = 2131362107;
   public final static int cardview_compat_inset_shadow      = 2131362106;
   public final static int design_snackbar_text_size         = 2131362167;
   /**
    * design_snackbar_extra_spacing_horizontal at 2131361902 belongs to the lower snackbar range
    * 2131361900 to 2131361905. design_snackbar_text_size, just above it, is 2131362167 in the
    * higher one.
    */
   public final static int design_snackbar_extra_spacing_horizontal = 2131361902;
   public final static int design_navigation_padding_bottom                     = 2131362162;
   public final static int design_tab_text_size                             = 2131362169;
   public final static int design_tab_text_size_2line                       = 2131362170;
   public final static int design_navigation_icon_size                     = 2131362161;
   public final static int design_navigation_icon_padding                  = 2131362160;
   public final static int design_bottom_navigation_height                 = 2131362147;
   public final static int design_bottom_navigation_item_max_width         = 2131362148;
   public final static int design_bottom_navigation_text_size              = 2131362150;
   public final static int design_bottom_navigation_active_text_size       = 2131362146;
   public final static int design_bottom_navigation_margin                 = 2131362149;
   /**
    * The space before the semicolon on this and a few later lines is whitespace only. It does not
    * change the value.
    */
   public final static int abc_text_size_body_1_material             = 2131361958 ;
   public final static int abc_text_size_subhead_material            = 2131361972 ;
   /**
    * The highlight_ and hint_ alpha ids occupy 2131362190 to 2131362196. Within them, colored,
    * dark and light are numbered in that text order: highlight_alpha_material_colored 2131362190,
    * _dark 2131362191, _light 2131362192.
    */
   public final static int highlight_alpha_material_dark              = 2131362191;
   public final static int abc_control_corner_material               = 2131361935;
   public final static int abc_button_inset_horizontal_material      = 2131361930;
   public final static int abc_dialog_list_padding_vertical_material = 2131361938;
   public final static int abc_button_inset_vertical_material        = 2131361931;
   public final static int abc_select_dialog_padding_start_material  = 2131361957;
   /**
    * The abc_text_size_ ids run 2131361958 to 2131361973 in full-name text order. For example,
    * abc_text_size_menu_header_material (2131361969) comes before abc_text_size_menu_material
    * (2131361970), because after "menu_" the letter h sorts before m.
    */
   public final static int abc_text_size_menu_material               = 2131361970;
   public final static int disabled_alpha_material_light              = 2131362172;
   public final static int abc_cascading_menus_min_smallest_width    = 2131361934;
   public final static int abc_control_padding_material              = 2131361937;
   public final static int abc_search_view_preferred_width           = 2131361954;
   public final static int abc_edit_text_inset_top_material          = 2131361948;
   public final static int abc_seekbar_track_progress_height_material = 2131361956;
   /**
    * The abc_action_bar_content_inset_ and default_padding_ ids are 2131361895 to 2131361898, just
    * below design_navigation_max_width at 2131361899. The main abc_ run resumes at 2131361919.
    */
   public final static int abc_action_bar_content_inset_material     = 2131361895 ;
   public final static int abc_edit_text_inset_bottom_material        = 2131361946;
   public final static int abc_text_size_small_material              = 2131361971;
   public final static int abc_seekbar_track_background_height_material = 2131361955 ;
   public final static int hint_pressed_alpha_material_light          = 2131362196;
   public final static int abc_floating_window_z                     = 2131361949;
    public final static int abc_text_size_menu_header_material                = 2131361969;
    public final static int abc_action_button_min_height_material             = 2131361927;
    public final static int abc_action_button_min_width_overflow_material     = 2131361929;
    public final static int abc_text_size_headline_material                   = 2131361966;
    public final static int abc_text_size_display_1_material           = 2131361962;
    public final static int abc_edit_text_inset_horizontal_material = 2131361947;
    public final static int abc_text_size_display_2_material = 2131361963;
    public final static int abc_text_size_display_3_material           = 2131361964;
    public final static int abc_dialog_padding_top_material            = 2131361940;
    public final static int abc_text_size_large_material               = 2131361967;
    public final static int notification_top_pad_large_text            = 2131362638;
    public final static int abc_action_bar_subtitle_top_margin_material = 2131361926;
    public final static int abc_search_view_preferred_height           = 2131361953;
    public final static int abc_dialog_padding_material                = 2131361939;
    public final static int abc_text_size_button_material              = 2131361960;
    public final static int abc_disabled_alpha_material_dark           = 2131361941;
    public final static int abc_text_size_medium_material              = 2131361968;
    public final static int highlight_alpha_material_colored           = 2131362190;
    public final static int disabled_alpha_material_dark               = 2131362171;
    public final static int highlight_alpha_material_light             = 2131362192;
    public final static int hint_alpha_material_dark                   = 2131362193;
    public final static int abc_action_button_min_width_material       = 2131361928;
    public final static int abc_action_bar_stacked_max_height          = 2131361923;
    public final static int abc_text_size_caption_material             = 2131361961;
    /**
     * Within the abc_action_bar_default_padding_ pair, _end_material is 2131361897 and
     * _start_material is 2131361898. The end/start text order sets the numbers even though start
     * is declared first.
     */
    public final static int abc_action_bar_default_padding_start_material = 2131361898;
    public final static int abc_action_bar_elevation_material                      = 2131361919;
    public final static int abc_action_bar_stacked_tab_max_width                   = 2131361924;
    public final static int abc_action_bar_default_padding_end_material            = 2131361897;
    public final static int abc_button_padding_vertical_material                   = 2131361933;
    public final static int abc_disabled_alpha_material_light                      = 2131361942;
    public final static int abc_action_bar_overflow_padding_start_material         = 2131361922;
    public final static int abc_list_item_padding_horizontal_material              = 2131361950;
    public final static int hint_pressed_alpha_material_dark                       = 2131362195;
    public final static int abc_text_size_display_4_material                       = 2131361965;
    public final static int abc_dropdownitem_text_padding_left                     = 2131361944;
    public final static int hint_alpha_material_light                              = 2131362194;
    public final static int abc_dropdownitem_icon_width                            = 2131361943;
    public final static int abc_dropdownitem_text_padding_right                    = 2131361945;
    public final static int abc_action_bar_content_inset_with_nav                  = 2131361896;
    public final static int abc_text_size_body_2_material                          = 2131361959;
    public final static int abc_control_inset_material                             = 2131361936;
    public final static int abc_action_bar_overflow_padding_end_material            = 2131361921;
    public final static int abc_button_padding_horizontal_material                  = 2131361932;
    /**
     * abc_text_size_title_material, 2131361973, closes the abc_ run that begins at
     * abc_action_bar_elevation_material (2131361919). This is the largest abc_ id in the class.
     */
    public final static int abc_text_size_title_material             = 2131361973;


    public final static int notification_action_text_size                   = 2131362629;
    /**
     * boost_item_list_height_new is 2131362064 and has no numeric link to
     * boostengine_item_list_height, which is 2131361877.
     */
    public final static int boost_item_list_height_new                   = 2131362064;
    public final static int boost_add_white_list_text_padding                   = 2131362059;
    public final static int notification_large_icon_width                   = 2131362632;
    public final static int boost_loading_gap_width                   = 2131362067;
    public final static int notification_content_margin_start                   = 2131361910;
    /**
     * Declared apart from the other result_sp_ fields, this id, 2131362838, lies between
     * result_sp_24 (2131362837) and result_sp_32 (2131362839) in that run.
     */
    public final static int result_sp_30                   = 2131362838;
    public final static int abc_action_bar_subtitle_bottom_margin_material = 2131361925;
    public final static int abc_progress_bar_height_material = 2131361952;
    public final static int boost_add_white_list_text_mt = 2131362058;
    public final static int boost_dp_15 = 2131362061;
    public final static int boost_dp_20 = 2131362062;
    public final static int boost_expandable_padding = 2131362063;
    public final static int boost_listview_fade_length = 2131362065;
    public final static int boost_loading_dot_size = 2131362066;
    public final static int boost_margin_micro = 2131362068;
    /**
     * boost_menu_popup_line_height (2131362070) and _text_height (2131362072) alternate with the
     * static-block values _height (2131362069) and _padding_top_new (2131362071). Together the
     * four follow the text order of their names.
     */
    public final static int boost_menu_popup_line_height = 2131362070;
    public final static int boost_menu_popup_text_height = 2131362072;
    public final static int boost_notify_exp_btn_half_size = 2131362074;
    public final static int boost_white_list_group_height = 2131362076;
    /**
     * The second boostengine_ run starts here at 2131362077 and ends at
     * boostengine_state_scale_btn_default_txt, 2131362105. The 2131362087 slot in between is
     * filled by boostengine_pwl_16dp in the static block.
     */
    public final static int boostengine_horizontal_line = 2131362077;
    public final static int boostengine_list_decoration_padding = 2131362078;
    public final static int boostengine_lst_dlg_btn_margin = 2131362079;
    public final static int boostengine_lst_dlg_btn_min_height = 2131362080;
    public final static int boostengine_lst_dlg_btn_min_width = 2131362081;
    public final static int boostengine_lst_dlg_btn_padding = 2131362082;
    public final static int boostengine_popwindow_corner_radius = 2131362083;
    public final static int boostengine_popwindow_line_width = 2131362084;
    public final static int boostengine_process_icon = 2131362085;
    public final static int boostengine_pwl_12dp = 2131362086;
    public final static int boostengine_pwl_24dp = 2131362088;
    public final static int boostengine_rocket_circle_view_margin_top = 2131362089;
    public final static int boostengine_rocket_fire_margin_bottom = 2131362090;
    public final static int boostengine_rocket_fire_size = 2131362091;
    public final static int boostengine_rocket_size = 2131362092;
    public final static int boostengine_rocket_stop_button_height = 2131362093;
    public final static int boostengine_rocket_stop_button_margin_bottom = 2131362094;
    public final static int boostengine_rocket_stop_button_width = 2131362095;
    public final static int boostengine_rocket_translationY = 2131362096;
    public final static int boostengine_sp_10 = 2131362097;
    public final static int boostengine_sp_12 = 2131362098;
    public final static int boostengine_sp_14 = 2131362099;
    public final static int boostengine_sp_16 = 2131362100;
    public final static int boostengine_state_scale_btn_default_left = 2131362102;
    public final static int boostengine_state_scale_btn_default_radius = 2131362103;
    public final static int boostengine_state_scale_btn_default_right = 2131362104;
    public final static int boostengine_state_scale_btn_default_txt = 2131362105;
    /**
     * The design_ ids from design_appbar_elevation (2131362144) to design_tab_text_size_2line
     * (2131362170) form one unbroken run of 27 values. The snackbar and navigation-max-width ids
     * in the 2131361899 to 2131361906 range sit outside it.
     */
    public final static int design_bottom_navigation_active_item_max_width = 2131362145;
    public final static int design_bottom_sheet_modal_elevation = 2131362151;
    public final static int design_bottom_sheet_peek_height_min = 2131362152;
    public final static int design_fab_border_width = 2131362153;
    public final static int design_fab_size_normal = 2131362157;
    public final static int design_fab_translation_z_pressed = 2131362158;
    public final static int design_navigation_elevation = 2131362159;
    public final static int design_navigation_separator_vertical_padding = 2131362163;
    public final static int design_snackbar_padding_horizontal = 2131362165;
    public final static int design_snackbar_padding_vertical_2lines = 2131361905;
    /**
     * The three item_touch_helper_ ids are 2131362198 to 2131362200, in the text order of their
     * names.
     */
    public final static int item_touch_helper_max_drag_scroll_per_frame = 2131362198;
    public final static int item_touch_helper_swipe_escape_max_velocity = 2131362199;
    public final static int item_touch_helper_swipe_escape_velocity = 2131362200;
    public final static int notification_action_icon_size = 2131362628;
    public final static int notification_big_circle_margin = 2131362630;
    public final static int notification_media_narrow_margin = 2131361912;
    public final static int notification_right_icon_size = 2131362633;
    public final static int notification_right_side_padding_top = 2131361907;
    public final static int notification_small_icon_background_padding = 2131362634;
    public final static int notification_small_icon_size_as_large = 2131362635;
    public final static int notification_subtext_size = 2131362636;
    public final static int notification_top_pad = 2131362637;
    public final static int result_about_appname_top_margin = 2131362719;
    public final static int result_about_divider_height = 2131362720;
    public final static int result_about_divider_top_margin = 2131362721;
    public final static int result_about_first_item_top_margin = 2131362722;
    public final static int result_about_icon_new_size = 2131362723;
    public final static int result_about_icon_tog_margin = 2131362724;
    public final static int result_about_image_height = 2131362725;
    public final static int result_about_image_padding_top = 2131362726;
    public final static int result_about_item_end_padding = 2131362727;
    public final static int result_about_item_height = 2131362728;
    public final static int result_about_item_icon_size = 2131362729;
    public final static int result_about_item_margin_left = 2131362730;
    public final static int result_about_item_start_margin = 2131362731;
    public final static int result_about_item_start_padding = 2131362732;
    public final static int result_about_new_item_height = 2131362733;
    public final static int result_about_new_item_icon_size = 2131362734;
    public final static int result_about_terms_bottom_margin = 2131362735;
    public final static int result_about_terms_padding_bottom = 2131362736;
    public final static int result_about_terms_top_padding = 2131362737;
    public final static int result_about_textn_padding_top = 2131362738;
    public final static int result_about_textv_padding_top = 2131362739;
    public final static int result_about_top_contains_margin_bottom = 2131362740;
    public final static int result_about_version_bottom_margin = 2131362741;
    public final static int result_about_version_top_margin = 2131362742;
    public final static int result_adv_action_size = 2131362743;
    public final static int result_adv_ad_size = 2131362744;
    public final static int result_adv_btn1_height = 2131362745;
    public final static int result_adv_btn1_width = 2131362746;
    public final static int result_adv_descrip_size = 2131362747;
    public final static int result_adv_icon_height = 2131362748;
    public final static int result_adv_img_height = 2131362749;
    public final static int result_adv_title_size = 2131362750;
    public final static int result_antivirus_head_item_des_margintop_end = 2131362751;
    public final static int result_antivirus_head_item_des_margintop_start = 2131362752;
    public final static int result_antivirus_head_item_des_textsize_end = 2131362753;
    public final static int result_antivirus_head_item_des_textsize_start = 2131362754;
    /**
     * Between the two _end_margintop_ variants, _more_item (2131362755) precedes _one_item
     * (2131362756). The plain _image_margintop follows at 2131362757, because "end" sorts before
     * "margintop".
     */
    public final static int result_antivirus_head_item_image_end_margintop_more_item = 2131362755;
    public final static int result_antivirus_head_item_image_end_margintop_one_item = 2131362756;
    public final static int result_antivirus_head_item_image_margintop = 2131362757;
    public final static int result_antivirus_head_item_image_width = 2131362758;
    public final static int result_antivirus_head_item_lay_des_end_margintop_more_item = 2131362759;
    public final static int result_antivirus_head_item_lay_des_end_margintop_one_item = 2131362760;
    public final static int result_antivirus_head_item_lay_des_margintop = 2131362761;
    public final static int result_antivirus_head_item_title_textsize_end = 2131362762;
    public final static int result_antivirus_head_item_title_textsize_start = 2131362763;
    public final static int result_antivirus_head_moreitem = 2131362764;
    public final static int result_antivirus_head_oneitem = 2131362765;
    public final static int result_antivirus_result_item_height = 2131362766;
    public final static int result_auto_clean_open_view_end_height = 2131362767;
    public final static int result_boost_list_padding = 2131362768;
    public final static int result_card_des_padding = 2131362769;
    public final static int result_card_icon_height = 2131362770;
    public final static int result_card_main_margin_top = 2131362771;
    public final static int result_card_main_padding_end = 2131362772;
    public final static int result_card_padding_bottom = 2131362773;
    public final static int result_card_padding_end = 2131362774;
    public final static int result_card_view_btn_height = 2131362775;
    public final static int result_clean_result_head_item_image_margintop = 2131362776;
    public final static int result_clean_result_head_item_lay_des_margintop = 2131362777;
    public final static int result_closable_tip_close_size = 2131362778;
    public final static int result_closable_tip_window_padding_bottom = 2131362779;
    public final static int result_closable_tip_window_padding_left = 2131362780;
    public final static int result_closeable_tip_window_content_margin = 2131362781;
    public final static int result_complete_head_height = 2131362782;
    /**
     * The result_dp_ ids follow the text order of the names, not their numbers. result_dp_0_5 is
     * 2131362783 and result_dp_19 is 2131362791, then result_dp_2 comes next at 2131362792.
     * Likewise result_dp_36 (2131362797) is followed by result_dp_4 (2131362798), and result_dp_90
     * ends the run at 2131362803.
     */
    public final static int result_dp_0_5 = 2131362783;
    public final static int result_dp_1 = 2131362784;
    public final static int result_dp_10 = 2131362785;
    public final static int result_dp_12 = 2131362786;
    public final static int result_dp_14 = 2131362787;
    public final static int result_dp_15 = 2131362788;
    public final static int result_dp_16 = 2131362789;
    public final static int result_dp_17 = 2131362790;
    public final static int result_dp_19 = 2131362791;
    public final static int result_dp_2 = 2131362792;
    public final static int result_dp_20 = 2131362793;
    public final static int result_dp_24 = 2131362794;
    public final static int result_dp_28 = 2131362795;
    public final static int result_dp_30 = 2131362796;
    public final static int result_dp_36 = 2131362797;
    public final static int result_dp_4 = 2131362798;
    public final static int result_dp_5 = 2131362799;
    public final static int result_dp_7 = 2131362800;
    public final static int result_dp_8 = 2131362801;
    public final static int result_dp_9 = 2131362802;
    public final static int result_dp_90 = 2131362803;
    public final static int result_guide_page_button_height = 2131362804;
    public final static int result_guide_page_button_padding_buttom = 2131362805;
    public final static int result_guide_page_button_padding_left = 2131362806;
    public final static int result_guide_page_button_redius = 2131362807;
    public final static int result_guide_page_button_width = 2131362808;
    public final static int result_guide_page_center_image_h = 2131362809;
    public final static int result_guide_page_center_image_w = 2131362810;
    public final static int result_guide_page_image_padding_top = 2131362811;
    public final static int result_guide_page_oval_padding_buttom = 2131362812;
    public final static int result_guide_page_oval_radius = 2131362813;
    public final static int result_guide_page_oval_width = 2131362814;
    public final static int result_guide_page_point_padding = 2131362815;
    public final static int result_guide_page_privacy_padding_buttom = 2131362816;
    public final static int result_guide_page_text_large_padding_top = 2131362817;
    public final static int result_guide_page_text_large_size = 2131362818;
    public final static int result_guide_page_text_small_bottom = 2131362819;
    public final static int result_guide_page_text_small_padding_buttom = 2131362820;
    public final static int result_guide_page_text_small_padding_top = 2131362821;
    public final static int result_guide_page_text_small_size = 2131362822;
    public final static int result_recommend_item_height = 2131362823;
    public final static int result_recommend_item_padding = 2131362824;
    public final static int result_recommend_item_width = 2131362825;
    /**
     * The result_sp_ run uses the same text ordering, from 2131362826 to 2131362845. result_sp_60
     * is 2131362841, then result_sp_7 is 2131362842, and result_sp_90 is last at 2131362845.
     */
    public final static int result_sp_10 = 2131362826;
    public final static int result_sp_12 = 2131362827;
    public final static int result_sp_13 = 2131362828;
    public final static int result_sp_14 = 2131362829;
    public final static int result_sp_15 = 2131362830;
    public final static int result_sp_16 = 2131362831;
    public final static int result_sp_17 = 2131362832;
    public final static int result_sp_18 = 2131362833;
    public final static int result_sp_20 = 2131362834;
    public final static int result_sp_21 = 2131362835;
    public final static int result_sp_23 = 2131362836;
    public final static int result_sp_24 = 2131362837;
    public final static int result_sp_32 = 2131362839;
    public final static int result_sp_40 = 2131362840;
    public final static int result_sp_60 = 2131362841;
    public final static int result_sp_7 = 2131362842;
    public final static int result_sp_8 = 2131362843;
    public final static int result_sp_9 = 2131362844;
    public final static int result_sp_90 = 2131362845;
    /**
     * The result_state_scale_btn_default_ names mirror the boostengine_ ones at 2131362101 to
     * 2131362105 but use their own ids, 2131362846 to 2131362850.
     */
    public final static int result_state_scale_btn_default_height = 2131362846;
    public final static int result_state_scale_btn_default_left = 2131362847;
    public final static int result_state_scale_btn_default_radius = 2131362848;
    public final static int result_state_scale_btn_default_right = 2131362849;
    public final static int result_state_scale_btn_default_txt = 2131362850;
    /**
     * result_state_scale_btn_lay_default_height is 2131362851. It has the same suffix as the
     * static-block field boost_state_scale_btn_lay_default_height, which is 2131362075.
     */
    public final static int result_state_scale_btn_lay_default_height = 2131362851;
    /**
     * 2131362852 is the highest value in the class.
     */
    public final static int result_state_scale_btn_lay_default_top_gradient = 2131362852;

    static {
        boost_clean_value_size_complete = 2131362060;
        boost_menu_popup_height = 2131362069;
        boost_menu_popup_padding_top_new = 2131362071;
        boost_normal_max_top_translationY = 2131362073;
        boost_state_scale_btn_lay_default_height = 2131362075;
        // 2131362087 lies between boostengine_pwl_12dp (2131362086) and boostengine_pwl_24dp
        // (2131362088), in the text order of 12dp, 16dp and 24dp.
        boostengine_pwl_16dp = 2131362087;
    }
}
