/*
 * Collects int identifiers for views used by the boost module as public static final fields,
 * listed alphabetically, with no methods and no mutable state. Fields given a value in their
 * declaration are compile-time constants, and any class that reads them copies the number into
 * itself. The remaining blank finals each receive their one value in the static block at the end,
 * so reading any of them loads and initializes this class first. The static block assigns those 60
 * fields in the same order they are declared, which makes it easy to match each blank final to its
 * single assignment.
 */
package com.ralrobex.spaceplus.boost;

/**
 * 本类容纳的是boost模块下面的视图资源id
 */

public final class BoostViewIds {
    /**
     * Declared with its value inline, so this and every other field with an initializer in its
     * declaration is a constant variable. A class that reads BoostViewIds.action0 has 2131690370
     * written into its own bytecode, and changing the number here has no effect on that class
     * until it is recompiled too.
     */
    public static final int action0 = 2131690370;
    public static final int action_bar = 2131689633;
    /**
     * Because its value is known at compile time, this field can serve as a switch case label, for
     * example case BoostViewIds.action_bar_activity_content, which matches 2131689472.
     */
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_container = 2131689632;
    public static final int action_bar_root = 2131689628;
    public static final int action_bar_spinner = 2131689473;
    public static final int action_bar_subtitle = 2131689601;
    public static final int action_bar_title = 2131689600;
    /**
     * Blank final whose only value, 2131690552, is set in the static block. It is not a constant
     * expression, so writing case BoostViewIds.action_boost_add_white_list in a switch does not
     * compile, and callers have to compare it in an if/else instead.
     */
    public static final int action_boost_add_white_list;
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
    public static final int ad_choices_container = 2131690488;
    /**
     * add (2131689517) and add_whitelist (2131689872) share a prefix but hold different ids, so
     * picking one for the other silently gives a different number.
     */
    public static final int add = 2131689517;
    public static final int add_whitelist = 2131689872;
    public static final int adjust_height = 2131689557;
    public static final int adjust_width = 2131689558;
    public static final int admob_native_install_adview = 2131690483;
    /**
     * Like every field declared here without an initializer, advise must be assigned exactly once
     * in the static block. Removing its line there makes the class fail to compile; it does not
     * leave the field at 0.
     */
    public static final int advise;
    public static final int alertTitle = 2131689615;
    public static final int all = 2131689546;
    public static final int already_open_layout = 2131690494;
    public static final int always = 2131689562;
    /**
     * Reading app_icon, or any other blank final, from another class initializes this class first,
     * which runs the whole static block. Reading an inline constant such as auto never causes
     * that.
     */
    public static final int app_icon;
    public static final int app_name;
    public static final int auto = 2131689529;
    public static final int automatic = 2131689595;
    public static final int beginning = 2131689555;
    public static final int bg_view;
    public static final int boost_add_white_list_tv;
    public static final int boost_btn;
    public static final int boost_btn_lay;
    /**
     * boost_layout (2131689879) is an inline constant, while neighbours such as boost_btn and
     * boost_root are blank finals. Only the inline fields can appear as case labels in a switch.
     */
    public static final int boost_layout = 2131689879;
    public static final int boost_list_text_three_lay;
    public static final int boost_list_text_two_lay;
    public static final int boost_right_release;
    public static final int boost_root;
    public static final int boost_shortcut_added;
    /**
     * boost_view holds 2131689880 and is separate from the blank finals boost_view_info,
     * boost_view_number and boost_view_unit, which the static block sets to 2131689823, 2131689820
     * and 2131689821.
     */
    public static final int boost_view = 2131689880;
    public static final int boost_view_info;
    public static final int boost_view_number;
    public static final int boost_view_unit;
    public static final int bottom = 2131689530;
    public static final int box_count = 2131689592;
    public static final int btn_container = 2131690042;
    /**
     * btn_enable_now and btn_enable_now2 get different values in the static block, 2131689892 and
     * 2131689859. The 2 suffix marks a separate id, not an alias.
     */
    public static final int btn_enable_now;
    public static final int btn_enable_now2;
    public static final int button = 2131689593;
    public static final int buttonPanel = 2131689610;
    public static final int cancel_action = 2131690371;
    public static final int cancel_button = 2131689898;
    public static final int center = 2131689534;
    public static final int center_horizontal = 2131689535;
    public static final int center_vertical = 2131689536;
    public static final int checkbox = 2131689624;
    public static final int child_num;
    public static final int chronometer = 2131690379;
    public static final int circle = 2131689527;
    public static final int circularView = 2131689702;
    public static final int clean_complete;
    public static final int clean_value_layout = 2131689819;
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
    public static final int com_facebook_smart_instructions_0 = 2131689900;
    public static final int com_facebook_smart_instructions_1 = 2131689901;
    public static final int com_facebook_smart_instructions_2 = 2131689902;
    public static final int com_facebook_smart_instructions_3 = 2131689903;
    public static final int com_facebook_smart_instructions_or = 2131689904;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131689909;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131689908;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131689906;
    public static final int confirmation_code = 2131689895;
    public static final int content = 2131689842;
    public static final int contentPanel = 2131689616;
    public static final int content_lay = 2131690163;
    public static final int current_scene = 2131689479;
    public static final int custom = 2131689622;
    public static final int customPanel = 2131689621;
    public static final int custom_loading_frame;
    public static final int cv_super_root;
    public static final int dark = 2131689581;
    public static final int dashView_view_linear;
    public static final int decor_content_parent = 2131689631;
    public static final int default_activity_button = 2131689606;
    public static final int deliver = 2131689844;
    public static final int descrip = 2131690486;
    public static final int design_bottom_sheet = 2131689928;
    public static final int design_menu_item_action_area = 2131689935;
    public static final int design_menu_item_action_area_stub = 2131689934;
    public static final int design_menu_item_text = 2131689933;
    public static final int design_navigation_view = 2131689932;
    /**
     * dialog_button1 and dialog_button2 happen to be consecutive (2131689791, 2131689792), but
     * nothing here derives one id from another, so each must be referenced by its own name, never
     * by adding 1.
     */
    public static final int dialog_button1 = 2131689791;
    public static final int dialog_button2 = 2131689792;
    public static final int dialog_button_panel = 2131689874;
    public static final int dialog_title_icon = 2131689868;
    public static final int dialog_title_text = 2131689869;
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
    public static final int fade_in = 2131689547;
    public static final int fade_in_out = 2131689548;
    public static final int fade_out = 2131689549;
    public static final int fahren_arrow = 2131690493;
    public static final int fahren_icon = 2131690491;
    public static final int fahren_main = 2131690490;
    public static final int fahren_title = 2131690492;
    public static final int fill = 2131689544;
    public static final int fill_horizontal = 2131689545;
    public static final int fill_vertical = 2131689538;
    public static final int fixed = 2131689583;
    /**
     * float_super_recommand is a blank final set to 2131689829 in the static block, so its
     * spelling as declared is the one callers must use.
     */
    public static final int float_super_recommand;
    public static final int force_stop = 2131689873;
    public static final int group_layouttransition_backup = 2131689482;
    public static final int home = 2131689483;
    public static final int homeAsUp = 2131689506;
    public static final int icon = 2131689608;
    public static final int icon_gather_view = 2131689881;
    public static final int icon_group = 2131690384;
    public static final int icon_head = 2131690485;
    /**
     * icon (2131689608) and icon_iv (2131689852) are different ids. Only icon can be a switch case
     * label, because icon_iv is set in the static block.
     */
    public static final int icon_iv;
    public static final int icon_only = 2131689578;
    public static final int icon_top = 2131690484;
    public static final int icon_top_lay = 2131690489;
    public static final int ifRoom = 2131689564;
    public static final int image = 2131689605;
    public static final int imageView = 2131689703;
    public static final int image_add;
    public static final int image_loading;
    public static final int img_toast_icon = 2131689866;
    public static final int indicator_first = 2131689802;
    public static final int indicator_view = 2131689801;
    public static final int info = 2131690380;
    public static final int inline = 2131689594;
    public static final int intercept_lay;
    public static final int item_touch_helper_previous_elevation = 2131689485;
    public static final int iv_delete;
    public static final int iv_super_acc_guide;
    public static final int large = 2131689598;
    public static final int lay_des = 2131689704;
    public static final int lay_des2 = 2131690497;
    public static final int layer_1 = 2131689882;
    /**
     * layout, layout_dim and layout_recommand are blank finals, while layout_super_acc is inline.
     * Moving a value between a declaration and the static block changes whether other classes copy
     * the number at compile time or read it when they run.
     */
    public static final int layout;
    public static final int layout_dim;
    public static final int layout_recommand;
    public static final int layout_super_acc = 2131689857;
    public static final int left = 2131689531;
    public static final int light = 2131689582;
    public static final int line1 = 2131689696;
    public static final int line3 = 2131690385;
    /**
     * list (2131689835), list_item (2131689607) and list_view (2131689810) are three separate ids,
     * and listMode is a fourth, unrelated constant.
     */
    public static final int list;
    public static final int listMode = 2131689502;
    public static final int list_item = 2131689607;
    public static final int list_view;
    public static final int main_layout = 2131690500;
    public static final int media_actions = 2131690373;
    public static final int mem_des = 2131689871;
    /**
     * menu_action_more sits among the view ids and is assigned 2131690548 in the static block,
     * next to action_boost_add_white_list at 2131690552.
     */
    public static final int menu_action_more;
    public static final int messenger_send_button = 2131690360;
    public static final int middle = 2131689556;
    public static final int mini = 2131689550;
    public static final int mode_in = 2131689587;
    public static final int mode_out = 2131689588;
    public static final int more_red_point;
    public static final int multiply = 2131689518;
    public static final int navigation_header_container = 2131689931;
    public static final int never = 2131689565;
    public static final int never_display = 2131689597;
    public static final int none = 2131689507;
    public static final int normal = 2131689503;
    public static final int nothing_can_add_tv;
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
    public static final int pro;
    public static final int process_icon = 2131689875;
    public static final int process_name = 2131689878;
    public static final int process_size = 2131689876;
    public static final int process_tip = 2131689870;
    public static final int progress_bar = 2131689896;
    public static final int progress_circular = 2131689488;
    public static final int progress_horizontal = 2131689489;
    public static final int progress_prompt = 2131689885;
    public static final int radio = 2131689626;
    public static final int recommend_main = 2131690502;
    public static final int recommend_text = 2131690503;
    public static final int rect = 2131689528;
    /**
     * recycleView (2131689686, inline) and recyclerView (2131689700, set in the static block)
     * differ by two letters but hold different ids. Only recycleView is a compile-time constant.
     */
    public static final int recycleView = 2131689686;
    public static final int recyclerView;
    public static final int recyclerViewLayout;
    public static final int remove_iv;
    public static final int result_card_button = 2131690504;
    public static final int result_card_icon = 2131690501;
    public static final int right = 2131689532;
    public static final int right_icon = 2131690381;
    public static final int right_side = 2131690377;
    public static final int ripple_image_view = 2131689800;
    public static final int rl_static = 2131690496;
    public static final int rocket = 2131689861;
    public static final int rocket_anim_view;
    public static final int rocket_button = 2131689888;
    /**
     * rocket_fire (2131689889) and rocket_fire2 (2131689890) are distinct inline constants.
     * rocket_anim_view is the only rocket_ field assigned in the static block.
     */
    public static final int rocket_fire = 2131689889;
    public static final int rocket_fire2 = 2131689890;
    public static final int rocket_layout = 2131689884;
    public static final int rocket_view = 2131689891;
    /**
     * rootView (2131690041), root_layout (2131689668) and root_view (2131689794) are three
     * distinct ids despite their similar names. Choosing by spelling alone yields a different
     * number.
     */
    public static final int rootView = 2131690041;
    public static final int root_layout;
    public static final int root_view = 2131689794;
    public static final int scaleregion = 2131689877;
    public static final int scene_layoutid_cache = 2131689490;
    public static final int screen = 2131689519;
    public static final int scroll = 2131689515;
    public static final int scrollIndicatorDown = 2131689620;
    public static final int scrollIndicatorUp = 2131689617;
    public static final int scrollView = 2131689618;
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
    public static final int small = 2131689599;
    public static final int snackbar_action = 2131689930;
    public static final int snackbar_text = 2131689929;
    public static final int snap = 2131689516;
    public static final int space_ass = 2131689883;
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
    public static final int stop_rocket_btn = 2131689886;
    public static final int submenuarrow = 2131689627;
    /**
     * submit is a blank final (2131689863) and submit_area is an inline constant (2131689644).
     * They are unrelated ids, and only submit_area can appear in a case label.
     */
    public static final int submit;
    public static final int submit_area = 2131689644;
    public static final int super_acc_icon = 2131689858;
    public static final int super_accelerate_red_point;
    public static final int tabMode = 2131689504;
    /**
     * text is 2131690386 and text2 is 2131689778, so a numeric suffix does not mean a neighbouring
     * value. Each id has to be taken from its own field.
     */
    public static final int text = 2131690386;
    public static final int text2 = 2131689778;
    public static final int textSpacerNoButtons = 2131689619;
    public static final int text_input_password_toggle = 2131689936;
    public static final int time = 2131690378;
    /**
     * Every tips_ field is a blank final assigned in the static block, except tips_step_first and
     * tips_step_second, which are inline with 2131689805 and 2131689806.
     */
    public static final int tips;
    public static final int tips_close;
    public static final int tips_rocket;
    public static final int tips_rocket_window;
    public static final int tips_step_first = 2131689805;
    public static final int tips_step_second = 2131689806;
    public static final int tips_tick;
    public static final int tips_title;
    /**
     * title (2131689609, set in the static block) is distinct from tv_title (2131689705) and
     * tv_title2 (2131690498), which are both inline.
     */
    public static final int title;
    public static final int title_part = 2131689796;
    public static final int title_template = 2131689614;
    public static final int together = 2131689586;
    public static final int toolbar = 2131689672;
    public static final int top = 2131689533;
    public static final int topPanel = 2131689613;
    public static final int top_content;
    public static final int touch_outside = 2131689927;
    public static final int transitionAlpha = 2131689495;
    public static final int transitionName = 2131689496;
    public static final int transitionPosition = 2131689497;
    public static final int transitionTransform = 2131689498;
    public static final int tv_already_open = 2131690043;
    public static final int tv_already_open_des = 2131690495;
    /**
     * tv_des (2131689706) and tv_des2 (2131690499) are inline constants, while tv_desc
     * (2131689832) is a blank final. These three names refer to three different ids.
     */
    public static final int tv_des = 2131689706;
    public static final int tv_des2 = 2131690499;
    public static final int tv_desc;
    public static final int tv_super_acc_tip;
    public static final int tv_super_acc_tip2;
    /**
     * tv_super_accelearte_tips (2131689807, inline) is separate from tv_super_acc_tip (2131689893)
     * and tv_super_acc_tip2 (2131689860), which are both set in the static block.
     */
    public static final int tv_super_accelearte_tips = 2131689807;
    public static final int tv_title = 2131689705;
    public static final int tv_title2 = 2131690498;
    public static final int tv_toast_content;
    public static final int unknown = 2131689591;
    public static final int up = 2131689499;
    public static final int useLogo = 2131689511;
    public static final int view_offset_helper = 2131689500;
    /**
     * white_list_text_one and white_list_text_two are blank finals set to 2131689846 and
     * 2131689849. boost_list_text_two_lay and boost_list_text_three_lay are separate ids at
     * 2131689847 and 2131689850.
     */
    public static final int white_list_text_one;
    public static final int white_list_text_two;
    public static final int wide = 2131689580;
    public static final int withText = 2131689566;
    /**
     * Last declaration. Constant variables like this one already hold their values before the
     * static block below runs, so code inside that block could read them safely if it ever needed
     * to.
     */
    public static final int wrap_content = 2131689523;

