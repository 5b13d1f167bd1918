/*
 * Lists ActionHandler items. When a HeadViewHolder is attached to the window, it starts that
 * holder's animation with animationDelay, which stays 0 because nothing here changes it.
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.support.v7.widget.RecyclerView;

import com.ralrobex.spaceplus.util.adapter.BaseListAdapter;
import com.ralrobex.spaceplus.util.adapter.ActionHandler;

import java.util.List;

public class CardListAdapter extends BaseListAdapter {
    private long animationDelay = 0;

    public CardListAdapter(List<? extends ActionHandler> list) {
        super(list);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The instanceof test also rejects null, so every other kind of holder gets only the base
        // class handling.
        if(holder != null && holder instanceof HeadViewHolder) {
            HeadViewHolder headHolder = (HeadViewHolder)holder;
            headHolder.startAnimation(animationDelay);
        }
    }

}
