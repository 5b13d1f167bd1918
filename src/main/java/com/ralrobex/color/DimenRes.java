/*
 * Mirrors R.dimen ids of the result screens under the same names. Each field is only a resource
 * id, so the size itself must be read through Resources, for example with getDimensionPixelSize.
 */
package com.ralrobex.color;

import com.apps.go.clean.boost.master.R;

/**
 * Its fields cover the margins of the head items, the card icon height, the complete-head height
 * and two further size entries.
 */
public class DimenRes {
    /**
     * The antivirus margins come as start/end and one_item/more_item pairs. Which member of a pair
     * applies is left to the caller.
     */
    public static final int result_antivirus_head_item_des_margintop_end = R.dimen.result_antivirus_head_item_des_margintop_end;
    public static final int result_antivirus_head_item_des_margintop_start = R.dimen.result_antivirus_head_item_des_margintop_start;
    public static final int result_antivirus_head_item_image_end_margintop_more_item = R.dimen.result_antivirus_head_item_image_end_margintop_more_item;
    public static final int result_antivirus_head_item_image_end_margintop_one_item = R.dimen.result_antivirus_head_item_image_end_margintop_one_item;
    public static final int result_antivirus_head_item_lay_des_end_margintop_more_item = R.dimen.result_antivirus_head_item_lay_des_end_margintop_more_item;
    public static final int result_antivirus_head_item_lay_des_end_margintop_one_item = R.dimen.result_antivirus_head_item_lay_des_end_margintop_one_item;
    /**
     * These are single entries with no paired variant.
     */
    public static final int result_card_icon_height = R.dimen.result_card_icon_height;
    public static final int result_clean_result_head_item_image_margintop = R.dimen.result_clean_result_head_item_image_margintop;
    public static final int result_clean_result_head_item_lay_des_margintop = R.dimen.result_clean_result_head_item_lay_des_margintop;
    public static final int result_complete_head_height = R.dimen.result_complete_head_height;
    public static final int result_sp_12 = R.dimen.result_sp_12;
    public static final int result_sp_18 = R.dimen.result_sp_18;
}
