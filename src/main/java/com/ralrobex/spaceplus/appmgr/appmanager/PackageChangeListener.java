package com.ralrobex.spaceplus.appmgr.appmanager;

import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;

import java.util.List;

/**
 * Hears AppManager: the load of the installed apps and the packages added, removed or changed
 * since. AppManager calls the first name of each line below; the pages written against it use the
 * other names too, which the defaults hand on:
 * onLoadStarted = onLoadStart; onPackagesLoaded = onAppsLoaded = onAppListLoaded;
 * onLoadFinished = onLoadFinish; onDataChanged = onPackagesChanged = onAppsChanged;
 * onPackageAdded = onAppInstalled; onPackageRemoved = onAppUninstalled.
 * All calls come on the main thread.
 */
public interface PackageChangeListener {
    default void onLoadStarted() {
        onLoadStart();
    }

    default void onLoadStart() {
    }

    /** The whole list of installed user apps (a copy the listener may keep). */
    default void onPackagesLoaded(List<InstalledPackageInfo> packages) {
        onAppsLoaded(packages);
        onAppListLoaded(packages);
    }

    default void onAppsLoaded(List<InstalledPackageInfo> packages) {
    }

    default void onAppListLoaded(List<InstalledPackageInfo> packages) {
    }

    default void onLoadFinished() {
        onLoadFinish();
    }

    default void onLoadFinish() {
    }

    default void onLoadFailed() {
    }

    /** Data of listed apps changed (sizes, update times), the list itself did not. */
    default void onDataChanged() {
        onPackagesChanged();
        onAppsChanged();
    }

    default void onPackagesChanged() {
    }

    default void onAppsChanged() {
    }

    /** The loaded list was dropped (AppManager.cleanup). */
    default void onPackagesCleared() {
    }

    default void onPackageAdded(InstalledPackageInfo info) {
        onAppInstalled(info);
    }

    default void onAppInstalled(InstalledPackageInfo info) {
    }

    default void onPackageRemoved(InstalledPackageInfo info) {
        onAppUninstalled(info);
    }

    default void onAppUninstalled(InstalledPackageInfo info) {
    }
}
