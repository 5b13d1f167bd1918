/*
 * Holds one head view sized to fill the list and starts its animation at most once per holder,
 * attaching the adapter's listener at that moment.
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeadViewHolder extends RecyclerView.ViewHolder {
    public HeadAnimView headView;
    final HeadAdapter adapter;
    private boolean animated = false;

    public HeadViewHolder(HeadAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        headView = (HeadAnimView) itemView;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        headView.setLayoutParams(lp);
    }

    /**
     * A second call, or a call with no head view, does nothing; the listener is attached only if
     * the adapter already has one when this first runs.
     */
    public void startAnimation(long delay){
		if(!animated&&headView !=null){
            animated = true;
            if (adapter.listener != null) {
                headView.setAntivirusResultAnimatorListener(adapter.listener);
            }
            headView.startDelayed(delay);
        }
    }
}
