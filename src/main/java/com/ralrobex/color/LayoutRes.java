/*
 * Mirrors R.layout ids of the result screens under the same names.
 */
package com.ralrobex.color;

import com.apps.go.clean.boost.master.R;

/**
 * ad1 and ad2 each have four layouts (content, default, fb and install), eight ids in all that a
 * caller chooses between. The other entries are single layouts.
 */
public class LayoutRes {
    public static final int result_boost_toast_view = R.layout.result_boost_toast_view;
    public static final int result_fragment_complete = R.layout.result_fragment_complete;
    public static final int result_item_ad1_content = R.layout.result_item_ad1_content;
    public static final int result_item_ad1_default = R.layout.result_item_ad1_default;
    public static final int result_item_ad1_fb = R.layout.result_item_ad1_fb;
    public static final int result_item_ad1_install = R.layout.result_item_ad1_install;
    public static final int result_item_ad2_content = R.layout.result_item_ad2_content;
    public static final int result_item_ad2_default = R.layout.result_item_ad2_default;
    public static final int result_item_ad2_fb = R.layout.result_item_ad2_fb;
    public static final int result_item_ad2_install = R.layout.result_item_ad2_install;
    public static final int result_item_recommend_fahren = R.layout.result_item_recommend_fahren;
    public static final int result_lay_clean_complete_head = R.layout.result_lay_clean_complete_head;
    /**
     * result_recommend_card and result_recommend_card_for_setting are two distinct layouts with
     * distinct ids.
     */
    public static final int result_recommend_card = R.layout.result_recommend_card;
    public static final int result_recommend_card_for_setting = R.layout.result_recommend_card_for_setting;
}
