/*
 * Holds the views of a header card whose item view must be a CardView. It gives the item
 * full-width params with 8dp left, right and top margins. Unlike AdCardViewHolder, which sizes
 * only its top image block, it sets the height of the whole item to the card width divided by 1.9.
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.color.IdRes;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.util.DisplayUtils;
import com.ralrobex.spaceplus.util.ScreenUtil;

public class HeadCardViewHolder extends RecyclerView.ViewHolder {
    private ImageView topIcon;
    private ImageView headIcon;
    private TextView titleView;
    private TextView descView;
    private Button actionButton;
    CardView cardView;
    public HeadCardViewHolder(View itemView) {
        super(itemView);
        cardView = (CardView)itemView;
        topIcon = (ImageView) itemView.findViewById(IdRes.icon_top);
        headIcon = (ImageView) itemView.findViewById(IdRes.icon_head);
        titleView = (TextView) itemView.findViewById(IdRes.title);
        descView = (TextView) itemView.findViewById(IdRes.descrip);
        actionButton = (Button) itemView.findViewById(IdRes.action_btn);

        RecyclerView.LayoutParams layoutparams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int m = DisplayUtils.toPx(SpaceApplication.getAppContext(),8.0f);
        layoutparams.leftMargin = m;
        layoutparams.rightMargin = m;
        layoutparams.topMargin = m;
        // The screen width minus 16dp of side margins. Example: a 720px screen at 2x density gives
        // 720 - 32 = 688px and an item height of (int)(688 / 1.9) = 362px.
        int width = ScreenUtil.getScreenWidth() - DisplayUtils.toPx(SpaceApplication.getAppContext(), 16.0f);//考虑margin 16dp
        // When the computed width is not positive, the height stays WRAP_CONTENT.
        if(width>0){
            layoutparams.height = (int)(width / 1.9f);
        }
        itemView.setLayoutParams(layoutparams);
    }

}
