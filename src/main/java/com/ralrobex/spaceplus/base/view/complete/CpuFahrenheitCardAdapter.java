/*
 * Shows a card that either offers the CPU Fahrenheit feature or reports that it is already on. On
 * each bind it asks the cpu module, through ModuleDelegate, for a state number. State 0 shows the
 * offer layout with a click handler, and state 1 shows the already-open layout. The click runs the
 * bean's action with the adapter's context, which must be an Activity, and reports a page event
 * tagged with pageEntry.
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.color.LayoutRes;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.setting.recommend.bean.CpuFahrenheitDisplayBean;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.adapter.ActionHandler;

public class CpuFahrenheitCardAdapter extends BaseRecyclerAdapter {

    private Context context;
    String pageEntry;

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        return createViewHolder(inflater, viewGroup);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, ActionHandler bean, int position) {
        bindCard((CpuFahrenheitViewHolder) holder, (CpuFahrenheitDisplayBean) bean, position);
    }

    public CpuFahrenheitCardAdapter(Context context, String pageEntry) {
        super();
        this.context = context;
        this.pageEntry = pageEntry;
    }

    public Context getContext() {
        return context;
    }

    protected void bindCard(CpuFahrenheitViewHolder holder, final CpuFahrenheitDisplayBean bean, int position) {
        holder.setItem(bean);
        // Starts at 0, so a DelegateException from the module call leaves the card showing the
        // offer layout.
        int result = 0;
        try {
            result = ModuleDelegate.getInstance().call("com.ralrobex.spaceplus.module.cpu", 5, null).getInt("result");
        } catch (DelegateException e) {
            e.printStackTrace();
        }

        // A value other than 0 or 1 changes neither layout, so a recycled holder keeps the
        // visibility set by its previous bind.
        if (result == 0) {
            holder.fahrenMain.setVisibility(View.VISIBLE);
            holder.alreadyOpenLayout.setVisibility(View.GONE);
            holder.fahrenTitle.setText(bean.title);
            holder.fahrenIcon.setImageDrawable(ResourceUtils.getDrawable(bean.iconDefaultId));
            holder.fahrenMain.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // Throws ClassCastException if the adapter was built with a context that is
                    // not an Activity.
                    bean.doAction((Activity) getContext());
                    PageEvent pagerEvent = new PageEvent(pageEntry, "8004", "4", "2");
                    DataReporter.getInstance().reportPageEvent(pagerEvent);
                }
            });
        }else if (result== 1){
            // The offer layout is hidden but its old click listener stays. The already-open layout
            // shows the bean's button text and content.
            holder.fahrenMain.setVisibility(View.GONE);
            holder.alreadyOpenLayout.setVisibility(View.VISIBLE);
            holder.alreadyOpenText.setText(bean.btnContent);
            holder.alreadyOpenDesc.setText(bean.content);
        }
    }

    protected CpuFahrenheitViewHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(LayoutRes.result_item_recommend_fahren, viewGroup, false);
        CpuFahrenheitViewHolder holder = new CpuFahrenheitViewHolder(view);
        return holder;
    }

}
