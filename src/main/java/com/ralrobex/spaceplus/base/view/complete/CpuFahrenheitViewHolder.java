/*
 * Holds two alternative layouts of the CPU Fahrenheit card for CpuFahrenheitCardAdapter to switch
 * between and fill. The offer layout has an icon and a title, and the already-open layout has two
 * texts. The constructor also gives the item full-width params with 8dp top, left and right
 * margins, each converted to pixels with the application context.
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.color.IdRes;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.util.DisplayUtils;

public class CpuFahrenheitViewHolder extends BaseViewHolder {

    /**
     * These fields are package-private so the adapter in this package can set them directly.
     */
    View fahrenMain;
    View alreadyOpenLayout;
    ImageView fahrenIcon;
    TextView fahrenTitle;
    TextView alreadyOpenText;
    TextView alreadyOpenDesc;

    public CpuFahrenheitViewHolder(View itemView) {
        super(itemView);
        fahrenMain = itemView.findViewById(IdRes.fahren_main);
        alreadyOpenLayout = itemView.findViewById(IdRes.already_open_layout);
        fahrenIcon =(ImageView) itemView.findViewById(IdRes.fahren_icon);
        fahrenTitle = (TextView) itemView.findViewById(IdRes.fahren_title);
        alreadyOpenText = (TextView) itemView.findViewById(IdRes.tv_already_open);
        alreadyOpenDesc = (TextView) itemView.findViewById(IdRes.tv_already_open_des);
        RecyclerView.LayoutParams layoutparams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutparams.topMargin = DisplayUtils.toPx(SpaceApplication.getAppContext(), 8.0f);
        layoutparams.leftMargin = DisplayUtils.toPx(SpaceApplication.getAppContext(), 8.0f);
        layoutparams.rightMargin = DisplayUtils.toPx(SpaceApplication.getAppContext(), 8.0f);
        itemView.setLayoutParams(layoutparams);
    }
}
