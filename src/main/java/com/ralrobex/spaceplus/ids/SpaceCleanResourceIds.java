/*
 * Holds int view-id constants and nothing else: no methods, no mutable state, so no call order
 * matters. Each field is a static final int set from a literal, which makes it a compile-time
 * constant that Java copies into every class reading it, so changing a number here leaves already
 * compiled callers holding the old value until they are rebuilt. Because they are constants, any
 * of them can serve as a case label when code switches on a view id, and two constants with equal
 * values could not both label cases in one switch.
 */
package com.ralrobex.spaceplus.ids;

// View id constants referenced by layouts and code.
public final class SpaceCleanResourceIds {

    /**
     * action and action0 differ only by a suffix yet hold different numbers (2131690428 and
     * 2131690370), so picking the wrong one still compiles and simply targets another view.
     */
    public static final int action = 2131690428;
    public static final int action0 = 2131690370;
    /**
     * Each name is only an int; nothing ties it to a kind of view, so a findViewById call with one
     * of these returns whichever view carries that number in the searched hierarchy, or null if
     * none does.
     */
    public static final int action_bar = 2131689633;
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_container = 2131689632;
    public static final int action_bar_root = 2131689628;
    public static final int action_bar_spinner = 2131689473;
    public static final int action_bar_subtitle = 2131689601;
    public static final int action_bar_title = 2131689600;
    /**
     * action_btn (2131690487) and action_text (2131690369) are unrelated numbers despite the
     * shared prefix, so no id here can be derived from another by name.
     */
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


    /**
     * Every value in this class is above 2131689000, so adding any two overflows int: 2131689472 +
     * 2131689472 is 4263378944, which wraps to -31588352. These are identifiers to compare with
     * ==, not flags to combine.
     */
    public static final int ad_choices_container = 2131690488;
    public static final int add = 2131689517;
    public static final int adjust_height = 2131689557;
    public static final int adjust_width = 2131689558;
    public static final int admob_native_install_adview = 2131690483;




    /**
     * already_open_layout (2131690494) and tv_already_open_des (2131690495) are adjacent numbers,
     * while tv_already_open is 2131690043, far from both.
     */
    public static final int already_open_layout = 2131690494;
    public static final int alertTitle = 2131689615;
    public static final int all = 2131689546;
    public static final int always = 2131689562;
    public static final int auto = 2131689529;
    public static final int automatic = 2131689595;
    public static final int beginning = 2131689555;


    /**
     * blocked_tv is 2131690427, one below action at 2131690428, so numeric order here does not
     * follow name order.
     */
    public static final int blocked_tv = 2131690427;


    public static final int bottom = 2131689530;

    /**
     * Short names such as box_count, button and center sit beside layout-specific ids with no
     * marker telling them apart; only the number identifies each.
     */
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
    /**
     * circularView (2131689702) and imageView (2131689703) are adjacent, and lay_des, tv_title and
     * tv_des follow at 2131689704 to 2131689706.
     */
    public static final int circularView = 2131689702;
    public static final int clip_horizontal = 2131689542;
    public static final int clip_vertical = 2131689543;
    public static final int close = 2131689808;
    public static final int collapseActionView = 2131689563;
    /**
     * The smart_instructions constants run 0 to 3 as 2131689900 to 2131689903, with the _or entry
     * at 2131689904; computing smart_instructions_0 + n for n from 0 to 3 would give the same four
     * values only while they stay consecutive.
     */
    public static final int com_facebook_body_frame = 2131689905;
    public static final int com_facebook_button_xout = 2131689907;
    public static final int com_facebook_device_auth_instructions = 2131689897;
    public static final int com_facebook_fragment_container = 2131689894;
    public static final int com_facebook_login_activity_progress_bar = 2131689899;
    public static final int com_facebook_smart_instructions_0 = 2131689900;
    public static final int com_facebook_smart_instructions_1 = 2131689901;
    public static final int com_facebook_smart_instructions_2 = 2131689902;
    public static final int com_facebook_smart_instructions_3 = 2131689903;
    public static final int com_facebook_smart_instructions_or = 2131689904;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131689909;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131689908;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131689906;
    /**
     * confirmation_code (2131689895), progress_bar (2131689896), the device_auth_instructions id
     * (2131689897) and cancel_button (2131689898) form one consecutive run.
     */
    public static final int confirmation_code = 2131689895;
    public static final int content_lay = 2131690163;
    public static final int contentPanel = 2131689616;

