/*
 * Holds the views of one native ad card that AdvertiseCardAdapter places inside a CardView. The
 * constructor finds the card's child views and gives the card full-width layout params with 8dp
 * left, right and top margins. It then sets the height of the top image block to the card's width
 * divided by 1.9, so the block keeps a fixed aspect ratio.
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

public class AdCardViewHolder extends RecyclerView.ViewHolder {
    private ImageView topIcon;
    private ImageView headIcon;
    private TextView titleView;
    private TextView descView;
    private Button actionButton;
    CardView cardView;
    public AdCardViewHolder(View itemView) {
        super(itemView);
        // The cast requires the item view to be a CardView. AdvertiseCardAdapter always wraps its
        // layout in one, and it later hands this field to the ad manager.
        cardView = (CardView)itemView;
        topIcon = (ImageView) itemView.findViewById(IdRes.icon_top);
        headIcon = (ImageView) itemView.findViewById(IdRes.icon_head);
        titleView = (TextView) itemView.findViewById(IdRes.title);
        descView = (TextView) itemView.findViewById(IdRes.descrip);
        actionButton = (Button) itemView.findViewById(IdRes.action_btn);
        RecyclerView.LayoutParams layoutparams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int m = DisplayUtils.toPx(SpaceApplication.getAppContext(),8.0f);
        layoutparams.leftMargin = m;
        layoutparams.rightMargin = m;
        layoutparams.topMargin = m;
        itemView.setLayoutParams(layoutparams);

        View iconTop = itemView.findViewById(IdRes.icon_top_lay);
        ViewGroup.LayoutParams params = iconTop.getLayoutParams();
        // The card width is the screen width less 16dp, which is the 8dp left margin plus the 8dp
        // right margin. Example: a 1080px screen at 3x density gives 1080 - 48 = 1032px and a
        // block height of (int)(1032 / 1.9) = 543px.
        int width = ScreenUtil.getScreenWidth() - DisplayUtils.toPx(SpaceApplication.getAppContext(), 16.0f);//考虑margin 16dp
        // A width that is not positive leaves the top block's height as the layout defined it.
        if(width>0){
            params.height = (int)(width / 1.9f);
        }
        iconTop.setLayoutParams(params);
    }

}
