/*
 * Sends one residual-package network query for each installed package, then marks the passed
 * strategy FINISH.
 */
package com.ralrobex.spaceplus.base.strategy;

import android.content.pm.PackageInfo;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.system.InstalledPackageProvider;
import com.ralrobex.spaceplus.junk.scan.residual.net.ResidualPkgNetQuery;
import com.ralsadex.framework.log.NLog;

import java.util.List;

public class ResidualPkgStrategy extends CacheStrategy {

    /**
     * Logs under the ResidualPkgNetQuery tag and creates a new query every time it runs, asked for
     * each installed package.
     */
    @Override
    public void run(CacheStrategy strategy) {
        if (DebugUtils.isDebug()) {
            NLog.d(ResidualPkgNetQuery.TAG, "ResidualPkgNetQuery netquery");
        }
        
        ResidualPkgNetQuery netQuery = new ResidualPkgNetQuery();
        List<PackageInfo> packages = InstalledPackageProvider.getInstance().getInstalledPackages();
        // A null package list skips all queries but still reaches FINISH, so the executor can
        // schedule this strategy again later.
        if (packages != null) {
            for (PackageInfo info : packages) {
                // One query object serves every package in this run.
                netQuery.query(info.packageName);
            }
        }
        strategy.setState(StateValue.FINISH);
    }

}