    public static final int current_scene = 2131689479;
    public static final int custom = 2131689622;
    public static final int customPanel = 2131689621;
    public static final int custom_loading_frame = 2131689811;

    /**
     * dark (2131689581) and light (2131689582) are plain ids here, not theme values; nothing in
     * this class relates one to the other.
     */
    public static final int dark = 2131689581;
    public static final int decor_content_parent = 2131689631;
    public static final int default_activity_button = 2131689606;
    public static final int descrip = 2131690486;
    public static final int design_bottom_sheet = 2131689928;
    public static final int design_menu_item_action_area = 2131689935;
    public static final int design_menu_item_action_area_stub = 2131689934;
    public static final int design_menu_item_text = 2131689933;
    public static final int design_navigation_view = 2131689932;
    /**
     * dialog_button1 is 2131689791 and dialog_button2 is 2131689792, so their difference is 1.
     */
    public static final int dialog_button1 = 2131689791;
    public static final int dialog_button2 = 2131689792;

    /**
     * The diamonds numbers fall as the suffix rises: diamonds1 is 2131690413 and diamonds4 is
     * 2131690410, so an index loop would need diamonds1 - (n - 1) for n from 1 to 4, not addition.
     */
    public static final int diamonds1 = 2131690413;
    public static final int diamonds2 = 2131690412;
    public static final int diamonds3 = 2131690411;
    public static final int diamonds4 = 2131690410;

    /**
     * disableHome, homeAsUp, showCustom, showHome, showTitle and useLogo are separate ids
     * (2131689505 to 2131689511, with homeAsUp at 2131689506), not bit masks; combining them with
     * | gives a number that matches none of them as an id.
     */
    public static final int disableHome = 2131689505;
    public static final int display_always = 2131689596;
    public static final int edit_query = 2131689635;

    public static final int end = 2131689537;
    public static final int end_padder = 2131690387;
    public static final int enterAlways = 2131689512;
    public static final int enterAlwaysCollapsed = 2131689513;
    public static final int exitUntilCollapsed = 2131689514;
    public static final int expand_activities_button = 2131689604;
    public static final int expanded_menu = 2131689623;
    /**
     * fade_in, fade_in_out and fade_out are consecutive: 2131689547, 2131689548 and 2131689549.
     */
    public static final int fade_in = 2131689547;
    public static final int fade_in_out = 2131689548;
    public static final int fade_out = 2131689549;
    /**
     * The fahren constants are listed arrow, icon, main, title, but their numbers run main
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
    public static final int group_layouttransition_backup = 2131689482;


    /**
     * guide_layout, guide_phone, guide_light, guide_anim and guide_start run consecutively from
     * 2131690414 to 2131690418, while guide_back (2131690388) and guide_tips_tv (2131690389) sit
     * in a separate range.
     */
    public static final int guide_anim = 2131690417;


    public static final int guide_back = 2131690388;
    public static final int guide_layout = 2131690414;




    public static final int guide_light = 2131690416;


    public static final int guide_phone = 2131690415;


    public static final int guide_start = 2131690418;


    public static final int guide_tips_tv = 2131690389;
    /**
     * home (2131689483) and homeAsUp (2131689506) are unrelated numbers despite the shared word.
     */
    public static final int home = 2131689483;
    public static final int homeAsUp = 2131689506;
    public static final int icon = 2131689608;
    public static final int icon_group = 2131690384;

