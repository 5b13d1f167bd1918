/*
 * Feeds a RecyclerView with one row per ProcessModel, optionally preceded by a single
 * super-recommend card at position 0 while superRecommend is set. That flag is the state that
 * getItemCount, getItemViewType, onBindViewHolder and removeProcess share: while it is true, every
 * process index is shifted by one. Checkbox changes write back into the ProcessModel, update
 * BoostRecordManager and then notify the OnProcessCheckedListener. As a result, the selection and
 * memory queries read the models' current checked state. The card's tip text comes from cloud
 * wording when available, else from a local string.
 */
package com.ralrobex.spaceplus.boost.adapter;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralrobex.spaceplus.app.MonitorAccessibilityService;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.DeviceUtils;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.boost.BoostActivity;
import com.ralrobex.spaceplus.boost.BoostPrefs;
import com.ralrobex.spaceplus.boost.ColorIds;
import com.ralrobex.spaceplus.boost.LayoutIds;
import com.ralrobex.spaceplus.boost.StringIds;
import com.ralrobex.spaceplus.boost.accessibility.AccessibilityHelper;
import com.ralrobex.spaceplus.boost.accessibility.BoostProcessFilter;
import com.ralrobex.spaceplus.boost.accessibility.BoostTipsHelper;
import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;
import com.ralrobex.spaceplus.boost.record.BoostRecordManager;
import com.ralrobex.spaceplus.boost.view.ProcessItem;
import com.ralrobex.spaceplus.boost.view.SuperAccViewHolder;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlWordingBean;
import com.ralrobex.spaceplus.util.CloudControlManager;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralrobex.spaceplus.util.ImageLoader;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.config.ConfigKeys;

import java.util.ArrayList;
import java.util.List;

