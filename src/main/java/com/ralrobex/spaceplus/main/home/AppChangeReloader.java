/*
 * Refreshes the home page's festival display when the installed app set changes. Any change,
 * addition or removal calls showFestivalOnLoad on the fragment. Load-start and list-loaded events
 * are ignored, so the loaded list itself is never used here.
 */
package com.ralrobex.spaceplus.main.home;

import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManagerListener;

import java.util.List;

class AppChangeReloader implements AppManagerListener {
    final MainFragment page;

    AppChangeReloader(MainFragment fragment) {
        this.page = fragment;
    }

    @Override
    public void onAppListLoaded(List<InstalledPackageInfo> list) {
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onAppsChanged() {
        page.showFestivalOnLoad();
    }

    @Override
    public void onPackageAdded(InstalledPackageInfo p) {
        page.showFestivalOnLoad();
    }

    @Override
    public void onPackageRemoved(InstalledPackageInfo p) {
        page.showFestivalOnLoad();
    }
}