    /**
     * icon_top (2131690484), icon_head (2131690485) and icon_top_lay (2131690489) share a prefix
     * but icon_top_lay is not adjacent to icon_top.
     */
    public static final int icon_head = 2131690485;
    public static final int icon_only = 2131689578;
    public static final int icon_top = 2131690484;

    public static final int icon_top_lay = 2131690489;
    public static final int ifRoom = 2131689564;
    public static final int image = 2131689605;
    public static final int imageView = 2131689703;
    public static final int image_loading = 2131689812;
    public static final int img_toast_icon = 2131689866;
    /**
     * indicator_view is 2131689801 and indicator_first is 2131689802, one above it even though it
     * is declared first.
     */
    public static final int indicator_first = 2131689802;
    public static final int indicator_view = 2131689801;

    public static final int info = 2131690380;
    public static final int inline = 2131689594;
    /**
     * item_alpha_bg through item_title run from 2131690405 to 2131690409 with item_icon at
     * 2131690407 and item_num at 2131690408, while item_color_1 and item_color_2 are 2131690423
     * and 2131690424.
     */
    public static final int item_alpha_bg = 2131690405;
    public static final int item_color_1 = 2131690423;
    public static final int item_color_2 = 2131690424;
    public static final int item_icon = 2131690407;
    public static final int item_num = 2131690408;
    public static final int item_title = 2131690409;
    public static final int item_touch_helper_previous_elevation = 2131689485;
    public static final int iv_guide_arrow = 2131690398;

    /**
     * iv_intercept_insetting (2131690431) and iv_notice_icon (2131690429) bracket tv_notice at
     * 2131690430.
     */
    public static final int iv_intercept_insetting = 2131690431;

    public static final int iv_notice_icon = 2131690429;

    public static final int iv_setting = 2131690397;

    public static final int iv_toolbar_feedback = 2131690555;

    /**
     * large (2131689598) and small (2131689599) are adjacent ids, not size values; their
     * difference carries no meaning beyond ordering.
     */
    public static final int large = 2131689598;

    public static final int lay_center = 2131690390;

    /**
     * lay_des (2131689704) and lay_des2 (2131690497) are far apart, as are tv_title (2131689705)
     * and tv_title2 (2131690498), so the suffix 2 does not mean the next number.
     */
    public static final int lay_des = 2131689704;
    public static final int lay_des2 = 2131690497;
    public static final int layout = 2131689865;
    public static final int left = 2131689531;
    public static final int light = 2131689582;
    public static final int line1 = 2131689696;
    public static final int line3 = 2131690385;

    /**
     * listMode (2131689502), normal (2131689503) and tabMode (2131689504) are consecutive.
     */
    public static final int listMode = 2131689502;
    public static final int list_item = 2131689607;

    public static final int listview_notify = 2131690392;

    public static final int lyt_content = 2131690420;
    public static final int lyt_guide = 2131690396;
    public static final int lyt_view_top = 2131690391;

    /**
     * main_layout is 2131690500, between tv_des2 (2131690499) and result_card_icon (2131690501).
     */
    public static final int main_layout = 2131690500;

    public static final int media_actions = 2131690373;
    public static final int menu_toolbar_setting = 2131690554;
    public static final int messenger_send_button = 2131690360;
    public static final int middle = 2131689556;
    public static final int middle_layout = 2131690439;
    public static final int mini = 2131689550;
    /**
     * mode_in and mode_out are 2131689587 and 2131689588.
     */
    public static final int mode_in = 2131689587;
    public static final int mode_out = 2131689588;
    public static final int multiply = 2131689518;
    public static final int name = 2131690173;
    public static final int navigation_header_container = 2131689931;
    public static final int never = 2131689565;
    public static final int never_display = 2131689597;
    public static final int none = 2131689507;
    public static final int normal = 2131689503;
    public static final int notification_background = 2131690382;
    public static final int notification_main_column = 2131690376;
    public static final int notification_main_column_container = 2131690375;

