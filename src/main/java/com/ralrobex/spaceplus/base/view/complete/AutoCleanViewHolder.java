/*
 * Casts the item view to AutoCleanItemView and gives it full-width, wrap-content layout params
 * with equal left, right and top margins of 8 dp.
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.util.DisplayUtils;

public class AutoCleanViewHolder extends BaseViewHolder {

    public AutoCleanItemView cleanItemView;

    public AutoCleanViewHolder(View itemView) {
        super(itemView);
        // The constructor throws a ClassCastException if the view passed in is not an
        // AutoCleanItemView.
        cleanItemView = (AutoCleanItemView) itemView;

        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 8 dp margin is converted to pixels once per holder. The bottom margin stays 0, so
        // stacked items are separated only by their top margins.
        int margin = DisplayUtils.toPx(SpaceApplication.getInstance(), 8.0f);
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.topMargin = margin;

        cleanItemView.setLayoutParams(params);
    }

}
