/*
 * Holds a fixed table of int ids, written in decimal, as public static final fields for other code
 * to read by name. The class has no methods or mutable state. Most fields carry their value in the
 * declaration, so they are constant variables that the compiler copies into every reading class.
 * Fourteen result_ fields are blank finals filled by the static block at the end, so their values
 * exist only once ResourceIds is initialized, and readers fetch them at run time. Every value lies
 * between 2131361792 and 2131362852, below 2131623936 (0x7f0e0000), where every ColorResources id
 * starts, so an id here never equals one there.
 */
package com.ralrobex.color;

/**
 * Dimension resource ids given as numbers, the libraries' (abc_*, design_*, ...) and the app's
 * (result_*, ...), pinned in src/main/res/values/public.xml by .ci/update-public. Being final,
 * it cannot be subclassed.
 */
public final class ResourceIds {
	
	//////////////////////////////////////////////数字资源//////////////////////////////////////////////
	public static final int abc_action_bar_content_inset_material = 2131361895;
	public static final int abc_action_bar_content_inset_with_nav = 2131361896;
	public static final int abc_action_bar_default_height_material = 2131361861;
	public static final int abc_action_bar_default_padding_end_material = 2131361897;
	public static final int abc_action_bar_default_padding_start_material = 2131361898;
	/**
	 * From here, a consecutive run from 2131361919 to 2131361973 carries most abc_ names, one
	 * apart. It is broken by names that take values from lower bands: 2131361792, 2131361861 to
	 * 2131361871, and 2131361895 to 2131361908. Examples are abc_alert_dialog_button_bar_height
	 * and abc_switch_padding. After each such name, the run picks up where it left off:
	 * abc_button_inset_horizontal_material is 2131361930, right after 2131361929.
	 */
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
	/**
	 * Keeps the mixed-case name abc_config_prefDialogWidth as it stands. Its value, 2131361865,
	 * comes from the lower band, so the run resumes with abc_control_corner_material at
	 * 2131361935.
	 */
	public static final int abc_config_prefDialogWidth = 2131361865;
	public static final int abc_control_corner_material = 2131361935;
	public static final int abc_control_inset_material = 2131361936;
	public static final int abc_control_padding_material = 2131361937;
	/**
	 * The four abc_dialog_fixed_ names take 2131361866 to 2131361869 from the lower band.
	 * abc_dialog_min_width_major and _minor continue that band with 2131361870 and 2131361871,
	 * though a main-run field (2131361938) sits between them by name.
	 */
	public static final int abc_dialog_fixed_height_major = 2131361866;
	public static final int abc_dialog_fixed_height_minor = 2131361867;
	public static final int abc_dialog_fixed_width_major = 2131361868;
	public static final int abc_dialog_fixed_width_minor = 2131361869;
	public static final int abc_dialog_list_padding_vertical_material = 2131361938;
	public static final int abc_dialog_min_width_major = 2131361870;
	public static final int abc_dialog_min_width_minor = 2131361871;
	public static final int abc_dialog_padding_material = 2131361939;
	public static final int abc_dialog_padding_top_material = 2131361940;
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
	/**
	 * 2131361908 belongs to a lower band shared across prefixes. Values 2131361899 to 2131361906
	 * go to design_ names, 2131361907 and 2131361910 to 2131361912 go to notification_ names, and
	 * no field holds 2131361909.
	 */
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
	 * The cardview_ names take 2131362106 to 2131362108. This is a separate block from the abc_
	 * run, which ends at 2131361973.
	 */
	public static final int cardview_compat_inset_shadow = 2131362106;
	public static final int cardview_default_elevation = 2131362107;
	public static final int cardview_default_radius = 2131362108;
	/**
	 * This prefix group takes 2131362114 through 2131362135, one consecutive value per field in
	 * name order: 22 names and 22 values, with no value from another band mixed in.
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
	 * The design_ main run goes from 2131362144 to 2131362170. It is interleaved with names that
	 * take lower-band values 2131361899 to 2131361906. For example, design_navigation_max_width is
	 * 2131361899, while the name after it continues the main run at 2131362162, right after
	 * design_navigation_icon_size at 2131362161.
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
	/**
	 * The alpha names use three separate blocks. disabled_alpha_ takes 2131362171 and 2131362172.
	 * highlight_ takes 2131362190 to 2131362192. hint_ takes 2131362193 to 2131362196. No field
	 * holds 2131362173 through 2131362189.
	 */
	public static final int disabled_alpha_material_dark = 2131362171;
	public static final int disabled_alpha_material_light = 2131362172;
	public static final int highlight_alpha_material_colored = 2131362190;
	public static final int highlight_alpha_material_dark = 2131362191;
	public static final int highlight_alpha_material_light = 2131362192;
	public static final int hint_alpha_material_dark = 2131362193;
	public static final int hint_alpha_material_light = 2131362194;
	public static final int hint_pressed_alpha_material_dark = 2131362195;
	public static final int hint_pressed_alpha_material_light = 2131362196;
	/**
	 * item_touch_helper_ names take 2131362198 to 2131362200. No field holds 2131362197, the value
	 * after hint_pressed_alpha_material_light.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131362198;
	public static final int item_touch_helper_swipe_escape_max_velocity = 2131362199;
	public static final int item_touch_helper_swipe_escape_velocity = 2131362200;
	/**
	 * notification_ names run from 2131362628 to 2131362638, except four that take lower-band
	 * values: content_margin_start (2131361910), main_column_padding_top (2131361911),
	 * media_narrow_margin (2131361912) and right_side_padding_top (2131361907).
	 * notification_top_pad_large_text, at 2131362638, is the largest value before the result_
	 * section.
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
	public static final int notification_top_pad_large_text = 2131362638;
	
	
	//////////////////////////////////////////////数字资源////////////////////////////////////////////
	public static final int result_about_appname_top_margin = 2131362719;
	public static final int result_about_divider_height = 2131362720;
	public static final int result_about_divider_top_margin = 2131362721;
	public static final int result_about_first_item_top_margin = 2131362722;
	public static final int result_about_icon_new_size = 2131362723;
	public static final int result_about_icon_tog_margin = 2131362724;
	public static final int result_about_image_height = 2131362725;
	public static final int result_about_image_padding_top = 2131362726;
	public static final int result_about_item_end_padding = 2131362727;
	public static final int result_about_item_height = 2131362728;
	public static final int result_about_item_icon_size = 2131362729;
	public static final int result_about_item_margin_left = 2131362730;
	public static final int result_about_item_start_margin = 2131362731;
	public static final int result_about_item_start_padding = 2131362732;
	public static final int result_about_new_item_height = 2131362733;
	public static final int result_about_new_item_icon_size = 2131362734;
	public static final int result_about_terms_bottom_margin = 2131362735;
	public static final int result_about_terms_padding_bottom = 2131362736;
	public static final int result_about_terms_top_padding = 2131362737;
	public static final int result_about_textn_padding_top = 2131362738;
	public static final int result_about_textv_padding_top = 2131362739;
	public static final int result_about_top_contains_margin_bottom = 2131362740;
	public static final int result_about_version_bottom_margin = 2131362741;
	public static final int result_about_version_top_margin = 2131362742;
	public static final int result_adv_action_size = 2131362743;
	public static final int result_adv_ad_size = 2131362744;
	public static final int result_adv_btn1_height = 2131362745;
	public static final int result_adv_btn1_width = 2131362746;
	public static final int result_adv_descrip_size = 2131362747;
	public static final int result_adv_icon_height = 2131362748;
	public static final int result_adv_img_height = 2131362749;
	public static final int result_adv_title_size = 2131362750;
	/**
	 * A blank final; this one and the next are filled by the static block with 2131362751 and
	 * 2131362752. These slot between result_adv_title_size (2131362750) and
	 * result_antivirus_head_item_des_textsize_end (2131362753). Neither can serve as a switch case
	 * label or an annotation value, because neither is a constant variable. Reading either from
	 * another class triggers initialization of ResourceIds.
	 */
	public static final int result_antivirus_head_item_des_margintop_end;
	public static final int result_antivirus_head_item_des_margintop_start;
	public static final int result_antivirus_head_item_des_textsize_end = 2131362753;
	public static final int result_antivirus_head_item_des_textsize_start = 2131362754;
	/**
	 * Blank finals filled with 2131362755 and 2131362756. These fall between
	 * result_antivirus_head_item_des_textsize_start (2131362754) and
	 * result_antivirus_head_item_image_margintop (2131362757).
	 */
	public static final int result_antivirus_head_item_image_end_margintop_more_item;
	public static final int result_antivirus_head_item_image_end_margintop_one_item;
	public static final int result_antivirus_head_item_image_margintop = 2131362757;
	public static final int result_antivirus_head_item_image_width = 2131362758;
	/**
	 * Blank finals filled with 2131362759 and 2131362760, between
	 * result_antivirus_head_item_image_width (2131362758) and
	 * result_antivirus_head_item_lay_des_margintop (2131362761).
	 */
	public static final int result_antivirus_head_item_lay_des_end_margintop_more_item;
	public static final int result_antivirus_head_item_lay_des_end_margintop_one_item;
	public static final int result_antivirus_head_item_lay_des_margintop = 2131362761;
	public static final int result_antivirus_head_item_title_textsize_end = 2131362762;
	public static final int result_antivirus_head_item_title_textsize_start = 2131362763;
	public static final int result_antivirus_head_moreitem = 2131362764;
	public static final int result_antivirus_head_oneitem = 2131362765;
	/**
	 * Two more blank finals, filled with 2131362766 and 2131362767. They lie between
	 * result_antivirus_head_oneitem (2131362765) and result_boost_list_padding (2131362768), even
	 * though the second name begins a different sub-prefix.
	 */
	public static final int result_antivirus_result_item_height;
	public static final int result_auto_clean_open_view_end_height;
	public static final int result_boost_list_padding = 2131362768;
	public static final int result_card_des_padding = 2131362769;
	/**
	 * Blank final filled with 2131362770, the one value between result_card_des_padding
	 * (2131362769) and result_card_main_margin_top (2131362771).
	 */
	public static final int result_card_icon_height;
	public static final int result_card_main_margin_top = 2131362771;
	public static final int result_card_main_padding_end = 2131362772;
	public static final int result_card_padding_bottom = 2131362773;
	public static final int result_card_padding_end = 2131362774;
	public static final int result_card_view_btn_height = 2131362775;
	/**
	 * Blank finals filled with 2131362776 and 2131362777. These follow result_card_view_btn_height
	 * (2131362775) and precede result_closable_tip_close_size (2131362778).
	 */
	public static final int result_clean_result_head_item_image_margintop;
	public static final int result_clean_result_head_item_lay_des_margintop;
	public static final int result_closable_tip_close_size = 2131362778;
	public static final int result_closable_tip_window_padding_bottom = 2131362779;
	public static final int result_closable_tip_window_padding_left = 2131362780;
	public static final int result_closeable_tip_window_content_margin = 2131362781;
	/**
	 * Blank final filled with 2131362782, right after result_closeable_tip_window_content_margin
	 * (2131362781) and before result_dp_0_5 (2131362783).
	 */
	public static final int result_complete_head_height;
	/**
	 * The result_dp_ names sort as strings, not numbers. result_dp_10 comes before result_dp_2, so
	 * result_dp_2 (2131362792) holds a larger value than result_dp_19 (2131362791), and
	 * result_dp_90 (2131362803) ends the group after result_dp_9.
	 */
	public static final int result_dp_0_5 = 2131362783;
	public static final int result_dp_1 = 2131362784;
	public static final int result_dp_10 = 2131362785;
	public static final int result_dp_12 = 2131362786;
	public static final int result_dp_14 = 2131362787;
	public static final int result_dp_15 = 2131362788;
	public static final int result_dp_16 = 2131362789;
	public static final int result_dp_17 = 2131362790;
	public static final int result_dp_19 = 2131362791;
	public static final int result_dp_2 = 2131362792;
	public static final int result_dp_20 = 2131362793;
	public static final int result_dp_24 = 2131362794;
	public static final int result_dp_28 = 2131362795;
	public static final int result_dp_30 = 2131362796;
	public static final int result_dp_36 = 2131362797;
	public static final int result_dp_4 = 2131362798;
	public static final int result_dp_5 = 2131362799;
	public static final int result_dp_7 = 2131362800;
	public static final int result_dp_8 = 2131362801;
	public static final int result_dp_9 = 2131362802;
	public static final int result_dp_90 = 2131362803;
	/**
	 * The result_guide_page_ names take 2131362804 to 2131362822 in name order.
	 * result_recommend_item_ then continues with 2131362823 to 2131362825.
	 */
	public static final int result_guide_page_button_height = 2131362804;
	public static final int result_guide_page_button_padding_buttom = 2131362805;
	public static final int result_guide_page_button_padding_left = 2131362806;
	public static final int result_guide_page_button_redius = 2131362807;
	public static final int result_guide_page_button_width = 2131362808;
	public static final int result_guide_page_center_image_h = 2131362809;
	public static final int result_guide_page_center_image_w = 2131362810;
	public static final int result_guide_page_image_padding_top = 2131362811;
	public static final int result_guide_page_oval_padding_buttom = 2131362812;
	public static final int result_guide_page_oval_radius = 2131362813;
	public static final int result_guide_page_oval_width = 2131362814;
	public static final int result_guide_page_point_padding = 2131362815;
	public static final int result_guide_page_privacy_padding_buttom = 2131362816;
	public static final int result_guide_page_text_large_padding_top = 2131362817;
	public static final int result_guide_page_text_large_size = 2131362818;
	public static final int result_guide_page_text_small_bottom = 2131362819;
	public static final int result_guide_page_text_small_padding_buttom = 2131362820;
	public static final int result_guide_page_text_small_padding_top = 2131362821;
	public static final int result_guide_page_text_small_size = 2131362822;
	public static final int result_recommend_item_height = 2131362823;
	public static final int result_recommend_item_padding = 2131362824;
	public static final int result_recommend_item_width = 2131362825;
	/**
	 * The result_sp_ names follow the same string order. result_sp_7 (2131362842) lands after
	 * result_sp_60 (2131362841), and result_sp_90 (2131362845) closes the group.
	 */
	public static final int result_sp_10 = 2131362826;
	/**
	 * Blank final filled with 2131362827, between result_sp_10 (2131362826) and result_sp_13
	 * (2131362828).
	 */
	public static final int result_sp_12;
	public static final int result_sp_13 = 2131362828;
	public static final int result_sp_14 = 2131362829;
	public static final int result_sp_15 = 2131362830;
	public static final int result_sp_16 = 2131362831;
	public static final int result_sp_17 = 2131362832;
	/**
	 * Blank final filled with 2131362833, between result_sp_17 (2131362832) and result_sp_20
	 * (2131362834).
	 */
	public static final int result_sp_18;
	public static final int result_sp_20 = 2131362834;
	public static final int result_sp_21 = 2131362835;
	public static final int result_sp_23 = 2131362836;
	public static final int result_sp_24 = 2131362837;
	public static final int result_sp_30 = 2131362838;
	public static final int result_sp_32 = 2131362839;
	public static final int result_sp_40 = 2131362840;
	public static final int result_sp_60 = 2131362841;
	public static final int result_sp_7 = 2131362842;
	public static final int result_sp_8 = 2131362843;
	public static final int result_sp_9 = 2131362844;
	public static final int result_sp_90 = 2131362845;
	/**
	 * The result_state_scale_btn_ names close the section with 2131362846 to 2131362852, the
	 * largest values in the class.
	 */
	public static final int result_state_scale_btn_default_height = 2131362846;
	public static final int result_state_scale_btn_default_left = 2131362847;
	public static final int result_state_scale_btn_default_radius = 2131362848;
	public static final int result_state_scale_btn_default_right = 2131362849;
	/**
	 * ColorResources in the same package also has a field named
	 * result_state_scale_btn_default_txt, with a different value (0x7f0e02ef). Code that
	 * wildcard-static-imports both classes must qualify this name with its class. A bare use is
	 * ambiguous and does not compile.
	 */
	public static final int result_state_scale_btn_default_txt = 2131362850;
	public static final int result_state_scale_btn_lay_default_height = 2131362851;
	public static final int result_state_scale_btn_lay_default_top_gradient = 2131362852;
	
