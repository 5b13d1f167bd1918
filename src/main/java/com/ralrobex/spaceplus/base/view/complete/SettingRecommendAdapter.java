/*
 * Renders setting recommendation cards as AutoCleanItemView rows and handles each row's action
 * button according to the bean's code. Each handled code reports a PageEvent of type 2 and a
 * FinishPageEvent of type 3, then acts through ModuleDelegate or AppSettings and usually expands
 * the row. For code 3004 with the accessibility service off, it opens the boost module and sets
 * CompleteFragment.pendingBoost. The fragment's onResume then finishes the action and expands the
 * row once the user returns.
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.color.StringRes;
import com.ralrobex.spaceplus.app.MonitorAccessibilityService;
import com.ralrobex.spaceplus.base.settings.AppSettings;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.FinishPageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.view.helper.ResultBoostToast;
import com.ralrobex.spaceplus.boost.accessibility.AccessibilityHelper;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.setting.recommend.bean.SettingRecommendDisplayBean;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.adapter.ActionHandler;

public class SettingRecommendAdapter extends BaseRecyclerAdapter{

    /**
     * Used to build each item view and the toast, and for the accessibility check.
     */
    public Context context;
    String sourcePage;
    String pageId;

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        return createView(inflater,viewGroup);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, ActionHandler bean, int position) {
        bindView((AutoCleanViewHolder)viewHolder,(SettingRecommendDisplayBean)bean,position);
    }

    public SettingRecommendAdapter(Context context,String sourcePage,String pageId){
        this.context = context;
        this.sourcePage = sourcePage;
        this.pageId = pageId;
    }

    protected AutoCleanViewHolder createView(LayoutInflater inflater, ViewGroup viewGroup){
        return new AutoCleanViewHolder(new AutoCleanItemView(context));
    }

    /**
     * Binds the texts and icon, and replaces the click listener on every bind so that it captures
     * this holder and bean; codes other than 3007, 1006 and 3004 get a listener that does nothing.
     */
    protected void bindView(final AutoCleanViewHolder viewHolder, final SettingRecommendDisplayBean bean, int position){
        viewHolder.setBean(bean);
        viewHolder.cleanItemView.setTitle(bean.title);
        viewHolder.cleanItemView.setPrompt(bean.content);
        viewHolder.cleanItemView.setResultPrompt(bean.resultPrompt);
        viewHolder.cleanItemView.setIconUrl(bean.icon,bean.iconDefaultId);
        viewHolder.cleanItemView.setActionName(bean.btnContent);
        viewHolder.cleanItemView.setOpenAutoCleanClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A DelegateException here is only printed; the reports, the expansion and the
                // toast still run.
                if (3007==bean.code){
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("state", true);
                        ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boostengine", 9, bundle);
                    } catch (DelegateException e) {
                        e.printStackTrace();
                    }
                    PageEvent pageEvent = new PageEvent(pageId, sourcePage, "3007", "2");
                    DataReporter.getInstance().report(pageEvent);
                    FinishPageEvent finishPageEvent = new FinishPageEvent(pageId, sourcePage, bean.getContentId(), "3",bean.code);
                    DataReporter.getInstance().report(finishPageEvent);
                    viewHolder.cleanItemView.startExpandAnimation();
                    ResultBoostToast toast = new ResultBoostToast(context);
                    toast.setText(ResourceUtils.getString(StringRes.result_lock_screen_bst_open_tips));
                    toast.showToast();
                }else if (1006==bean.code){
                    // Enables AppSettings directly, with no module call, then reports and expands
                    // the row.
                    AppSettings.getInstance().setEnabled(true);
                    PageEvent pageEvent = new PageEvent(pageId, sourcePage, "1006", "2");
                    DataReporter.getInstance().report(pageEvent);
                    FinishPageEvent finishPageEvent = new FinishPageEvent(pageId, sourcePage, bean.getContentId(), "3",bean.code);
                    DataReporter.getInstance().report(finishPageEvent);
                    viewHolder.cleanItemView.startExpandAnimation();
                }else if (3004==bean.code){
                    // Reporting happens before the service check, so it is sent whether or not the
                    // action completes.
                    PageEvent pageEvent = new PageEvent(pageId, sourcePage, "3004", "2");
                    DataReporter.getInstance().report(pageEvent);
                    FinishPageEvent finishPageEvent = new FinishPageEvent(pageId, sourcePage, bean.getContentId(), "3",bean.code);
                    DataReporter.getInstance().report(finishPageEvent);
                    boolean isAppAccessSwitchOpen = AccessibilityHelper.isAccessibilityServiceEnabled(context, context.getPackageName(), MonitorAccessibilityService.class.getName());
                    // Service off: the row is not expanded here. pendingBoost is set only if the
                    // invoke did not throw, so a failed call leaves onResume with nothing to do.
                    if (!isAppAccessSwitchOpen){
                        try {
                            Bundle bundle = new Bundle();
                            ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boost", 6, bundle, context);
                            CompleteFragment.pendingBoost = true;
                        } catch (DelegateException e) {
                            e.printStackTrace();
                        }
                    }else{
                        // Service already on: this makes the same boostengine call that
                        // CompleteFragment.onResume makes for a pending request, then expands the
                        // row at once.
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putInt("state",3);
                            ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boostengine", 3, bundle);
                        } catch (DelegateException e) {
                            e.printStackTrace();
                        }
                        viewHolder.cleanItemView.startExpandAnimation();
                    }
                }
            }
        });
    }
}
