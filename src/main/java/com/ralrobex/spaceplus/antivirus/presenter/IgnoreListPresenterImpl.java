/*
 * Keeps the presenter's own row list in step with the stored ignore list and with the view.
 * refresh rebuilds the rows from AntivirusPrefs and writes back the list without any package that
 * is no longer installed. Explicit removals and removal broadcasts take rows out by position, and
 * saveItems stores the remaining rows. Every call on the view is guarded by isAttached, so calls
 * after destroy still change the rows and prefs but show nothing.
 */
package com.ralrobex.spaceplus.antivirus.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.antivirus.bean.VirusItem;
import com.ralrobex.spaceplus.antivirus.receiver.AppUnInstallRecevier;
import com.ralrobex.spaceplus.antivirus.receiver.UninstallListener;
import com.ralrobex.spaceplus.antivirus.sdkwrapper.AntiVirusInfo;
import com.ralrobex.spaceplus.antivirus.sdkwrapper.AntivirusPrefs;
import com.ralrobex.spaceplus.antivirus.uninstall.UninstallManager;
import com.ralrobex.spaceplus.antivirus.util.AppUninstaller;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The ignore list page: the ignored threats kept in AntivirusPrefs whose app is still installed.
 * Removing a row takes the threat off the ignore list; an app uninstalled leaves both the list
 * and the rows.
 */
class IgnoreListPresenterImpl extends WeakViewPresenter<IgnoreListView> implements IgnoreListPresenter {
    private final Context context = SpaceApplication.getContext();
    /**
     * Rows in display order. Positions from the view index into this list, and saveItems persists
     * it as the ignore list.
     */
    private final List<VirusItem> items = new ArrayList<>();

    @Override
    public void start() {
        refresh();
    }

    @Override
    public void refresh() {
        ArrayList<AntiVirusInfo> ignoreList = AntivirusPrefs.getIgnoreList();
        ArrayList<AntiVirusInfo> installed = new ArrayList<>();
        // Cleared before the loop so that repeated refresh calls don't duplicate rows.
        items.clear();
        for (AntiVirusInfo info : ignoreList) {
            if (UninstallManager.getInstance().isPackageInstalled(info.packageName, context)) {
                installed.add(info);
                VirusItem item = new VirusItem(ResourceUtils.getString(R.string.antivirus_btn_remove_ignore));
                item.antiVirusInfo = info;
                items.add(item);
            }
        }
        // Sizes differ only when an entry was dropped for a missing package. For example, 3 stored
        // entries with 1 app gone gives 2 against 3, so the prefs are rewritten with the 2;
        // otherwise the write is skipped.
        if (installed.size() != ignoreList.size()) {
            AntivirusPrefs.setIgnoreList(installed);
        }
        if (isAttached()) {
            getView().showIgnoreList(items);
        }
    }

    @Override
    public BroadcastReceiver registerPackageReceiver(Activity activity) {
        AppUnInstallRecevier receiver = new AppUnInstallRecevier();
        receiver.setUninstallListener(new UninstallListener() {
            @Override
            public void onPackageUninstalled(String pkgName) {
                // Only the first row whose package matches is removed before returning. Its index
                // i goes to the view so that it drops the same row.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).antiVirusInfo.packageName.equals(pkgName)) {
                        items.remove(i);
                        saveItems();
                        if (isAttached()) {
                            getView().removeListItem(i);
                        }
                        return;
                    }
                }
            }
        });
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        // ACTION_PACKAGE_REMOVED broadcasts carry a package: data URI, and without this scheme the
        // filter would not match them.
        filter.addDataScheme("package");
        // The caller must unregister the returned receiver from this same activity.
        activity.registerReceiver(receiver, filter);
        return receiver;
    }

    @Override
    public void expandItem(int position) {
        // Out-of-range positions are ignored. Only the model's selected flag flips; the view is
        // not told.
        if (position >= 0 && position < items.size()) {
            items.get(position).selected = !items.get(position).selected;
        }
    }

    @Override
    public void removeIgnoreItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        // The row is removed before saveItems, so the stored ignore list no longer holds its
        // threat.
        VirusItem item = items.remove(position);
        saveItems();
        if (isAttached()) {
            getView().onIgnoreItemRemoved(position, item.antiVirusInfo);
        }
    }

    @Override
    public void uninstallItem(int position) {
        if (position >= 0 && position < items.size()) {
            // This only starts the uninstall. The row leaves when the removal broadcast reaches
            // the receiver from registerPackageReceiver.
            AppUninstaller.uninstall(context, items.get(position).antiVirusInfo.packageName);
        }
    }

    private void saveItems() {
        ArrayList<AntiVirusInfo> list = new ArrayList<>();
        for (VirusItem item : items) {
            list.add(item.antiVirusInfo);
        }
        AntivirusPrefs.setIgnoreList(list);
    }

    @Override
    public void destroy() {
        detach();
    }
}
