package com.ralrobex.spaceplus.appmgr;

class AppListFragment$1 implements Runnable {
    final AppListFragment fragment;

    AppListFragment$1(AppListFragment appListFragment) {
        this.fragment = appListFragment;
    }

    @Override
    public void run() {
        // Does nothing until the fragment's adapter has been set.
        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
