package com.ralrobex.spaceplus.base.view.complete;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;

/**
 * Card holders that bind a header and a footer against an adapter and receive page show and hide
 * callbacks.
 */
public abstract class AbstractCardViewHolder extends RecyclerView.ViewHolder {

    public abstract void bindHeader(PagerAdapter adapter);
    public abstract void bindFooter(PagerAdapter adapter);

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