    /**
     * notify_app_icon_1 to notify_app_icon_5 run 2131690432 to 2131690436, one per index, so
     * notify_app_icon_1 + (n - 1) for n from 1 to 5 matches them only while this run stays
     * unbroken.
     */
    public static final int notify_app_icon_1 = 2131690432;
    public static final int notify_app_icon_2 = 2131690433;
    public static final int notify_app_icon_3 = 2131690434;
    public static final int notify_app_icon_4 = 2131690435;
    public static final int notify_app_icon_5 = 2131690436;

    /**
     * notify_check_button (2131690438) follows notify_update_time (2131690437) and precedes
     * middle_layout (2131690439).
     */
    public static final int notify_check_button = 2131690438;
    public static final int notify_clean_btn = 2131690393;

    public static final int notify_item_head_title = 2131690406;

    /**
     * notify_switch_lay is 2131690399 and the notify_switch inside its name is 2131690400, one
     * higher.
     */
    public static final int notify_switch = 2131690400;
    public static final int notify_switch_lay = 2131690399;

    public static final int notify_title = 2131690364;
    public static final int notify_update_time = 2131690437;
    /**
     * open_graph, page and unknown are 2131689589, 2131689590 and 2131689591.
     */
    public static final int open_graph = 2131689589;
    public static final int optimal_stub = 2131690395;
    public static final int overlay_layout_params_backup = 2131689486;
    public static final int page = 2131689590;
    public static final int parallax = 2131689540;
    public static final int parentMatrix = 2131689487;
    public static final int parentPanel = 2131689612;


    /**
     * permission_guide_view (2131689795) starts a run through title_part, scroll_part, status_tv,
     * spirit_switch_btn and ripple_image_view up to 2131689800.
     */
    public static final int permission_guide_view = 2131689795;
    public static final int pin = 2131689541;
    public static final int progress_bar = 2131689896;
    public static final int progress_circular = 2131689488;
    public static final int progress_horizontal = 2131689489;


    /**
     * prompt_float (2131690401), v_guide (2131690402), tv_content (2131690403) and tv_tip
     * (2131690404) are consecutive.
     */
    public static final int prompt_float = 2131690401;
    public static final int radio = 2131689626;

    public static final int recommend_main = 2131690502;
    public static final int recommend_text = 2131690503;
    public static final int rect = 2131689528;
    /**
     * recycleView (2131689686) and recycler_view (2131689915) are distinct ids; a lookup finds a
     * view only with the exact one its layout assigns.
     */
    public static final int recycleView = 2131689686;
    public static final int recycler_view = 2131689915;
    public static final int result_card_button = 2131690504;
    public static final int result_card_icon = 2131690501;
    public static final int right = 2131689532;
    public static final int right_icon = 2131690381;
    public static final int right_side = 2131690377;


    public static final int ripple_image_view = 2131689800;
    public static final int rl_static = 2131690496;
    /**
     * rootView (2131690041) and root_view (2131689794) are likewise distinct, and btn_container
     * (2131690042) sits one above rootView.
     */
    public static final int rootView = 2131690041;

    public static final int root_view = 2131689794;

    /**
     * scene_layoutid_cache is 2131689490, adjacent to progress_horizontal at 2131689489.
     */
    public static final int scene_layoutid_cache = 2131689490;
    public static final int screen = 2131689519;
    public static final int scroll = 2131689515;
    public static final int scrollIndicatorDown = 2131689620;
    public static final int scrollIndicatorUp = 2131689617;
    public static final int scrollView = 2131689618;

    public static final int scroll_part = 2131689797;

    public static final int scrollable = 2131689584;
    /**
     * The search constants fill 2131689636 to 2131689646 with no gap: search_bar first,
     * search_voice_btn last, and submit_area at 2131689644 inside the run.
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

    /**
     * select_lay (2131690425), select (2131690426) and blocked_tv (2131690427) are consecutive.
     */
    public static final int select = 2131690426;
    public static final int select_dialog_listview = 2131689647;
    public static final int select_lay = 2131690425;

