/*
 * Item adapter for the result page's head row. It wraps each row in a new HeadAnimView and fills
 * it from a HeadData bean. CompleteFragment sets singleItem and the listener on this adapter;
 * singleItem is copied into each view when the view is created, while HeadViewHolder reads the
 * listener later, when the animation starts.
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.adapter.ActionHandler;
import com.ralrobex.spaceplus.util.adapter.BaseItemAdapter;

public class HeadAdapter extends BaseItemAdapter {
    public boolean singleItem;
    /**
     * Null until setListener runs; HeadViewHolder.startAnimation attaches it only if it is set by
     * then.
     */
    ResultAnimatorListener listener = null;

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder viewHolder, ActionHandler bean, int position) {
        bindHeadView((HeadViewHolder) viewHolder, (HeadData) bean, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        return createHeadView(inflater, viewGroup);
    }

    protected HeadViewHolder createHeadView(LayoutInflater inflater, ViewGroup viewGroup) {
        HeadAnimView headView = new HeadAnimView(inflater.getContext());
        headView.singleItem = singleItem;
        return new HeadViewHolder(this, headView);
    }

    /**
     * The head's description line shows titleSpan when present, otherwise description. Its title
     * line shows descriptionSpan when present, otherwise title, so a span from setTitleWithSpan
     * wins over the plain title.
     */
    protected void bindHeadView(HeadViewHolder viewHolder, HeadData bean, int position) {
        viewHolder.headView.setImageResourceId(bean.getIcon());
        viewHolder.headView.setBackgroundColor(ResourceUtils.getColor(bean.getBackgroundColor()));
        if(bean.getTitleSpan() != null){
            viewHolder.headView.setDescription(bean.getTitleSpan());
        } else {
            viewHolder.headView.setDescription(bean.getDescription());
        }
        if(bean.getDescriptionSpan() != null){
            viewHolder.headView.setTitle(bean.getDescriptionSpan());
        } else {
            viewHolder.headView.setTitle(bean.getTitle());
        }
        viewHolder.headView.setIsHasOneItem(bean.getHasOneItem());
    }
    
    public void setListener(ResultAnimatorListener listener) {
        this.listener = listener;
    }
}
