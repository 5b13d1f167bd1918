/*
 * Lists installed apps in a RecyclerView and tracks a multi-selection. The selection is kept in
 * two places that clicks keep in step: the selectedApps list, which drives each row's check box,
 * and each InstalledPackageInfo's selected flag. getSelectedApps hands out the live list.
 * clearSelection resets both places, and removeApp drops an app from the shown list and from the
 * selection.
 */
package com.ralrobex.spaceplus.junk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralrobex.spaceplus.junk.JunkLayouts;
import com.ralrobex.spaceplus.junk.JunkViewIds;
import com.ralrobex.spaceplus.util.ImageLoader;
import com.ralrobex.spaceplus.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps of the deep clean's uninstall page: icon, name, size and a check box. The
 * checked apps are the selection that the Uninstall button takes.
 */
public class uninstallAdapter extends RecyclerView.Adapter<uninstallAdapter.Holder> {
    private final Context context;
    private final List<InstalledPackageInfo> apps;
    /**
     * Membership is tested with contains and remove, so InstalledPackageInfo's equality decides
     * whether two entries count as the same app.
     */
    private final List<InstalledPackageInfo> selectedApps = new ArrayList<>();
    private Entrys pageInfo;

    public uninstallAdapter(Context context, List<InstalledPackageInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    public void setPageInfo(Entrys pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Returns the live list, not a copy. A caller that keeps it sees later clicks and removeApp
     * calls change it.
     */
    public List<InstalledPackageInfo> getSelectedApps() {
        return selectedApps;
    }

    public void clearSelection() {
        for (InstalledPackageInfo info : selectedApps) {
            info.selected = false;
        }
        selectedApps.clear();
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void removeApp(InstalledPackageInfo info) {
        // The list is the one passed to the constructor, so removing an app here also removes it
        // from the caller's list.
        apps.remove(info);
        selectedApps.remove(info);
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView size;
        final CheckBox checkBox;

        Holder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(JunkViewIds.img_junkIcon);
            name = (TextView) itemView.findViewById(JunkViewIds.tv_junkName);
            size = (TextView) itemView.findViewById(JunkViewIds.tv_junkSize);
            checkBox = (CheckBox) itemView.findViewById(JunkViewIds.checkBox);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(JunkLayouts.junk_item_advanced_residual, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final InstalledPackageInfo info = apps.get(position);
        ImageLoader.getInstance().loadIcon(holder.icon, info.packageName, true);
        holder.name.setText(info.appName != null ? info.appName : info.packageName);
        holder.size.setText(SizeFormatter.formatSize(info.size));
        // Check state is read from selectedApps, not from info.selected, so a recycled holder
        // shows the current selection.
        holder.checkBox.setChecked(selectedApps.contains(info));
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns true only when the app was selected, so one handler both selects
                // and deselects. The first tap adds the app and sets selected to true; the second
                // tap removes it and clears the flag.
                if (selectedApps.remove(info)) {
                    info.selected = false;
                } else {
                    selectedApps.add(info);
                    info.selected = true;
                }
                holder.checkBox.setChecked(info.selected);
            }
        };
        // The same listener serves the box and the whole row, so a tap anywhere toggles the app.
        // When the box itself is tapped it has already flipped, and setChecked then sets it to
        // that same value.
        holder.checkBox.setOnClickListener(toggle);
        holder.itemView.setOnClickListener(toggle);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
