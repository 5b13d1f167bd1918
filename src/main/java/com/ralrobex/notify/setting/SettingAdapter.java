/*
 * Feeds the settings RecyclerView. Position zero is a prompt row and every later position shows
 * one Interception, so list indexes are offset by one. A row's checkbox writes its change into the
 * shared Interception object, saves it through NotifyDataCenter, animates the row and reports the
 * change. SettingActivity holds the same objects, so the counts it computes on exit see these
 * edits.
 */
package com.ralrobex.notify.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.animation.ObjectAnimator;

import com.ralrobex.spaceplus.util.ImageLoader;
import com.ralrobex.notify.data.NotifyDataCenter;
import com.ralrobex.notify.data.model.Interception;
import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.ids.NotifyBoxResLayouts;
import com.ralrobex.notify.service.NotificationOperationService;

import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter {
    final Context context;
    /**
     * Width of the blocked label, measured once in a pre-draw pass and reused for later rows; zero
     * means it has not been measured yet.
     */
    int itemWidth;

    private LayoutInflater inflater;
    private List<Interception> interceptions;

    private Entrys entrys;

    public SettingAdapter(Context context, Entrys entrys) {
        this.context = context;
        this.entrys = entrys;
        inflater = LayoutInflater.from(context);
    }

    public void setInterceptions(List<Interception> interceptions) {
        this.interceptions = interceptions;
    }

    public List<Interception> getInterceptions() {
        return interceptions;
    }

    @Override
    public int getItemCount() {
        // Before data arrives the count is zero, so not even the prompt row shows; a loaded empty
        // list gives one row, the prompt.
        return interceptions == null ? 0 : interceptions.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the prompt at position 0; type 1 is every app row.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(NotifyBoxResLayouts.notifybox_item_setting_prompt, parent, false);
            return new PromptViewHolder(view);
        }

        View view = inflater.inflate(NotifyBoxResLayouts.notifybox_item_setting, parent, false);
        return new InterceptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // Subtracting one skips the prompt, so position 3 maps to list index 2.
            final Interception interception = interceptions.get(position - 1);

            InterceptionViewHolder viewHolder = (InterceptionViewHolder) holder;
            ImageLoader.getInstance().displayAppIcon(viewHolder.iconView, interception.text, true, android.R.drawable.sym_def_app_icon);

            String name = interception.title;
            if (TextUtils.isEmpty(name)) {
                viewHolder.nameView.setText("");
            } else {
                viewHolder.nameView.setText(name);
            }

            final View blockedView = viewHolder.blockedView;
            final View selectLayout = viewHolder.selectLayout;

            CheckBox checkBox = viewHolder.checkBox;
            // The old listener is removed before setChecked so that restoring a recycled row's
            // state does not fire it and save or report a change the user never made.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(interception.enabled);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Set on any user change; SettingActivity counts a pending app only when this
                    // flag is set.
                    interception.dismissed = true;
                    interception.enabled = isChecked;

                    // The width is read at click time, so the slide distance matches the label
                    // even before itemWidth is measured. Checking slides the select layout from
                    // that width back to 0, and unchecking slides it from 0 out to that width.
                    int blockLayWidth = blockedView.getWidth();
                    if (isChecked) {
                        NotifyDataCenter.getInstance().saveInterception(interception);
                        ObjectAnimator.ofFloat(selectLayout, "translationX", blockLayWidth, 0).start();
                        // Turning an app on also starts the service's notification clearing for
                        // it.
                        NotificationOperationService.startClearNotification(context);

                        PageEvent event = new PageEvent(getPageEntry(),
                                "7003",
                                "4",
                                "2",
                                interception.text);
                        DataReporter.getInstance().report(event);

                    } else {
                        NotifyDataCenter.getInstance().saveInterception(interception);
                        ObjectAnimator.ofFloat(selectLayout, "translationX", 0, blockLayWidth).start();

                        PageEvent event = new PageEvent(getPageEntry(),
                                "7003",
                                "5",
                                "2",
                                interception.text);
                        DataReporter.getInstance().report(event);
                    }
                }
            });

            // A bound row jumps to its final offset without animation: 0 when enabled, the
            // measured width when disabled.
            if (itemWidth != 0) {
                if (interception.enabled) {
                    selectLayout.setTranslationX(0);
                } else {
                    selectLayout.setTranslationX(itemWidth);
                }
            } else {
                // width is unknown until the first layout pass
                blockedView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed first so it runs once. Returning false skips this frame, so the
                        // row is drawn only after its offset is set.
                        blockedView.getViewTreeObserver().removeOnPreDrawListener(this);
                        itemWidth = blockedView.getWidth();
                        if (interception.enabled) {
                            selectLayout.setTranslationX(0);
                        } else {
                            selectLayout.setTranslationX(itemWidth);
                        }
                        return false;
                    }
                });
            }
        }
    }

    public String getPageEntry() {
        return entrys.pageEntry;
    }

}
