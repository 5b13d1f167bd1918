/*
 * Mirrors R.id view ids of the result screens under the same names. A view id is shared by every
 * layout that declares it, so one constant can find views in several layouts.
 */
package com.ralrobex.color;

import com.apps.go.clean.boost.master.R;

/**
 * Fields are listed alphabetically, not grouped by layout.
 */
public class IdRes {
    public static final int action_btn = R.id.action_btn;
    public static final int ad_choices_container = R.id.ad_choices_container;
    public static final int already_open_layout = R.id.already_open_layout;
    public static final int btn_container = R.id.btn_container;
    /**
     * circularView, imageView, recycleView and rootView keep the mixed case used in the resources.
     */
    public static final int circularView = R.id.circularView;
    public static final int descrip = R.id.descrip;
    /**
     * The three fahren_ ids form a group by prefix, as do the two recommend_ ids further down.
     */
    public static final int fahren_icon = R.id.fahren_icon;
    public static final int fahren_main = R.id.fahren_main;
    public static final int fahren_title = R.id.fahren_title;
    public static final int icon_head = R.id.icon_head;
    public static final int icon_top = R.id.icon_top;
    public static final int icon_top_lay = R.id.icon_top_lay;
    public static final int imageView = R.id.imageView;
    public static final int lay_des = R.id.lay_des;
    public static final int main_layout = R.id.main_layout;
    public static final int recommend_main = R.id.recommend_main;
    public static final int recommend_text = R.id.recommend_text;
    public static final int recycleView = R.id.recycleView;
    public static final int result_card_button = R.id.result_card_button;
    public static final int result_card_icon = R.id.result_card_icon;
    public static final int rl_static = R.id.rl_static;
    public static final int rootView = R.id.rootView;
    public static final int title = R.id.title;
    public static final int tv_already_open = R.id.tv_already_open;
    public static final int tv_already_open_des = R.id.tv_already_open_des;
    public static final int tv_des = R.id.tv_des;
    /**
     * tv_des2 and tv_title2 are ids separate from tv_des and tv_title, so one layout can hold both
     * of each.
     */
    public static final int tv_des2 = R.id.tv_des2;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_title2 = R.id.tv_title2;
    public static final int tv_toast_content = R.id.tv_toast_content;
}
