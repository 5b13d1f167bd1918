package com.ralrobex.spaceplus.base.strategy;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.junk.scan.residual.net.ResidualPkgNetQuery;
import com.ralsadex.framework.log.NLog;

public class ResidualPkgStrategy extends CacheStrategy {

    /**
     * Logs under the ResidualPkgNetQuery tag and creates a new query every time it runs.
     */
    @Override
    public void run(CacheStrategy strategy) {
        if (DebugUtils.isDebug()) {
            NLog.d(ResidualPkgNetQuery.TAG, "ResidualPkgNetQuery netquery");
        }
        
        ResidualPkgNetQuery netQuery = new ResidualPkgNetQuery();
    }

}
