/*
 * A Runnable whose only work, each time it runs, is to ask AppMgrLauncher to refresh the app list.
 */
package com.ralrobex.spaceplus.main.home;

import app.shortcut.AppMgrLauncher;

class DeferredInitTask implements Runnable {
    final MainFragment page;

    DeferredInitTask(MainFragment fragment) {
        this.page = fragment;
    }

    @Override
    public void run() {
        AppMgrLauncher.refreshAppList();
    }
}
