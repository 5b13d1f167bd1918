package com.ralrobex.spaceplus.appmgr.appmanager;

import android.content.pm.PackageStats;

import java.util.List;

public interface PackageSizeCallback {
    /** Sizes of some of the packages asked for; called on the resolver's thread. */
    void onStats(List<PackageStats> pkgStats);

    /** Every package asked for has been looked at. */
    void onComplete();
}
