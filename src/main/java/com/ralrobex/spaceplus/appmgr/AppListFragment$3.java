package com.ralrobex.spaceplus.appmgr;

import com.ralrobex.spaceplus.appmgr.appmanager.OpenCallback;

class AppListFragment$3 implements OpenCallback {
    final AppListFragment fragment;

    AppListFragment$3(AppListFragment appListFragment) {
        this.fragment = appListFragment;
    }

    /**
     * Opens the app manager through the fragment when the open callback fires.
     */
    @Override
    public void onOpen() {
        this.fragment.openAppMgr();
    }
}