public class BoostProcessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = BoostProcessAdapter.class.getSimpleName();
    /**
     * Used both for inflating rows and, when it is a BoostActivity, for driving that activity from
     * the super-recommend card.
     */
    Context context;

    private List<ProcessModel> processes;

    OnProcessCheckedListener checkedListener;

    OnProcessActionListener itemListener;

    /**
     * When true, position 0 is the super-recommend card and every process row sits one position
     * lower.
     */
    boolean superRecommend;

    public BoostProcessAdapter(Context context) {
        this.context = context;
    }

    public void setCheckedListener(OnProcessCheckedListener listener) {
        this.checkedListener = listener;
    }

    public void setSuperRecommend(boolean super_recommend) {
        this.superRecommend = super_recommend;
    }

    public boolean isSuperRecommend() {
        return superRecommend;
    }

    /**
     * Stores the reference without copying it and without notifying observers, so rows change only
     * after a notify call. Off the main thread this throws in debug builds only and otherwise
     * proceeds.
     */
    public void setProcesses(List<ProcessModel> data) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (ConfigKeys.isDebug()) {
                throw new RuntimeException("please run on the main thread");
            }
        }
        processes = data;
    }

    public List<ProcessModel> getProcesses() {
        return processes;
    }

    //获取已经选择的进程
    public List<ProcessModel> getSelectedProcesses() {
        // Returns null, not an empty list, when there are no processes or none is checked; the
        // list is created only at the first checked model.
        List<ProcessModel> selected = null;
        if (processes == null || processes.size() == 0) {
            return selected;
        }
        for (ProcessModel model : processes) {
            if (model.isChecked()) {
                if (selected == null) {
                    selected = new ArrayList<ProcessModel>();
                }
                selected.add(model);
            }
        }
        return selected;
    }

    //获取已经选择的内存大小
    public long getSelectedMemory() {
        // Sums getMemory of checked models only; a null or empty list gives 0.
        long m = 0;
        if (processes == null || processes.size() == 0) {
            return m;
        }
        for (ProcessModel model : processes) {
            if (model.isChecked()) {
                m += model.getMemory();
            }
        }
        return m;
    }

    /**
     * @param isAll 为 true 时只计算 pkgList 中已选择的进程，否则计算全部已选择的进程
     */
    public long sumSelectedMemory(List<String> pkgList, boolean isAll) {
        // With isAll true, each checked model is added once per matching package name, so a name
        // listed twice counts twice; a null or empty pkgList breaks out at once and returns 0.
        long m = 0;
        if (processes == null || processes.size() == 0) {
            return m;
        }
        for (ProcessModel model : processes) {
            if (isAll) {
                if (pkgList == null || pkgList.size() == 0) {
                    break;
                }
                for (String pkg : pkgList) {
                    if (pkg.equals(model.getPackageName()) && model.isChecked()) {
                        m = m + model.getMemory();
                    }
                }
            } else {
                if (model.isChecked()) {
                    m += model.getMemory();
                }
            }
        }
        return m;
    }

    //获得可提升内存
    public long getTotalMemory() {
        // Sums every model's memory regardless of its checked state; a null or empty list gives 0.
        long m = 0;
        if (processes == null || processes.size() == 0) {
            return m;
        }
        for (ProcessModel model : processes) {
            m += model.getMemory();
        }
        return m;
    }

    @Override
    public int getItemCount() {
        // Example: superRecommend with 5 processes gives 6 rows; with no list set at all, the card
        // alone still counts as one row.
        if (processes == null) {
            return superRecommend?1:0;
        }
        return superRecommend? processes.size()+1 :processes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the card, and only at position 0 while superRecommend is set; every other row
        // is type 2.
        if (position == 0 && superRecommend) {
            return 1;
        }
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Must match getItemViewType: type 1 inflates the super-recommend layout, anything else a
        // process row.
        if (viewType == 1) {
            View lv = inflater.inflate(LayoutIds.boostengine_lay_super_recommand_new, parent, false);
            return new SuperAccViewHolder(lv);
        }
        View view = inflater.inflate(LayoutIds.boostengine_item_recycle, parent, false);
        return new ProcessItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null)
            return;
        // The holder's class, not the position, decides the binding, so a card holder is still
        // bound if superRecommend has since been cleared, and bindSuperRecommend then hides the
        // card.
        if (holder instanceof SuperAccViewHolder) {
            bindSuperRecommend((SuperAccViewHolder) holder);
        } else {
            if (superRecommend) {
                // Turns the adapter position into a list index, e.g. position 3 reads
                // processes.get(2) while the card is shown.
                position--;
            }
            final ProcessItem item = (ProcessItem) holder;
            // clicked is reset on each bind, since a recycled holder may still hold true from an
            // earlier row.
            item.clicked = false;
            item.position = position;
            final ProcessModel model = processes.get(position);
            loadIcon(item, item.packageName = model.getPackageName(), android.R.drawable.sym_def_app_icon);

            // The old listener is detached first so that setChecked on a recycled holder does not
            // fire it and change the previous row's model.
            item.checkBox.setOnCheckedChangeListener(null);
            item.checkBox.setChecked(model.isChecked());

            item.nameView.setText(model.getLabel());

            // Checked rows use the title and content colors; unchecked rows use the dimmed 80
            // color for all three texts.
            int common_tv_color = ResourceUtils.getColor(model.isChecked() ? ColorIds.boostengine_title_color : ColorIds.boost_content_80_color);
            item.nameView.setTextColor(common_tv_color);

            int common_desc_color = ResourceUtils.getColor(model.isChecked() ? ColorIds.boostengine_content_color : ColorIds.boost_content_80_color);
            item.descView.setTextColor(common_desc_color);
            item.sizeView.setTextColor(common_desc_color);

            // This visibility is only a default: the branches below force it visible for PM and
            // social items, while setKeepAdvice only sets the text.
            if (!model.isIgnored() && BoostProcessFilter.isFiltered(model.getCategory())) {
                item.descView.setVisibility(View.VISIBLE);
            } else {
                item.descView.setVisibility(View.GONE);
            }

            // Text priority: the PM item tip, then the social tip for any nonzero scene, else the
            // keep advice chosen by setKeepAdvice.
            if (model.isPmItem()) {
                item.descView.setVisibility(View.VISIBLE);
                item.descView.setText(StringIds.boost_pm_item_mc);
            } else if (model.getSocialScene() != 0) {// 社交类场景标识
                item.descView.setVisibility(View.VISIBLE);
                item.descView.setText(StringIds.boost_kill_social_proc_tips);
            } else {
                setKeepAdvice(item.descView, model);
            }
            item.sizeView.setText(SizeFormatter.formatSize(model.getMemory()));
            item.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                    int common_tv_color = ResourceUtils.getColor(isChecked ? ColorIds.boostengine_title_color : ColorIds.boost_content_80_color);
                    item.nameView.setTextColor(common_tv_color);
                    model.setChecked(isChecked);

                    int common_desc_color = ResourceUtils.getColor(isChecked ? ColorIds.boostengine_content_color : ColorIds.boost_content_80_color);
                    item.descView.setTextColor(common_desc_color);
                    item.sizeView.setTextColor(common_desc_color);

                    // The model's return memory is overwritten with whatever BoostRecordManager
                    // reports for the new checked state.
                    int returnMem =  BoostRecordManager.getInstance().updateChecked(model,isChecked);
                    model.setReturnMemory(returnMem);

                    // The listener runs after the model and its return memory are updated, so it
                    // sees the new state.
                    if (checkedListener != null) {
                        checkedListener.onProcessChecked(isChecked, model);
                    }

                    PageEvent event;
                    // The checked and unchecked events differ only in their third field.
                    if (isChecked) {
                        event = new PageEvent("1002", "3002", "3", "2");
                    } else {
                        event = new PageEvent("1002", "3002", "4", "2");
                    }
                    DataReporter.getInstance().report(event);
                }
            });

            //最后一个要隐藏下划线
            if (position == processes.size() - 1) {
                item.divider.setVisibility(View.INVISIBLE);
            } else {
                // Shown again for other rows, since a recycled holder may come from a former last
                // row.
                item.divider.setVisibility(View.VISIBLE);
            }

            // Rows get a click handler only when an item listener is set; the handler marks the
            // holder clicked before calling the listener.
            if (itemListener != null) {
                item.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.clicked = true;
                        itemListener.onAction(item, model);
                    }
                });
            }
        }

    }

    /**
     * Refreshes the activity's enable button first. The card then shows the built tip, or hides
     * the tip when there are no processes; the whole card hides if superRecommend is false.
     */
    private void bindSuperRecommend(SuperAccViewHolder holder) {
        //在这边进行绑定
        if (context instanceof BoostActivity) {
            ((BoostActivity) context).bindEnableButton();
        }
        if (superRecommend) {
            holder.cardView.setVisibility(View.VISIBLE);
            SpannableString msg = buildSuperRecommendMessage();
            if (msg != null) {
                holder.tipView.setText(msg);
                holder.tipView.setVisibility(View.VISIBLE);
            } else {
                holder.tipView.setVisibility(View.GONE);
            }
            holder.enableButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context == null) {
                        return;
                    }
                    // The button's outcome depends on whether MonitorAccessibilityService is
                    // currently enabled for this package.
                    boolean isEnable = AccessibilityHelper.isAccessibilityServiceEnabled(context, context.getPackageName(), MonitorAccessibilityService.class.getName());
                    if (!isEnable) {
                        // Service not enabled: stores state 2 and has the activity turn super
                        // acceleration off, set jumpToAccessType to 1, refresh its menu and red
                        // point, and hide a visible dim layer.
                        BoostPrefs.getInstance().setSuperAccelerateState(2);
                        BoostActivity activity = getBoostActivity();
                        if (activity != null) {
                            activity.turnOffSuperAccelerate();
                            activity.jumpToAccessType = 1;
                            activity.updateMenuUI();
                            activity.hideRedPoint();
                            if (activity.dimLayer != null && activity.dimLayer.getVisibility() == View.VISIBLE) {
                                activity.dimLayer.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Service enabled: stores state 3, shows a toast, refreshes the menu and
                        // red point, then rebuilds the list.
                        BoostPrefs.getInstance().setSuperAccelerateState(3);
                        //提示
                        com.ralsadex.mig.commonframework.common.ToastUtils.show(StringIds.boost_super_acceleration_open_tip);
                        BoostActivity activity = getBoostActivity();
                        if (activity != null) {
                            activity.updateMenuUI();
                            activity.hideRedPoint();
                        }
                        // getItemCount counts rows from superRecommend, so the flag is recomputed
                        // before notifyDataSetChanged().
                        superRecommend = BoostTipsHelper.shouldShowSuperTips();
                        notifyDataSetChanged();
                    }
                    // The event's page is the activity's entry when hosted in BoostActivity, else
                    // an empty string; the event is reported on both paths.
                    String page = "";
                    if (context instanceof BoostActivity) {
                        page = ((BoostActivity) context).getPageEntry();
                    }
                    //数据上报
                    PageEvent event = new PageEvent(page, "3002", "8", "2");
                    DataReporter.getInstance().report(event);
                }
            });
        } else {
            holder.cardView.setVisibility(View.GONE);
        }
    }


    /**
     * Returns null when there are no processes. Otherwise the cloud wording wins and the local
     * string is the fallback, both colored with the same color id.
     */
    public SpannableString buildSuperRecommendMessage() {
        SpannableString msg = null;
        if (processes == null || processes.size() == 0) {
            return msg;
        }
        int size = processes.size();
        // count steps with the list size: under 10 gives 2, under 20 gives 3, under 30 gives 4,
        // else 5. For example, 15 processes give 3.
        int count = 5;
        if (size < 10) {
            count = 2;
        } else if (size < 20) {
            count = 3;
        } else if (size < 30) {
            count = 4;
        }
        //获取云端配置的超级加速文案
        String cloudMsg = getCloudWording(size, count);
        if (DebugUtils.isDebug()) {
            NLog.e(TAG, "cloudMsg = %s", cloudMsg);
        }
        if (!TextUtils.isEmpty(cloudMsg)) {
            if (DebugUtils.isDebug()) {
                NLog.e(TAG, "超级加速使用云端文案");
            }
            msg = DeviceUtils.buildSpannable(cloudMsg, ColorIds.boost_super_acc_3_times, false);
        }
        //否则使用默认文案
        if (msg == null) {
            if (DebugUtils.isDebug()) {
                NLog.e(TAG, "超级加速使用本地文案");
            }
            msg = DeviceUtils.buildSpannable(
                    ResourceUtils.getString(StringIds.boostengine_super_accelearte_recommand_tips_3,
                            String.valueOf(size), String.valueOf(count)), ColorIds.boost_super_acc_3_times, false);
        }
        return msg;
    }

    /**
     * Yields null when cloud is disabled, the wording bean or its speed part is missing,
     * contentThree is empty, formatting throws, or the result is empty, so the caller falls back
     * to local text.
     */
    public String getCloudWording(int superCount, int accelerateCount) {
        if (!DeviceUtils.isCloudEnabled()) {
            return null;
        }
        CloudControlWordingBean wordingBean = CloudControlManager.getInstance().getWordingBean();
        if (wordingBean == null || wordingBean.speed == null ||
                TextUtils.isEmpty(wordingBean.speed.contentThree)) {
            return null;
        }
        try {
            String msg = StringFormatUtils.format(wordingBean.speed.contentThree,
                    String.valueOf(superCount), String.valueOf(accelerateCount));
            return TextUtils.isEmpty(msg) ? null : msg;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null when the adapter was built with any other context.
     */
    public BoostActivity getBoostActivity() {
        if (context instanceof BoostActivity) {
            return (BoostActivity) context;
        }
        return null;
    }

    /**
     * App types 1, 2, 4 and 3 each pick a fixed advice. Otherwise whitelist membership picks one,
     * then login state 1 does, and every other case gets the general advice.
     */
    private void setKeepAdvice(TextView tview, ProcessModel model) {
        if (tview == null || model == null) {
            return;
        }
        int keep_advice = -1;
        int app_type = model.getAppType();
        if (1 == app_type) {
            keep_advice = StringIds.boostengine_keep_advice_lib;
        } else if (2 == app_type) {
            keep_advice = StringIds.boostengine_keep_advice_contact;
        } else if (4 == app_type) {
            keep_advice = StringIds.boostengine_keep_advice_weather;
        } else if (3 == app_type) {
            keep_advice = StringIds.boostengine_keep_advice_clock;
        } else if (model.isInProcessWhiteList()) {
            keep_advice = StringIds.boostengine_keep_advice_process_white;
        } else {
            int login_showed = model.getLoginState();
            if (1 == login_showed) {
                keep_advice = StringIds.boostengine_keep_advice_login;
            } else if (0 == login_showed) {
                keep_advice = StringIds.boostengine_keep_advice;
            } else {
                keep_advice = StringIds.boostengine_keep_advice;
            }
        }

        if (-1 != keep_advice) {
            tview.setText(keep_advice);
        }
    }

    private void loadIcon(ProcessItem item, String pkg, int resId) {
        ImageLoader.getInstance().loadIcon(item.iconView, pkg, true, resId);
    }

    /**
     * Finds the model through indexOf, so by equals, and does nothing when it is absent; e.g.
     * index 2 notifies position 3 while the card is shown.
     */
    public void removeProcess(ProcessModel model) {
        if (processes != null) {
            int i = processes.indexOf(model);

            if (i >= 0) {
                processes.remove(i);
                if (superRecommend) {
                    // The row sits one place lower while the super-recommend row is shown, so the
                    // index passed to notifyItemRemoved is shifted by one.
                    notifyItemRemoved(i + 1);
                } else {
                    notifyItemRemoved(i);
                }
            }
        }
    }


    /**
     * Read at bind time, so rows bound before this call get no click handler until they are
     * rebound.
     */
    public void setItemListener(OnProcessActionListener itemListener2) {
        itemListener = itemListener2;
    }
}
