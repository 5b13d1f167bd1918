/*
 * Shows recommendation cards on a result page, each bound from a RecommendDisplayBean. Binding
 * fills the title, the button text and content when present, sets a click handler on the action
 * button and loads the icon. By code and target, the click handler asks the boost engine, calls
 * the cleaner module or builds an intent. It then reports entry and page events with the page id
 * and entry info from setPageInfo and starts the activity. Non-3004 clicks that do not return
 * early also finish the host, which must be a BaseActivity.
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrobex.color.DrawableRes;
import com.ralrobex.color.LayoutRes;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.image.ImageLoader;
import com.ralrobex.spaceplus.base.image.ImageOptions;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReportHelper;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralrobex.spaceplus.base.utils.analytics.bean.FinishPageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendDisplayBean;
import com.ralrobex.spaceplus.util.DeviceStateUtils;
import com.ralrobex.spaceplus.util.IntentBuilder;
import com.ralrobex.spaceplus.util.ModuleTargets;
import com.ralrobex.spaceplus.util.analytics.GoogleAnalyticsHelper;
import com.ralrobex.spaceplus.util.adapter.ActionHandler;

public class RecommendCardAdapter extends BaseRecyclerAdapter {

    Context context;
    /**
     * Built once in the constructor and shared by every icon load. It shows result_card_bg both
     * while loading and on failure.
     */
    private ImageOptions imageOptions;
    private CompleteConfig callback;
    private int cardStyle;
    private int headerType;
    private int lastPosition = -1;
    String pageId;
    Entrys entryInfo;

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        return createCardHolder(inflater, viewGroup);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, ActionHandler bean, int position) {
        bindCard((RecommendViewHolder) holder, (RecommendDisplayBean) bean, position);
    }

    public RecommendCardAdapter(Context context, CompleteConfig callback) {
        super();
        this.context = context;
        this.callback = callback;
        imageOptions = createImageOptions();
    }

    /**
     * Declared final so subclasses cannot replace the context. The click handler starts activities
     * from it and casts it to BaseActivity.
     */
    final Context getContext() {
        return context;
    }

    public void setCallback(CompleteConfig callback) {
        this.callback = callback;
    }

    public void setHeaderType(int type) {
        headerType = type;
    }

    /**
     * The last list position already shown, as the antivirus result list keeps it.
     */
    public void setLastPosition(int position) {
        lastPosition = position;
    }

    public void setCardStyle(int style) {
        cardStyle = style;
    }

    /**
     * Stores the page id and entry info that the click reports use. When entry info is set, the
     * page id must be non-null, because the report branches call pageId.contains. When entry info
     * is null, events carry a null page entry and no entry report is sent.
     */
    public void setPageInfo(String previousPageId, String sourceName, Entrys info) {
        this.pageId = previousPageId;
        this.entryInfo = info;
    }

    protected RecommendViewHolder createCardHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(LayoutRes.result_recommend_card, viewGroup, false);
        RecommendViewHolder holder = new RecommendViewHolder(view);
        return holder;
    }

    protected void bindCard(final RecommendViewHolder holder, final RecommendDisplayBean bean, int position) {
        holder.setItem(bean);
        holder.titleView.setText(bean.title);
        // Empty button text or content keeps the view's previous text, which on a recycled holder
        // may come from an earlier card.
        if (!TextUtils.isEmpty(bean.btnContent)) {
            holder.actionButton.setText(bean.btnContent);
        }
        if (!TextUtils.isEmpty(bean.content)) {
            holder.contentView.setText(bean.content);
        }

        if (3004 == bean.code){
            holder.checkAccessibilityBoost(bean);
        }

        // Each bind sets a new listener that captures this bind's bean and holder and replaces the
        // listener left by the holder's previous item.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click sends an analytics event named after the bean's target before any
                // branch is taken.
                GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("Junk_Recommend_" + bean.target));

                // Code 3004 only asks the boost engine for its state through the holder and
                // reports a page event. It starts no activity and leaves the host activity open.
                if (3004 == bean.code) {
                    holder.checkBoostEngine(bean, context);
                    PageEvent pagerEvent = new PageEvent(entryInfo != null ? entryInfo.pageEntry : null, pageId, String.valueOf(bean.code), "2");
                    DataReporter.getInstance().reportPageEvent(pagerEvent);
                } else {

                    // The grave target has its own path. If DeviceStateUtils reports no support,
                    // the cleaner module is called directly with the entry and back key. Otherwise
                    // an intent is built, as for the other targets.
                    if (ModuleTargets.JUMP_TO_GRAVE.equals(bean.target)){
                        if (!DeviceStateUtils.isSupported()){
                            try {
                                Bundle bundle = new Bundle();
                                if (entryInfo != null) {
                                    bundle.putString("extra_entry", entryInfo.pageEntry);
                                    bundle.putString("extra_backkey", entryInfo.backKey);
                                }
                                // A DelegateException is only printed, and the host activity is
                                // still finished afterwards.
                                ModuleDelegate.getInstance().callWithContext("com.ralrobex.spaceplus.module.cleaner", 102, bundle, getContext());
                            } catch (DelegateException e) {
                                e.printStackTrace();
                            }
                        }else {
                            Intent intent = IntentBuilder.build(getContext(), ModuleTargets.JUMP_TO_GRAVE);
                            // With no intent there is no report, no launch and no finish, because
                            // return leaves the listener.
                            if (intent == null) {
                                return;
                            }
                            // The target class name becomes the class path of the entry report.
                            // This requires the built intent to name an explicit component.
                            String classPath = intent.getComponent().getClassName();

                            if (entryInfo != null) {
                                // The tag depends on which digit pair the page id contains, tested
                                // in order: 30 gives 9, 60 gives 10 and 80 gives 11. A page id
                                // containing both 30 and 60 gets 9. A page id matching none sends
                                // no entry report.
                                if (pageId.contains("30")) {
                                    DataReportHelper.reportEntry(classPath, pageId, "9", entryInfo.backKey);
                                } else if (pageId.contains("60")) {
                                    DataReportHelper.reportEntry(classPath, pageId, "10", entryInfo.backKey);
                                } else if (pageId.contains("80")) {
                                    DataReportHelper.reportEntry(classPath, pageId, "11", entryInfo.backKey);
                                }
                            }

                            // Both events are sent before startActivity, so they go out even if
                            // the launch then throws.
                            PageEvent pagerEvent = new PageEvent(entryInfo != null ? entryInfo.pageEntry : null, pageId, String.valueOf(bean.code), "2");
                            DataReporter.getInstance().reportPageEvent(pagerEvent);

                            // The finish event carries the bean's content id, its code and the
                            // literal "3".
                            FinishPageEvent finish = new FinishPageEvent(entryInfo != null ? entryInfo.pageEntry : null, pageId, bean.getContentId(),"3",bean.code);
                            DataReporter.getInstance().reportFinishPageEvent(finish);
                            getContext().startActivity(intent);
                        }
                    }else {
                        Intent intent = IntentBuilder.build(getContext(), bean.target);
                        if (intent == null) {
                            return;
                        }
                        String classPath = intent.getComponent().getClassName();

                        // Entry reports need entry info, and the target chooses the tag table. CPU
                        // Fahrenheit sends 2 for a page id with 20 and 3 for one with 30. Battery,
                        // network and super boost report only when the page id contains 20. Any
                        // other target gets the default entry report whatever the page id is.
                        if (entryInfo != null) {
                            if (ModuleTargets.JUMP_TO_CPU_FAHRENHEIT.equals(bean.target)) {
                                if (pageId.contains("20")) {
                                    DataReportHelper.reportEntry(classPath, pageId, "2", entryInfo.backKey);
                                } else if (pageId.contains("30")) {
                                    DataReportHelper.reportEntry(classPath, pageId, "3", entryInfo.backKey);
                                }
                            } else if (ModuleTargets.JUMP_TO_BATTERY.equals(bean.target)) {
                                if (pageId.contains("20")) {
                                    DataReportHelper.reportEntry(classPath, pageId, "8", entryInfo.backKey);
                                }
                            } else if (ModuleTargets.JUMP_TO_NETWORK.equals(bean.target)){
                                if (pageId.contains("20")) {
                                    DataReportHelper.reportEntry(classPath, pageId, "3", entryInfo.backKey);
                                }
                            } else if (ModuleTargets.JUMP_TO_SUPER_BOOST.equals(bean.target)){
                                if (pageId.contains("20")) {
                                    DataReportHelper.reportEntry(classPath, pageId, "5", entryInfo.backKey);
                                }
                            }else {
                                DataReportHelper.reportDefaultEntry(classPath, pageId, entryInfo.backKey);
                            }
                        }

                        PageEvent pagerEvent = new PageEvent(entryInfo != null ? entryInfo.pageEntry : null, pageId, String.valueOf(bean.code), "2");
                        DataReporter.getInstance().reportPageEvent(pagerEvent);

                        FinishPageEvent finish = new FinishPageEvent(entryInfo != null ? entryInfo.pageEntry : null, pageId, bean.getContentId(),"3",bean.code);
                        DataReporter.getInstance().reportFinishPageEvent(finish);
                        getContext().startActivity(intent);
                    }
                    ((BaseActivity) getContext()).finish();
                }

            }
        });



        // The icon is loaded after the listener is set. An empty URL falls back to the bean's
        // default drawable id.
        loadIcon(holder.iconView, bean.icon, bean.iconDefaultId);
    }

    private void loadIcon(ImageView iconView, String url, int defaultId) {
        // A null or empty URL shows the resource at once. Any other URL goes through ImageLoader
        // with the shared options.
        if (TextUtils.isEmpty(url)) {
            iconView.setImageResource(defaultId);
        } else {
            ImageLoader.getInstance().displayImage(iconView, url, imageOptions);
        }
    }

    private ImageOptions createImageOptions() {
        ImageOptions options = new ImageOptions();
        options.failImageRes = DrawableRes.result_card_bg;
        options.loadingImageRes = DrawableRes.result_card_bg;
        return options;
    }

}