    static {
        // Runs once, when the class is first initialized, for example on the first read of any
        // blank final. Each of the 60 blank finals is assigned here exactly once; omitting one, or
        // assigning one twice, fails compilation under Java's definite-assignment rules for static
        // finals.
        action_boost_add_white_list = 2131690552;
        advise = 2131689845;
        app_icon = 2131689770;
        app_name = 2131689771;
        bg_view = 2131689837;
        boost_add_white_list_tv = 2131689836;
        boost_btn = 2131689825;
        boost_btn_lay = 2131689824;
        boost_list_text_three_lay = 2131689850;
        boost_list_text_two_lay = 2131689847;
        boost_right_release = 2131689822;
        boost_root = 2131689816;
        boost_shortcut_added = 2131689851;
        boost_view_info = 2131689823;
        boost_view_number = 2131689820;
        boost_view_unit = 2131689821;
        btn_enable_now = 2131689892;
        btn_enable_now2 = 2131689859;
        child_num = 2131689855;
        clean_complete = 2131689827;
        custom_loading_frame = 2131689811;
        cv_super_root = 2131689856;
        // No assignment here reads another field, so their order does not affect the results. The
        // block follows the declaration order only so that each line can be matched to its field.
        dashView_view_linear = 2131689818;
        float_super_recommand = 2131689829;
        icon_iv = 2131689852;
        image_add = 2131689843;
        image_loading = 2131689812;
        intercept_lay = 2131689814;
        iv_delete = 2131689833;
        iv_super_acc_guide = 2131689834;
        layout = 2131689865;
        layout_dim = 2131689830;
        layout_recommand = 2131689831;
        list = 2131689835;
        list_view = 2131689810;
        // Although it sits among the view fields, menu_action_more is assigned here like the
        // others, and its value is read when the program runs rather than copied into callers.
        menu_action_more = 2131690548;
        more_red_point = 2131689815;
        nothing_can_add_tv = 2131689813;
        pro = 2131689854;
        recyclerView = 2131689700;
        recyclerViewLayout = 2131689826;
        remove_iv = 2131689853;
        rocket_anim_view = 2131689828;
        root_layout = 2131689668;
        submit = 2131689863;
        super_accelerate_red_point = 2131689848;
        tips = 2131689838;
        tips_close = 2131689864;
        tips_rocket = 2131689839;
        tips_rocket_window = 2131689840;
        tips_tick = 2131689841;
        tips_title = 2131689862;
        // title is the only blank final without an underscore or a prefix; its value is kept
        // distinct from the title_part and title_template constants declared above.
        title = 2131689609;
        top_content = 2131689817;
        tv_desc = 2131689832;
        tv_super_acc_tip = 2131689893;
        tv_super_acc_tip2 = 2131689860;
        tv_toast_content = 2131689867;
        white_list_text_one = 2131689846;
        // After this last assignment, every blank final holds its value. Any new blank final
        // declared above needs its own line in this block.
        white_list_text_two = 2131689849;
    }
}