	static {
		// Runs once, when ResourceIds is first initialized. Each of the fourteen blank finals
		// above must be assigned here exactly once, or compilation fails. The values keep the
		// result_ run unbroken; this first one, 2131362751, follows result_adv_title_size at
		// 2131362750.
		result_antivirus_head_item_des_margintop_end = 2131362751;
		result_antivirus_head_item_des_margintop_start = 2131362752;
		result_antivirus_head_item_image_end_margintop_more_item = 2131362755;
		result_antivirus_head_item_image_end_margintop_one_item = 2131362756;
		result_antivirus_head_item_lay_des_end_margintop_more_item = 2131362759;
		result_antivirus_head_item_lay_des_end_margintop_one_item = 2131362760;
		result_antivirus_result_item_height = 2131362766;
		result_auto_clean_open_view_end_height = 2131362767;
		// 2131362770 is the value between result_card_des_padding (2131362769) and
		// result_card_main_margin_top (2131362771). Readers of these fields do not hold copies, so
		// changing a value here and recompiling only this class is enough for them to see it.
		result_card_icon_height = 2131362770;
		result_clean_result_head_item_image_margintop = 2131362776;
		result_clean_result_head_item_lay_des_margintop = 2131362777;
		result_complete_head_height = 2131362782;
		// result_sp_12 and result_sp_18 take 2131362827 and 2131362833. These are the values
		// between result_sp_10 and result_sp_13 and between result_sp_17 and result_sp_20.
		result_sp_12 = 2131362827;
		result_sp_18 = 2131362833;
	}

}
