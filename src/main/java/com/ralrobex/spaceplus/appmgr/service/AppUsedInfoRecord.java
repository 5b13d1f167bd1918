package com.ralrobex.spaceplus.appmgr.service;

/**
 * One app of a usage query: which app, and how recently and often it was used.
 */
public class AppUsedInfoRecord {
    public AppUsedFreqInfo appInfo;

    public AppUsedInfoRecord(AppUsedFreqInfo appInfo) {
        this.appInfo = appInfo;
    }
}
