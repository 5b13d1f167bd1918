/*
 * Binds installed-app records to RecyclerView rows and keeps one checked selection in a static
 * list shared by every adapter instance. A tap on the check box or on the row goes through
 * setChecked, which updates the record's checked flag and the shared list and then runs the
 * optional selection listener. moveSelected reads that shared selection, posts one system
 * app-details screen per movable app and then drops those apps from the selection.
 */
package com.ralrobex.spaceplus.appmgr.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.util.ImageLoader;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows of installed apps: icon, name, size and a check box, with a second line that depends on
 * the mode (the tab): 0 the size, 1 the update date, 2 the last use. The checked apps of every
 * list are the one static selection, which the pages uninstall or move.
 */
public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int MODE_SIZE = 0;
    public static final int MODE_UPDATE = 1;
    public static final int MODE_LAST_USED = 2;

    /**
     * Milliseconds in one day, used to turn the time since last use into whole days.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Shared by all adapters: onBindViewHolder tests membership here with contains, so an app
     * checked in one list shows checked in any other list that binds an equal record.
     */
    public static final List<InstalledPackageInfo> selectedPackages = new ArrayList<>();

    private final Activity activity;
    private final List<InstalledPackageInfo> packages;
    /**
     * One of the MODE constants; any other value falls to the size line in secondLine.
     */
    private final int mode;
    /**
     * May stay null; setChecked checks it before running it.
     */
    private Runnable selectionListener;

    public AppAdapter(Activity activity, List<InstalledPackageInfo> packages, int mode) {
        this.activity = activity;
        this.packages = packages;
        this.mode = mode;
    }

    /** Run after each check or uncheck. */
    public void setSelectionListener(Runnable listener) {
        this.selectionListener = listener;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appmgr_item_app, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final InstalledPackageInfo info = packages.get(position);
        AppViewHolder h = (AppViewHolder) holder;
        h.name.setText(info.appName);
        h.size.setText(SizeFormatter.format(info.size));
        h.info.setText(secondLine(info));
        ImageLoader.getInstance().display(h.icon, info.packageName, true);
        // Clears any checked-change listener so setting the state below runs nothing; user taps
        // are caught by the click listeners, which a programmatic setChecked does not fire.
        h.check.setOnCheckedChangeListener(null);
        // The box shows membership in the shared list, not the record's checked flag.
        h.check.setChecked(selectedPackages.contains(info));
        h.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the box has already toggled itself, so its new state is
                // the wanted one.
                setChecked(info, ((CheckBox) v).isChecked());
            }
        });
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap flips the current membership, and the box is then set by hand because
                // tapping the row does not toggle it.
                boolean checked = !selectedPackages.contains(info);
                setChecked(info, checked);
                ((AppViewHolder) holder).check.setChecked(checked);
            }
        });
    }

    /**
     * Removing before adding keeps each record in the list at most once: checking an app that is
     * already checked leaves a single entry at the end.
     */
    final void setChecked(InstalledPackageInfo info, boolean checked) {
        info.checked = checked;
        selectedPackages.remove(info);
        if (checked) {
            selectedPackages.add(info);
        }
        if (selectionListener != null) {
            selectionListener.run();
        }
    }

    /**
     * Builds the row's second line according to the mode the adapter was created with.
     */
    private String secondLine(InstalledPackageInfo info) {
        switch (mode) {
            case MODE_UPDATE:
                return ResourceUtils.getString(R.string.appmgr_updated_on,
                        DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(info.updateTime)));
            case MODE_LAST_USED:
                // A zero or negative time means the stats hold no use for the app, shown as never.
                if (info.lastUsedTime <= 0) {
                    return ResourceUtils.getString(R.string.appmgr_last_used_never);
                }
                // Integer division floors to whole days: used 30 hours ago gives 1 day, used 5
                // hours ago gives 0 and shows today; a clock set back gives a negative number,
                // also shown as today.
                long days = (System.currentTimeMillis() - info.lastUsedTime) / DAY;
                return days <= 0 ? ResourceUtils.getString(R.string.appmgr_last_used_today)
                        : ResourceUtils.getString(R.string.appmgr_last_used_days, days);
            default:
                // Prefers the text formatted when the sizes were filled, and otherwise formats the
                // raw size.
                return info.totalSizeText != null ? info.totalSizeText : SizeFormatter.format(info.size);
        }
    }

    /**
     * Opens the system page of each checked app that can move, where the user moves it; the
     * selection is then cleared.
     */
    public void moveSelected(Handler handler, String funEntry) {
        // The movable apps are collected into a copy first, so the removals below do not change
        // the list being walked; apps that cannot move stay selected.
        final List<InstalledPackageInfo> toMove = new ArrayList<>();
        for (InstalledPackageInfo info : selectedPackages) {
            if (info.movable) {
                toMove.add(info);
            }
        }
        for (final InstalledPackageInfo info : toMove) {
            // Each settings screen is started later from a posted runnable on the handler's
            // thread, one per app, in selection order.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Opens the system details page of that package, where the user does the move.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", info.packageName, null));
                    activity.startActivity(intent);
                }
            });
        }
        // Only the apps sent to the settings page are unchecked; the selection listener is not run
        // here.
        for (InstalledPackageInfo info : toMove) {
            info.checked = false;
            selectedPackages.remove(info);
        }
        // Rebinds every row so the boxes show the reduced selection.
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated.
     */
    static class AppViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView info;
        final TextView size;
        final CheckBox check;

        AppViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.appmgr_item_icon);
            name = (TextView) view.findViewById(R.id.appmgr_item_name);
            info = (TextView) view.findViewById(R.id.appmgr_item_info);
            size = (TextView) view.findViewById(R.id.appmgr_item_size);
            check = (CheckBox) view.findViewById(R.id.appmgr_item_check);
        }
    }
}
