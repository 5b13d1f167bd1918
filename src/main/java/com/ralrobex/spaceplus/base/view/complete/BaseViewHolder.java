/*
 * Holds the RecommendDisplayBean a result card row shows. setItem and setBean store into one
 * field, and getBean and getData return that same field.
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrobex.spaceplus.setting.recommend.bean.RecommendDisplayBean;

/**
 * A result card's row, holding the card it shows (setItem = setBean; getBean = getData).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private RecommendDisplayBean bean;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setItem(RecommendDisplayBean bean) {
        this.bean = bean;
    }

    /**
     * Another name for setItem, so a bean stored here is read back by getBean or getData.
     */
    public void setBean(RecommendDisplayBean bean) {
        setItem(bean);
    }

    public RecommendDisplayBean getBean() {
        return bean;
    }

    public RecommendDisplayBean getData() {
        return bean;
    }
}
