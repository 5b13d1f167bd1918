/*
 * Supplies a flat table of named int constants and nothing else, with no methods, no constructor
 * logic and no mutable state. Other code reads a value by its field name. Because every field is
 * static final and set from a literal, the Java compiler copies each value into every class that
 * references it, so an edited number takes effect there only after that class is recompiled.
 * Declaration order has no runtime effect and does not follow numeric order.
 */
package com.ralrobex.spaceplus.junk;

/**
 * Declared final, so no subclass can add or hide constants. With no explicit constructor, Java
 * still supplies a public no-argument one, so new JunkViewIds() compiles and yields an object
 * holding no data; all access goes through the static fields. Reading a constant variable does not
 * trigger class initialization, so no call order or setup step is needed before using any field.
 */
public final class JunkViewIds {
    /**
     * Each field is a constant variable, so it can serve as a case label in a switch on an int.
     * Two labels with the same value in one switch fail to compile, so any constants used together
     * as labels must hold different values.
     */
    public static final int action0 = 2131690370;
    /**
     * These three share a prefix, yet their values run the other way: action_bar is 2131689633,
     * action_bar_container is 2131689632 and action_bar_root is 2131689628. Nothing about one
     * constant can be inferred from its neighbours or from name order.
     */
    public static final int action_bar = 2131689633;
    /**
     * action_bar_activity_content holds 2131689472, and action_bar_spinner on the next line holds
     * 2131689473. Adjacent values like these are not a rule of the class, so no code should step
     * from one to another by adding one.
     */
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_container = 2131689632;
    public static final int action_bar_root = 2131689628;
    public static final int action_bar_spinner = 2131689473;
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
    public static final int add = 2131689517;
    /**
     * These two fields differ only by an underscore: add_white_list holds 2131690036 and
     * add_whitelist holds 2131689872. Either spelling compiles wherever an int is expected, so
     * choosing the wrong one gives a valid but different value with no compiler error.
     * cancel_white_list further down uses the underscored form.
     */
    public static final int add_white_list = 2131690036;
    public static final int add_whitelist = 2131689872;
    /**
     * adjust_height and adjust_width hold 2131689557 and 2131689558. Nothing in this class ties
     * them together, so deriving one from the other by adding or subtracting one would break as
     * soon as either literal changed.
     */
    public static final int adjust_height = 2131689557;
    public static final int adjust_width = 2131689558;
    public static final int admob_native_install_adview = 2131690483;
    public static final int advise = 2131689845;
    public static final int alertTitle = 2131689615;
    public static final int all = 2131689546;
    public static final int already_open_layout = 2131690494;
    public static final int always = 2131689562;
    public static final int apk_date = 2131690088;
    public static final int apk_path = 2131690089;
    public static final int apk_size = 2131690086;
    public static final int apk_version = 2131690087;
    public static final int app_icon = 2131689770;
    public static final int app_name = 2131689771;
    public static final int app_num = 2131689748;
    public static final int app_sd = 2131689779;
    public static final int app_total_size = 2131689750;
    public static final int appmgr_title = 2131690028;
    public static final int arrow_layout = 2131690127;
    public static final int auto = 2131689529;
    public static final int automatic = 2131689595;
    public static final int background_view = 2131690011;
    public static final int beginning = 2131689555;
    public static final int black_view = 2131690046;
    public static final int boost_layout = 2131689879;
    public static final int boost_view = 2131689880;
    public static final int boost_view_info = 2131689823;
    /**
     * boost_view_number2 is its own constant, 2131690050, and is not derived from
     * boost_view_number at 2131689820. A trailing digit in these names carries no arithmetic
     * meaning.
     */
    public static final int boost_view_number = 2131689820;
    public static final int boost_view_number2 = 2131690050;
    public static final int boost_view_unit = 2131689821;
    public static final int bottom = 2131689530;
    public static final int box_count = 2131689592;
    public static final int btn_clean = 2131690021;
    public static final int btn_container = 2131690042;
    public static final int btn_enable_now = 2131689892;
    public static final int btn_grant = 2131690001;
    public static final int btn_move_move = 2131689757;
    public static final int btn_move_uninstall = 2131689755;
    public static final int btn_submit = 2131690096;
    /**
     * button, button1 and button2 are three independent values: 2131689593, 2131689937 and
     * 2131689938. The unsuffixed name is not an alias for button1, and dialog_button1 and
     * dialog_button2 further down are different again.
     */
    public static final int button = 2131689593;
    public static final int button1 = 2131689937;
    public static final int button2 = 2131689938;
    public static final int buttonPanel = 2131689610;
    public static final int cancel_action = 2131690371;
    public static final int cancel_button = 2131689898;
    public static final int cancel_white_list = 2131690037;
    public static final int cb_uninstall = 2131689775;
    public static final int center = 2131689534;
    public static final int center_horizontal = 2131689535;
    public static final int center_vertical = 2131689536;
    public static final int centerPanel_dotted_split_line_color = 2131690078;
    /**
     * Java names are case-sensitive, so checkBox (2131690103) and checkbox (2131689624) are
     * separate constants. A slip in capitalization compiles and silently yields the other value.
     * layout_checkBox and file_checkbox further down repeat the same split between the two
     * casings.
     */
    public static final int checkBox = 2131690103;
    public static final int checkbox = 2131689624;
    public static final int checkbox_child = 2131690117;
    public static final int checkbox_group = 2131690132;
    public static final int child_image = 2131690114;
    public static final int child_list_layout = 2131690131;
    public static final int child_size = 2131690116;
    public static final int chk_dont_ask = 2131690090;
    public static final int chronometer = 2131690379;
    public static final int circle = 2131689527;
    public static final int circularView = 2131689702;
    public static final int clean = 2131690025;
    public static final int clean_now = 2131690013;
    public static final int clean_prompt_tv = 2131690009;
    public static final int clean_root_layout = 2131690048;
    public static final int clean_value_layout = 2131689819;
    public static final int click_frame = 2131689478;
    public static final int clip_horizontal = 2131689542;
    public static final int clip_vertical = 2131689543;
    public static final int close = 2131689808;
    public static final int cloud_view = 2131689887;
    public static final int collapseActionView = 2131689563;
    public static final int com_facebook_body_frame = 2131689905;
    public static final int com_facebook_button_xout = 2131689907;
    public static final int com_facebook_device_auth_instructions = 2131689897;
    public static final int com_facebook_fragment_container = 2131689894;
    public static final int com_facebook_login_activity_progress_bar = 2131689899;
    /**
     * The numbered instruction constants with suffixes 0 to 3, plus the one ending in or, are five
     * separate fields, not an array. Code that wants to walk them by index must build its own
     * array of these values in the order it needs, because the class offers no lookup by number.
     */
    public static final int com_facebook_smart_instructions_0 = 2131689900;
    public static final int com_facebook_smart_instructions_1 = 2131689901;
    public static final int com_facebook_smart_instructions_2 = 2131689902;
    public static final int com_facebook_smart_instructions_3 = 2131689903;
    public static final int com_facebook_smart_instructions_or = 2131689904;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131689909;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131689908;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131689906;
    public static final int complete_layout_view = 2131690045;
    public static final int confirmation_code = 2131689895;
    public static final int contains = 2131690175;
    public static final int contains_layout = 2131690174;
    public static final int content = 2131689842;
    public static final int contentPanel = 2131689616;
    public static final int content_container = 2131690007;
    public static final int content_lay = 2131690163;
    public static final int current_scene = 2131689479;
    public static final int custom = 2131689622;
    public static final int customPanel = 2131689621;
    public static final int custom_view = 2131690077;
    public static final int cv_super_root = 2131689856;
    public static final int dark = 2131689581;
    public static final int date = 2131690097;
    public static final int decor_content_parent = 2131689631;
    public static final int default_activity_button = 2131689606;
    public static final int deliver = 2131689844;
    public static final int desc_layout = 2131690172;
    public static final int descrip = 2131690486;
    public static final int design_bottom_sheet = 2131689928;
    public static final int design_menu_item_action_area = 2131689935;
    public static final int design_menu_item_action_area_stub = 2131689934;
    public static final int design_menu_item_text = 2131689933;
    public static final int design_navigation_view = 2131689932;
    /**
     * The dialog_ constants are not grouped by value: dialog_button1 is 2131689791 while
     * dialog_app_cancel is 2131690038. A range test between two dialog values would therefore also
     * match unrelated fields whose values fall in between.
     */
    public static final int dialog_app_cancel = 2131690038;
    public static final int dialog_button1 = 2131689791;
    public static final int dialog_button2 = 2131689792;
    public static final int dialog_button_panel = 2131689874;
    public static final int dialog_junk_app_clean = 2131690039;
    public static final int dialog_junk_cancel = 2131690062;
    public static final int dialog_junk_clean = 2131690067;
    public static final int dialog_junk_ok = 2131690063;
    public static final int dialog_title_icon = 2131689868;
    public static final int dialog_title_right_image = 2131690084;
    public static final int dialog_title_right_text = 2131690085;
    public static final int dialog_title_text = 2131689869;
    public static final int dialog_top_panel = 2131690083;
    public static final int disableHome = 2131689505;
    public static final int display_always = 2131689596;
    public static final int edit_query = 2131689635;
    public static final int end = 2131689537;
    public static final int end_padder = 2131690387;
    public static final int enterAlways = 2131689512;
    public static final int enterAlwaysCollapsed = 2131689513;
    public static final int exitUntilCollapsed = 2131689514;
    public static final int expand_activities_button = 2131689604;
    public static final int expandable_state = 2131690120;
    public static final int expanded_menu = 2131689623;
    public static final int extra_info = 2131690051;
    public static final int fab_expand_menu_button = 2131689480;
    public static final int fab_label = 2131689481;
    public static final int fade_in = 2131689547;
    public static final int fade_in_out = 2131689548;
    public static final int fade_out = 2131689549;
    public static final int fahren_arrow = 2131690493;
    public static final int fahren_icon = 2131690491;
    public static final int fahren_main = 2131690490;
    public static final int fahren_title = 2131690492;
    public static final int fail_click = 2131690161;
    public static final int fail_suggest = 2131690160;
    public static final int fail_tips = 2131690159;
    public static final int file_checkbox = 2131690107;
    public static final int file_count = 2131690112;
    public static final int file_image = 2131690106;
    public static final int file_listview = 2131690024;
    public static final int file_moditydate = 2131690111;
    public static final int file_name = 2131690109;
    public static final int file_path_tab = 2131690023;
    public static final int file_rlt = 2131690105;
    public static final int file_size = 2131690110;
    public static final int fill = 2131689544;
    public static final int fill_horizontal = 2131689545;
    public static final int fill_vertical = 2131689538;
    public static final int fixed = 2131689583;
    public static final int folder_icon = 2131690177;
    public static final int force_stop = 2131689873;
    public static final int groupIcon = 2131690118;
    public static final int groupName = 2131690119;
    public static final int groupSize = 2131690121;
    public static final int group_layouttransition_backup = 2131689482;
    /**
     * The history_child_, history_head_ and history_parent_ constants come in parallel names, such
     * as history_head_date_tv at 2131690142 and history_parent_date_tv at 2131690144. Swapping
     * head for parent compiles but selects a different int.
     */
    public static final int history_child_app_cache_tv = 2131690141;
    public static final int history_child_app_name_tv = 2131690140;
    public static final int history_child_img = 2131690139;
    public static final int history_child_line = 2131690138;
    public static final int history_head_date_tv = 2131690142;
    public static final int history_head_month_year_tv = 2131690143;
    public static final int history_parent_Timeline = 2131690146;
    public static final int history_parent_date_tv = 2131690144;
    public static final int history_parent_expend_img = 2131690149;
    public static final int history_parent_month_year_tv = 2131690145;
    public static final int history_parent_top10_cache_tv = 2131690148;
    public static final int history_parent_top10_tv = 2131690147;
    public static final int history_recyclerview = 2131690002;
    public static final int home = 2131689483;
    public static final int homeAsUp = 2131689506;
    public static final int horizontalScrollView = 2131690074;
    public static final int icon = 2131689608;
    public static final int icon_gather_view = 2131689881;
    public static final int icon_group = 2131690384;
    public static final int icon_head = 2131690485;
    public static final int icon_only = 2131689578;
    public static final int icon_top = 2131690484;
    public static final int icon_top_lay = 2131690489;
    public static final int icon_view = 2131690167;
    public static final int id_junk_clean_group_item = 2131689484;
    public static final int ifRoom = 2131689564;
    /**
     * image (2131689605) and imageView (2131689703) are distinct, as are icon and icon_view
     * nearby. A shorter name is never a shorthand for a longer one in this class.
     */
    public static final int image = 2131689605;
    public static final int imageView = 2131689703;
    public static final int image_half = 2131690130;
    public static final int image_loading = 2131689812;
    public static final int img_bg_white = 2131690162;
    public static final int img_clean_app_icon = 2131690081;
    public static final int img_hand = 2131690164;
    public static final int img_junkIcon = 2131690098;
    public static final int img_rectangle = 2131690165;
    public static final int img_switch = 2131690166;
    public static final int img_toast_icon = 2131689866;
    public static final int include_file_num = 2131690035;
    public static final int indicator_first = 2131689802;
    public static final int indicator_view = 2131689801;
    public static final int info = 2131690380;
    public static final int inline = 2131689594;
    public static final int item_header = 2131690015;
    public static final int item_touch_helper_previous_elevation = 2131689485;
    public static final int iv_arrow = 2131690005;
    public static final int iv_check = 2131690151;
    public static final int iv_depth_clean_icon = 2131690123;
    public static final int iv_file_type = 2131690134;
    public static final int iv_ignore = 2131690054;
    public static final int iv_magnifier = 2131690093;
    public static final int iv_phone = 2131690091;
    /**
     * junkName (2131690115) is separate from tv_junkName (2131690099) further down and from
     * img_junkIcon (2131690098). The tv_ and img_ prefixes are part of each name, not modifiers
     * applied to one shared value.
     */
    public static final int junkName = 2131690115;
    public static final int junkSug = 2131690129;
    public static final int junk_app_name_title = 2131690032;
    public static final int junk_app_size = 2131690034;
    public static final int junk_cancel = 2131690171;
    public static final int junk_child_relative = 2131690113;
    public static final int junk_dialog_finish = 2131690040;
    public static final int junk_dialog_path = 2131690066;
    public static final int junk_dialog_size = 2131690065;
    public static final int junk_dialog_title_text = 2131690060;
    public static final int junk_size = 2131690064;
    public static final int junk_suggest_text = 2131690033;
    public static final int junk_suggest_tip = 2131690061;
    public static final int junk_yes = 2131690170;
    public static final int large = 2131689598;
    /**
     * lay_des (2131689704) and lay_des2 (2131690497) sit far apart in value even though their
     * names differ by one digit. tv_des, tv_des2 and tv_desc below follow the same pattern with
     * unrelated numbers.
     */
    public static final int lay_des = 2131689704;
    public static final int lay_des2 = 2131690497;
    public static final int lay_filepath = 2131690022;
    public static final int lay_uninstall_and_move = 2131689754;
    public static final int layer_1 = 2131689882;
    public static final int layout = 2131689865;
    public static final int layout_check = 2131690150;
    public static final int layout_checkBox = 2131690102;
    public static final int layout_clip = 2131690059;
    public static final int layout_confirm = 2131690052;
    public static final int layout_container = 2131690031;
    public static final int layout_file = 2131690058;
    public static final int layout_file_details = 2131690108;
    public static final int layout_ignore = 2131690053;
    public static final int layout_item = 2131690133;
    public static final int layout_magnifier = 2131690092;
    public static final int layout_success = 2131690057;
    public static final int layout_super_acc = 2131689857;
    public static final int left = 2131689531;
    public static final int light = 2131689582;
    public static final int line1 = 2131689696;
    public static final int line3 = 2131690385;
    public static final int listMode = 2131689502;
    public static final int list_item = 2131689607;
    public static final int list_layout = 2131690012;
    public static final int ll_junk_advanced = 2131690003;
    public static final int logo1 = 2131690072;
    public static final int lyt_imageview = 2131690047;
    public static final int main_layout = 2131690500;
    public static final int margin_right = 2131690180;
    public static final int media_actions = 2131690373;
    public static final int mem_des = 2131689871;
    public static final int mem_details = 2131690169;
    public static final int menu_text = 2131689780;
    /**
     * message2 holds 2131690075, one less than message at 2131690076. A numeric suffix says
     * nothing about which value is larger.
     */
    public static final int message = 2131690076;
    public static final int message2 = 2131690075;
    public static final int messenger_send_button = 2131690360;
    public static final int middle = 2131689556;
    public static final int mini = 2131689550;
    public static final int mode_in = 2131689587;
    public static final int mode_out = 2131689588;
    public static final int multiply = 2131689518;
    public static final int name = 2131690173;
    public static final int navigation_header_container = 2131689931;
    public static final int network_img = 2131690158;
    public static final int never = 2131689565;
    public static final int never_display = 2131689597;
    public static final int none = 2131689507;
    public static final int normal = 2131689503;
    public static final int notification_background = 2131690382;
    public static final int notification_main_column = 2131690376;
    public static final int notification_main_column_container = 2131690375;
    public static final int open_graph = 2131689589;
    public static final int other_layout = 2131690008;
    public static final int over_scroll_layout = 2131690029;
    public static final int overlay_layout_params_backup = 2131689486;
    public static final int page = 2131689590;
    public static final int panel_import = 2131690017;
    public static final int parallax = 2131689540;
    public static final int parentMatrix = 2131689487;
    public static final int parentPanel = 2131689612;
    public static final int permission_guide_view = 2131689795;
    public static final int pin = 2131689541;
    public static final int process_icon = 2131689875;
    public static final int process_name = 2131689878;
    public static final int process_size = 2131689876;
    public static final int process_tip = 2131689870;
    public static final int progress = 2131690080;
    public static final int progress_bar = 2131689896;
    public static final int progress_circular = 2131689488;
    public static final int progress_horizontal = 2131689489;
    public static final int progress_number = 2131690079;
    public static final int progress_prompt = 2131689885;
    public static final int radio = 2131689626;
    public static final int recommend_main = 2131690502;
    public static final int recommend_text = 2131690503;
    public static final int rect = 2131689528;
    /**
     * recycleView (2131689686) and recyclerView (2131689700) differ by two letters. The
     * recycler_view_ fields a few lines down are a third spelling with their own values, so each
     * spelling must be matched exactly to get the intended int.
     */
    public static final int recycleView = 2131689686;
    public static final int recyclerView = 2131689700;
    public static final int recycler_view_depth_clean = 2131690019;
    public static final int recycler_view_residual = 2131690027;
    public static final int recycler_view_uninstall_app = 2131690030;
    /**
     * result_card_button holds 2131690504, which leaves 15793143 below Integer.MAX_VALUE of
     * 2147483647. Any new literal above that limit is a compile error, because a decimal int
     * literal cannot exceed it.
     */
    public static final int result_card_button = 2131690504;
    public static final int result_card_icon = 2131690501;
    public static final int reveal_1 = 2131690006;
    public static final int right = 2131689532;
    public static final int right_icon = 2131690381;
    public static final int right_side = 2131690377;
    public static final int ripple_image_view = 2131689800;
    public static final int rl_depth_clean_icon = 2131690122;
    public static final int rl_static = 2131690496;
    public static final int rocket_button = 2131689888;
    public static final int rocket_fire = 2131689889;
    public static final int rocket_fire2 = 2131689890;
    public static final int rocket_layout = 2131689884;
    public static final int rocket_view = 2131689891;
    /**
     * rootView (2131690041), root_layout (2131689668) and root_view (2131689794) are three
     * separate constants whose names differ only in casing and separators. The compiler cannot
     * catch a mix-up between them.
     */
    public static final int rootView = 2131690041;
    public static final int root_layout = 2131689668;
    public static final int root_view = 2131689794;
    public static final int scaleregion = 2131689877;
    public static final int scan_progress = 2131690010;
    public static final int scan_view = 2131690049;
    public static final int scene_layoutid_cache = 2131689490;
    public static final int screen = 2131689519;
    public static final int scroll = 2131689515;
    /**
     * scrollIndicatorDown (2131689620) is declared before scrollIndicatorUp (2131689617) even
     * though its value is higher. The declaration order follows the names, not the numbers.
     */
    public static final int scrollIndicatorDown = 2131689620;
    public static final int scrollIndicatorUp = 2131689617;
    /**
     * scrollView (2131689618) and scrollView2 (2131690073) differ by more than four hundred
     * thousand. The 2 suffix does not mark a value computed from the first.
     */
    public static final int scrollView = 2131689618;
    public static final int scrollView2 = 2131690073;
    public static final int scroll_part = 2131689797;
    public static final int scrollable = 2131689584;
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
    public static final int showCustom = 2131689508;
    public static final int showHome = 2131689509;
    public static final int showTitle = 2131689510;
    public static final int size = 2131689784;
    public static final int size_prompt = 2131689749;
    public static final int small = 2131689599;
    public static final int snackbar_action = 2131689930;
    public static final int snackbar_text = 2131689929;
    public static final int snap = 2131689516;
    public static final int space_ass = 2131689883;
    public static final int spacer = 2131689611;
    public static final int spirit_switch_btn = 2131689799;
    public static final int split_action_bar = 2131689494;
    /**
     * src_atop, src_in and src_over are plain ints with consecutive values 2131689520 to
     * 2131689522. They carry no enum type, so the compiler will accept any int where one of them
     * is expected, including values from other fields.
     */
    public static final int src_atop = 2131689520;
    public static final int src_in = 2131689521;
    public static final int src_over = 2131689522;
    public static final int standard = 2131689579;
    public static final int start = 2131689539;
    public static final int status_bar_latest_event_content = 2131690372;
    public static final int status_tv = 2131689798;
    public static final int sticky_observable_expandable_listView = 2131690014;
    public static final int stop_rocket_btn = 2131689886;
    public static final int stub_clean_flame = 2131690018;
    public static final int stub_content = 2131690155;
    public static final int stub_fail = 2131690157;
    public static final int stub_import = 2131690016;
    public static final int stub_progress = 2131690156;
    public static final int submenuarrow = 2131689627;
    public static final int submit_area = 2131689644;
    public static final int super_acc_icon = 2131689858;
    public static final int system_app_count_tv = 2131690168;
    public static final int tabMode = 2131689504;
    /**
     * text (2131690386) is unrelated to text1 (2131689777) and text2 (2131689778). Those two
     * happen to be adjacent, and text lies elsewhere in the range.
     */
    public static final int text = 2131690386;
    public static final int text1 = 2131689777;
    public static final int text2 = 2131689778;
    public static final int textSpacerNoButtons = 2131689619;
    public static final int text_input_password_toggle = 2131689936;
    public static final int text_lay = 2131689776;
    public static final int time = 2131690378;
    public static final int tip_view_bg = 2131690179;
    public static final int tip_view_content = 2131690181;
    public static final int tips_step_first = 2131689805;
    public static final int tips_step_second = 2131689806;
    /**
     * title (2131689609), tv_title (2131689705) and tv_title2 (2131690498) are three unrelated
     * values. Code that switches on them must list each one it means to handle.
     */
    public static final int title = 2131689609;
    public static final int title_part = 2131689796;
    public static final int title_template = 2131689614;
    public static final int together = 2131689586;
    public static final int toolbar = 2131689672;
    public static final int top = 2131689533;
    public static final int topPanel = 2131689613;
    public static final int top_layout = 2131689659;
    public static final int touch_outside = 2131689927;
    public static final int transitionAlpha = 2131689495;
    public static final int transitionName = 2131689496;
    public static final int transitionPosition = 2131689497;
    public static final int transitionTransform = 2131689498;
    public static final int tv_already_open = 2131690043;
    public static final int tv_already_open_des = 2131690495;
    public static final int tv_audio = 2131690069;
    public static final int tv_cancel = 2131690055;
    public static final int tv_clean_dialog_content = 2131690082;
    public static final int tv_confirm = 2131690056;
    public static final int tv_count = 2131690152;
    public static final int tv_depth_clean_junk_size = 2131690020;
    public static final int tv_depth_clean_sort_junk_size = 2131690124;
    public static final int tv_depth_clean_sort_name = 2131690125;
    public static final int tv_depth_clean_up = 2131690004;
    public static final int tv_des = 2131689706;
    public static final int tv_des2 = 2131690499;
    /**
     * tv_desc (2131689832) and tv_des (2131689706) differ by one letter. Both are valid ints, so
     * autocompletion slips between them compile without complaint.
     */
    public static final int tv_desc = 2131689832;
    public static final int tv_empty = 2131690104;
    public static final int tv_empty_view = 2131689673;
    public static final int tv_file = 2131690071;
    public static final int tv_file_name = 2131690135;
    public static final int tv_file_size = 2131690137;
    public static final int tv_file_type = 2131690136;
    public static final int tv_junkName = 2131690099;
    public static final int tv_junkSize = 2131690100;
    public static final int tv_junkType = 2131690101;
    public static final int tv_junk_advanced_description = 2131690126;
    public static final int tv_junk_advanced_reminder = 2131690026;
    public static final int tv_open = 2131690044;
    public static final int tv_path = 2131690000;
    public static final int tv_size = 2131690153;
    /**
     * tv_super_accelearte_tips (2131689807) and tv_super_acc_tip (2131689893) are separate fields.
     * Each must be written exactly as declared, because the compiler rejects any other spelling as
     * an unknown name.
     */
    public static final int tv_super_accelearte_tips = 2131689807;
    public static final int tv_super_acc_tip = 2131689893;
    public static final int tv_text = 2131690068;
    public static final int tv_title = 2131689705;
    public static final int tv_title2 = 2131690498;
    public static final int tv_toast_content = 2131689867;
    /**
     * tv_totalSize_number (2131690094) and tv_totalSize_unit (2131690095) are paired by name and
     * happen to be adjacent in value. Nothing in the class enforces that adjacency.
     */
    public static final int tv_totalSize_number = 2131690094;
    public static final int tv_totalSize_unit = 2131690095;
    public static final int tv_video = 2131690070;
    public static final int tv_view = 2131690178;
    public static final int unknown = 2131689591;
    public static final int up = 2131689499;
    public static final int useLogo = 2131689511;
    public static final int view = 2131690176;
    public static final int view_cleananima = 2131690154;
    public static final int view_divider = 2131690128;
    public static final int view_offset_helper = 2131689500;
    public static final int wide = 2131689580;
    public static final int withText = 2131689566;
    /**
     * Outside this class the field is written JunkViewIds.wrap_content. Static-importing this
     * class on demand together with another type that declares a field of the same name makes an
     * unqualified use ambiguous, and the compiler rejects it.
     */
    public static final int wrap_content = 2131689523;
}
