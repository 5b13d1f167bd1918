package com.ralrobex.spaceplus.base.view.complete;

import android.support.v4.view.ep;
import android.support.v7.widget.RecyclerView;

/**
 * Card holders that bind a header and a footer against an adapter and receive page show and hide
 * callbacks.
 */
public abstract class AbstractCardViewHolder extends RecyclerView.ViewHolder {

    public abstract void bindHeader(ep adapter);
    public abstract void bindFooter(ep adapter);

    protected AbstractCardViewHolder() {
        super(null);
    }

    /**
     * default implementation is empty,
     * subclasses can override this method.
     */
    public void onPageShow() {

    }

    /**
     * default implementation is empty,
     * subclasses can override this method.
     */
    public void onPageHide() {

    }
}
