/*
 * Groups several hundred public static final int constants so that other code can refer to each
 * number by name instead of repeating the literal. The class has no methods and no instance state,
 * and no field here reads or changes another. Each field is a compile-time constant, so it can be
 * used as a switch case label. Java also copies each value into the classes that use it when they
 * are compiled, so after editing a number here those classes must be rebuilt or they keep the old
 * value.
 */
package com.ralrobex.spaceplus.antivirus;

/**
 * Declaration order does not follow value order. For example, action0 = 2131690370 is declared
 * before action_bar = 2131689633, which is smaller, so look fields up by name rather than by
 * position.
 */
public final class ViewIds {
    public static final int action0 = 2131690370;
    public static final int action_bar = 2131689633;
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_container = 2131689632;
    public static final int action_bar_root = 2131689628;
    /**
     * action_bar_spinner (2131689473) is one above action_bar_activity_content (2131689472), so
     * values that are close together need not be declared next to each other.
     */
    public static final int action_bar_spinner = 2131689473;
    /**
     * action_bar_title is 2131689600 and action_bar_subtitle is 2131689601, so in this pair the
     * subtitle is declared first but has the higher value.
     */
    public static final int action_bar_subtitle = 2131689601;
    public static final int action_bar_title = 2131689600;
    public static final int action_btn = 2131690487;
    public static final int action_container = 2131690367;
    public static final int action_context_bar = 2131689634;
    public static final int action_divider = 2131690374;
    public static final int action_image = 2131690368;
    public static final int action_menu_divider = 2131689474;
    public static final int action_menu_presenter = 2131689475;
    public static final int action_mode_bar = 2131689630;
    public static final int action_mode_bar_stub = 2131689629;
    public static final int action_mode_close_button = 2131689602;
    public static final int action_text = 2131690369;
    public static final int actions = 2131690383;
    public static final int activity_chooser_view_content = 2131689603;
    public static final int activity_depth_clean_up = 2131689670;
    public static final int ad_choices_container = 2131690488;
    /**
     * add = 2131689517 begins a run of consecutive values spread through the file: add 517,
     * multiply 518, screen 519, src_atop 520, src_in 521, src_over 522, wrap_content 523 (last six
     * digits shown).
     */
    public static final int add = 2131689517;
    public static final int adjust_height = 2131689557;
    public static final int adjust_width = 2131689558;
    public static final int admob_native_install_adview = 2131690483;
    public static final int alertTitle = 2131689615;
    public static final int all = 2131689546;
    public static final int already_open_layout = 2131690494;
    public static final int always = 2131689562;
    public static final int antiviru_scan_view = 2131689675;
    public static final int antivirusResultView = 2131689701;
    public static final int antivirus_scan_constriction_view = 2131689684;
    public static final int auto = 2131689529;
    public static final int automatic = 2131689595;
    public static final int beginning = 2131689555;
    public static final int bottom = 2131689530;
    public static final int box_count = 2131689592;
    public static final int btn_container = 2131690042;
    public static final int button = 2131689593;
    public static final int buttonPanel = 2131689610;
    public static final int cancel_action = 2131690371;
    public static final int cancel_button = 2131689898;
    public static final int center = 2131689534;
    public static final int center_horizontal = 2131689535;
    public static final int center_vertical = 2131689536;
    public static final int checkbox = 2131689624;
    public static final int chronometer = 2131690379;
    public static final int circle = 2131689527;
    public static final int circularView = 2131689702;
    public static final int click_frame = 2131689478;
    public static final int clip_horizontal = 2131689542;
    public static final int clip_vertical = 2131689543;
    public static final int close = 2131689808;
    public static final int collapseActionView = 2131689563;
    public static final int com_facebook_body_frame = 2131689905;
    public static final int com_facebook_button_xout = 2131689907;
    public static final int com_facebook_device_auth_instructions = 2131689897;
    public static final int com_facebook_fragment_container = 2131689894;
    public static final int com_facebook_login_activity_progress_bar = 2131689899;
    /**
     * The four numbered instruction constants (_0 to _3) hold 2131689900 to 2131689903, in steps
     * of one, and the _or constant that follows holds 2131689904.
     */
    public static final int com_facebook_smart_instructions_0 = 2131689900;
    public static final int com_facebook_smart_instructions_1 = 2131689901;
    public static final int com_facebook_smart_instructions_2 = 2131689902;
    public static final int com_facebook_smart_instructions_3 = 2131689903;
    public static final int com_facebook_smart_instructions_or = 2131689904;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131689909;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131689908;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131689906;
    public static final int confirmation_code = 2131689895;
    public static final int contentPanel = 2131689616;
    public static final int content_frame = 2131689669;
    public static final int content_lay = 2131690163;
    public static final int current_scene = 2131689479;
    public static final int custom = 2131689622;
    public static final int customPanel = 2131689621;
    public static final int dark = 2131689581;
    public static final int decor_content_parent = 2131689631;
    public static final int default_activity_button = 2131689606;
    public static final int descrip = 2131690486;
    public static final int design_bottom_sheet = 2131689928;
    public static final int design_menu_item_action_area = 2131689935;
    public static final int design_menu_item_action_area_stub = 2131689934;
    public static final int design_menu_item_text = 2131689933;
    public static final int design_navigation_view = 2131689932;
    public static final int disableHome = 2131689505;
    public static final int display_always = 2131689596;
    public static final int edit_query = 2131689635;
    public static final int end = 2131689537;
    public static final int end_padder = 2131690387;
    /**
     * enterAlways (…512), enterAlwaysCollapsed (…513), exitUntilCollapsed (…514), scroll (…515)
     * and snap (…516) form one consecutive run of values, even though scroll and snap are declared
     * far below.
     */
    public static final int enterAlways = 2131689512;
    public static final int enterAlwaysCollapsed = 2131689513;
    public static final int exitUntilCollapsed = 2131689514;
    public static final int expand_activities_button = 2131689604;
    public static final int expanded_menu = 2131689623;
    public static final int fab_expand_menu_button = 2131689480;
    public static final int fab_label = 2131689481;
    /**
     * fade_in, fade_in_out and fade_out hold 2131689547, 2131689548 and 2131689549, one apart in
     * declaration order.
     */
    public static final int fade_in = 2131689547;
    public static final int fade_in_out = 2131689548;
    public static final int fade_out = 2131689549;
    /**
     * The four fahren_ constants are declared arrow, icon, main, title, but their values run main
     * 2131690490, icon 2131690491, title 2131690492, arrow 2131690493.
     */
    public static final int fahren_arrow = 2131690493;
    public static final int fahren_icon = 2131690491;
    public static final int fahren_main = 2131690490;
    public static final int fahren_title = 2131690492;
    public static final int fill = 2131689544;
    public static final int fill_horizontal = 2131689545;
    public static final int fill_vertical = 2131689538;
    public static final int fixed = 2131689583;
    public static final int fl_scan_container = 2131689674;
    public static final int group_layouttransition_backup = 2131689482;
    public static final int home = 2131689483;
    public static final int homeAsUp = 2131689506;
    public static final int icon = 2131689608;
    public static final int icon_group = 2131690384;
    public static final int icon_head = 2131690485;
    public static final int icon_only = 2131689578;
    public static final int icon_top = 2131690484;
    public static final int icon_top_lay = 2131690489;
    public static final int id_junk_clean_group_item = 2131689484;
    public static final int ifRoom = 2131689564;
    public static final int image = 2131689605;
    public static final int imageView = 2131689703;
    public static final int img_app_icon = 2131689687;
    public static final int img_btn_arrow_down = 2131689695;
    public static final int img_toast_icon = 2131689866;
    public static final int indicator_first = 2131689802;
    public static final int indicator_view = 2131689801;
    public static final int info = 2131690380;
    public static final int inline = 2131689594;
    public static final int item_touch_helper_previous_elevation = 2131689485;
    /**
     * iv_app_icon_1 to iv_app_icon_5 run from 2131689679 to 2131689683, one value per suffix step.
     * Code that computes one of them from another by adding an offset depends on that spacing
     * staying intact.
     */
    public static final int iv_app_icon_1 = 2131689679;
    public static final int iv_app_icon_2 = 2131689680;
    public static final int iv_app_icon_3 = 2131689681;
    public static final int iv_app_icon_4 = 2131689682;
    public static final int iv_app_icon_5 = 2131689683;
    public static final int large = 2131689598;
    /**
     * lay_des (2131689704) and lay_des2 (2131690497) are far apart, so a name ending in 2 does not
     * give a value close to the unsuffixed one.
     */
    public static final int lay_des = 2131689704;
    public static final int lay_des2 = 2131690497;
    public static final int layout_title = 2131689688;
    public static final int left = 2131689531;
    public static final int light = 2131689582;
    /**
     * line1 is 2131689696 and line3 is 2131690385. No line2 field exists here, and the two values
     * are not adjacent.
     */
    public static final int line1 = 2131689696;
    public static final int line3 = 2131690385;
    /**
     * listMode 2131689502, normal 2131689503 and tabMode 2131689504 are consecutive values, even
     * though normal is declared between unrelated names.
     */
    public static final int listMode = 2131689502;
    public static final int list_item = 2131689607;
    public static final int ll_antivirus_scan_progress = 2131689676;
    public static final int ll_scan_progress = 2131689678;
    public static final int main_layout = 2131690500;
    public static final int media_actions = 2131690373;
    public static final int menu_action_add_ignorelist = 2131690553;
    public static final int messenger_send_button = 2131690360;
    public static final int middle = 2131689556;
    public static final int mini = 2131689550;
    /**
     * mode_in and mode_out hold 2131689587 and 2131689588.
     */
    public static final int mode_in = 2131689587;
    public static final int mode_out = 2131689588;
    public static final int multiply = 2131689518;
    public static final int navigation_header_container = 2131689931;
    public static final int never = 2131689565;
    public static final int never_display = 2131689597;
    public static final int none = 2131689507;
    public static final int normal = 2131689503;
    public static final int notification_background = 2131690382;
    public static final int notification_main_column = 2131690376;
    public static final int notification_main_column_container = 2131690375;
    public static final int open_graph = 2131689589;
    public static final int overlay_layout_params_backup = 2131689486;
    public static final int page = 2131689590;
    public static final int parallax = 2131689540;
    public static final int parentMatrix = 2131689487;
    public static final int parentPanel = 2131689612;
    public static final int permission_guide_view = 2131689795;
    public static final int pin = 2131689541;
    public static final int progress_bar = 2131689896;
    public static final int progress_circular = 2131689488;
    public static final int progress_horizontal = 2131689489;
    public static final int radio = 2131689626;
    public static final int recommend_main = 2131690502;
    public static final int recommend_text = 2131690503;
    public static final int rect = 2131689528;
    /**
     * recycleView (2131689686) and recyclerView (2131689700) differ by one letter but hold
     * different numbers, so using one in place of the other gives a different value.
     */
    public static final int recycleView = 2131689686;
    public static final int recyclerView = 2131689700;
    public static final int recycler_view_antivirus_ignore = 2131689671;
    public static final int result_card_button = 2131690504;
    public static final int result_card_icon = 2131690501;
    public static final int right = 2131689532;
    public static final int right_icon = 2131690381;
    public static final int right_side = 2131690377;
    public static final int ripple_image_view = 2131689800;
    public static final int rl_static = 2131690496;
    /**
     * rootView (2131690041), root_layout (2131689668) and root_view (2131689794) are three
     * separate values, so the spelling of the name decides which number is used.
     */
    public static final int rootView = 2131690041;
    public static final int root_layout = 2131689668;
    public static final int root_view = 2131689794;
    public static final int scene_layoutid_cache = 2131689490;
    public static final int screen = 2131689519;
    public static final int scroll = 2131689515;
    public static final int scrollIndicatorDown = 2131689620;
    public static final int scrollIndicatorUp = 2131689617;
    public static final int scrollView = 2131689618;
    public static final int scroll_part = 2131689797;
    public static final int scrollable = 2131689584;
    /**
     * The search_ constants cover 2131689636 to 2131689646 with no gaps: bar 636, badge 637,
     * button 638, edit_frame 639, mag_icon 640, plate 641, src_text 642, close_btn 643, go_btn
     * 645, voice_btn 646, and submit_area (declared further down) fills 644.
     */
    public static final int search_badge = 2131689637;
    public static final int search_bar = 2131689636;
    public static final int search_button = 2131689638;
    public static final int search_close_btn = 2131689643;
    public static final int search_edit_frame = 2131689639;
    public static final int search_go_btn = 2131689645;
    public static final int search_mag_icon = 2131689640;
    public static final int search_plate = 2131689641;
    public static final int search_src_text = 2131689642;
    public static final int search_voice_btn = 2131689646;
    public static final int select_dialog_listview = 2131689647;
    public static final int sequential = 2131689585;
    public static final int set_part = 2131689803;
    public static final int set_part_indicator_view = 2131689809;
    public static final int shortcut = 2131689625;
    /**
     * showCustom 2131689508, showHome 2131689509, showTitle 2131689510 and useLogo 2131689511 are
     * consecutive, with useLogo declared much later.
     */
    public static final int showCustom = 2131689508;
    public static final int showHome = 2131689509;
    public static final int showTitle = 2131689510;
    public static final int small = 2131689599;
    public static final int snackbar_action = 2131689930;
    public static final int snackbar_text = 2131689929;
    public static final int snap = 2131689516;
    public static final int spacer = 2131689611;
    public static final int spirit_switch_btn = 2131689799;
    public static final int split_action_bar = 2131689494;
    public static final int src_atop = 2131689520;
    public static final int src_in = 2131689521;
    public static final int src_over = 2131689522;
    public static final int standard = 2131689579;
    public static final int start = 2131689539;
    public static final int status_bar_latest_event_content = 2131690372;
    public static final int status_tv = 2131689798;
    public static final int stub_virus_result = 2131689685;
    public static final int submenuarrow = 2131689627;
    public static final int submit_area = 2131689644;
    public static final int tabMode = 2131689504;
    /**
     * text is 2131690386 and text2 is 2131689778, so text2 is lower than text and not next to it.
     */
    public static final int text = 2131690386;
    public static final int text2 = 2131689778;
    public static final int textSpacerNoButtons = 2131689619;
    public static final int text_input_password_toggle = 2131689936;
    public static final int time = 2131690378;
    /**
     * tips_step_first is 2131689805 and tips_step_second is 2131689806.
     */
    public static final int tips_step_first = 2131689805;
    public static final int tips_step_second = 2131689806;
    public static final int title = 2131689609;
    public static final int title_part = 2131689796;
    public static final int title_template = 2131689614;
    public static final int together = 2131689586;
    public static final int toolbar = 2131689672;
    public static final int top = 2131689533;
    public static final int topPanel = 2131689613;
    public static final int touch_outside = 2131689927;
    /**
     * The four transition constants hold 2131689495 to 2131689498 in declaration order.
     */
    public static final int transitionAlpha = 2131689495;
    public static final int transitionName = 2131689496;
    public static final int transitionPosition = 2131689497;
    public static final int transitionTransform = 2131689498;
    public static final int tv_already_open = 2131690043;
    public static final int tv_already_open_des = 2131690495;
    public static final int tv_anti_app_desc = 2131689691;
    public static final int tv_anti_app_name = 2131689689;
    public static final int tv_anti_risk_type = 2131689690;
    public static final int tv_antivirus_scan_progress = 2131689677;
    public static final int tv_app_desc_virus_name = 2131689698;
    public static final int tv_app_virus_desc = 2131689699;
    public static final int tv_btn_remove = 2131689693;
    public static final int tv_btn_uninstall = 2131689694;
    /**
     * tv_title 2131689705 is followed by tv_des 2131689706, and tv_title2 2131690498 by tv_des2
     * 2131690499. Each title/description pair is adjacent, but the two pairs are far apart.
     */
    public static final int tv_des = 2131689706;
    public static final int tv_des2 = 2131690499;
    public static final int tv_empty_view = 2131689673;
    public static final int tv_super_accelearte_tips = 2131689807;
    public static final int tv_title = 2131689705;
    public static final int tv_title2 = 2131690498;
    public static final int tv_toast_content = 2131689867;
    public static final int unknown = 2131689591;
    public static final int up = 2131689499;
    public static final int useLogo = 2131689511;
    public static final int view1 = 2131689697;
    public static final int view2 = 2131689692;
    public static final int view_offset_helper = 2131689500;
    public static final int wide = 2131689580;
    public static final int withText = 2131689566;
    /**
     * wrap_content = 2131689523 ends the add/multiply/screen/src_ run that starts at 2131689517.
     */
    public static final int wrap_content = 2131689523;
}