    public static final int sequential = 2131689585;
    public static final int set_part = 2131689803;

    /**
     * set_part is 2131689803 while set_part_indicator_view is 2131689809, so they are not
     * neighbours.
     */
    public static final int set_part_indicator_view = 2131689809;
    public static final int shortcut = 2131689625;
    public static final int showCustom = 2131689508;
    public static final int showHome = 2131689509;
    public static final int showTitle = 2131689510;
    public static final int small = 2131689599;


    /**
     * snackbar_text (2131689929) comes one before snackbar_action (2131689930).
     */
    public static final int snackbar_action = 2131689930;
    public static final int snackbar_text = 2131689929;
    public static final int snap = 2131689516;
    public static final int spacer = 2131689611;

    /**
     * spirit_switch_btn is 2131689799, between status_tv (2131689798) and ripple_image_view
     * (2131689800).
     */
    public static final int spirit_switch_btn = 2131689799;

    public static final int split_action_bar = 2131689494;
    public static final int src_atop = 2131689520;
    public static final int src_in = 2131689521;
    public static final int src_over = 2131689522;
    public static final int standard = 2131689579;
    public static final int start = 2131689539;
    public static final int status_bar_latest_event_content = 2131690372;
    public static final int status_tv = 2131689798;

    /**
     * stub_notify_intercept_nosetting (2131690394) and optimal_stub (2131690395) are adjacent,
     * with lyt_guide at 2131690396 next.
     */
    public static final int stub_notify_intercept_nosetting = 2131690394;
    public static final int submenuarrow = 2131689627;
    public static final int submit_area = 2131689644;
    public static final int tabMode = 2131689504;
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


    /**
     * title (2131689609) and the text constants (text 2131690386, text2 2131689778) share no
     * numeric pattern.
     */
    public static final int title = 2131689609;
    public static final int title_part = 2131689796;
    public static final int title_template = 2131689614;
    public static final int together = 2131689586;
    public static final int toolbar = 2131689672;
    public static final int top = 2131689533;
    public static final int topPanel = 2131689613;
    public static final int touch_outside = 2131689927;
    /**
     * transitionAlpha, transitionName, transitionPosition and transitionTransform are 2131689495
     * to 2131689498 in that order.
     */
    public static final int transitionAlpha = 2131689495;
    public static final int transitionName = 2131689496;
    public static final int transitionPosition = 2131689497;
    public static final int transitionTransform = 2131689498;


    /**
     * tv_already_open (2131690043) and tv_already_open_des (2131690495) are not adjacent.
     */
    public static final int tv_already_open = 2131690043;
    public static final int tv_already_open_des = 2131690495;
    public static final int tv_content = 2131690403;
    public static final int tv_des = 2131689706;
    public static final int tv_des2 = 2131690499;
    public static final int tv_notice = 2131690430;
    public static final int tv_pkgname = 2131690421;

    /**
     * tv_super_accelearte_tips is 2131689807, right after tips_step_second, and close follows at
     * 2131689808.
     */
    public static final int tv_super_accelearte_tips = 2131689807;
    public static final int tv_time = 2131690419;
    public static final int tv_tip = 2131690404;
    public static final int tv_title = 2131689705;
    public static final int tv_title2 = 2131690498;
    public static final int tv_toast_content = 2131689867;

    /**
     * unknown is a plain id (2131689591) like any other here, not a fallback value returned when a
     * lookup fails.
     */
    public static final int unknown = 2131689591;
    public static final int up = 2131689499;
    public static final int useLogo = 2131689511;
    public static final int v_divider = 2131690422;
    public static final int v_guide = 2131690402;
    public static final int view_offset_helper = 2131689500;
    public static final int wide = 2131689580;
    public static final int withText = 2131689566;
    /**
     * wrap_content here is the id 2131689523, not a layout size, so passing it where a width or
     * height is expected would not mean wrap content.
     */
    public static final int wrap_content = 2131689523;
}
