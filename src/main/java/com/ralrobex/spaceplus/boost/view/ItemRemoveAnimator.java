/*
 * RecyclerView item animator that slides removed rows off to the left, staggered by row position.
 * Add and change animations do nothing here.
 */
package com.ralrobex.spaceplus.boost.view;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrobex.spaceplus.base.view.complete.BaseItemAnimator;
import com.ralrobex.spaceplus.base.view.complete.HolderAnimatorListener;

public class ItemRemoveAnimator extends BaseItemAnimator {
    public ItemRemoveAnimator() {
        super();
        setRemoveDuration(200);
    }

    @Override
    protected void animateRemoveImpl(final RecyclerView.ViewHolder viewHolder) {
        final View removeItem = viewHolder.itemView;
        // The slide distance is the root view's width, so the row ends fully past the left edge.
        // HolderAnimatorListener is given both this animator and the holder.
        View root = removeItem.getRootView();
        //do animation
        ViewCompat.animate(removeItem).translationX(-root.getWidth())
                .setDuration(getRemoveDuration())
                .setInterpolator(interpolator)
                .setListener(new HolderAnimatorListener(this, viewHolder))
                .setStartDelay(getRemoveDelay(viewHolder))
                .start();
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected void animateChangeImpl(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public long getRemoveDelay(RecyclerView.ViewHolder viewHolder) {
        // Non-whitelisted ProcessItem rows wait 100 ms per index, so index 3 starts after 300 ms.
        // Whitelisted rows and other holder types start at once.
        long delay = 0;
        if (viewHolder instanceof ProcessItem) {
            ProcessItem item = (ProcessItem) viewHolder;
            if(!item.whitelisted) {
                delay = item.index *100;
            }
        }
        return delay;
    }
}
