/*
 * Binds an AntivirusHeaderItem at the top of the antivirus result list to a holder that wraps a
 * ResultHeadView. The base binder's create and bind hooks hand off to createHeadHolder and
 * bindHead. bindHead resolves the item's icon, color and title resources before passing the data
 * and the dealable flag to the view.
 */
package com.ralrobex.spaceplus.antivirus;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.spaceplus.R;
import com.ralrobex.spaceplus.antivirus.bean.AntivirusHeaderItem;
import com.ralrobex.spaceplus.antivirus.view.ResultHeadView;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.adapter.ActionHandler;
import com.ralrobex.spaceplus.util.adapter.ItemViewBinder;

/**
 * 头部适配器
 */
public class AntivirusResultHeadAdapter extends ItemViewBinder {
    ResultHeadView headView = null;

    @Override protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, ActionHandler actionHandler, int position) {
        bindHead((AntivirusResultViewHolder) viewHolder, (AntivirusHeaderItem) actionHandler, position);
    }

    @Override protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return createHeadHolder(layoutInflater, viewGroup);
    }

    protected AntivirusResultViewHolder createHeadHolder(LayoutInflater inflater, ViewGroup parent) {
        View cardView = inflater.inflate(R.layout.antivirus_result_item_head, parent, false);
        return new AntivirusResultViewHolder(this, cardView);
    }

    protected void bindHead(AntivirusResultViewHolder viewHolder, AntivirusHeaderItem item, int position) {
        viewHolder.animView.setImageResourceId(item.getIconRes());
        // The item carries resource ids only, and ResourceUtils turns them into the actual color
        // and string here.
        viewHolder.animView.setBackgroundColor(ResourceUtils.getColor(item.getBackgroundColorRes()));
        viewHolder.animView.setTitle(ResourceUtils.getString(item.getTitleRes()));
        viewHolder.bindData(item);
        // Pushed after bindData, so this flag is the last thing set on the view.
        viewHolder.animView.setIsHasOneItem(item.isDealable());
    }

    public void setHeadView(ResultHeadView headView) {
        this.headView = headView;
    }
}
