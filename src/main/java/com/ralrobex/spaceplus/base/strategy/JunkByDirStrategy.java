package com.ralrobex.spaceplus.base.strategy;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.junk.scan.residual.net.JunkByDirNetQuery;
import com.ralsadex.framework.log.NLog;

public class JunkByDirStrategy extends CacheStrategy {
    private static final String TAG = JunkByDirStrategy.class.getSimpleName();

    /**
     * Each run creates a new JunkByDirNetQuery and runs it; nothing is kept on the instance between
     * runs.
     */
    @Override
    public void run(CacheStrategy strategy) {
        if (DebugUtils.isDebug()) {
            NLog.d(TAG, "JunkByDirStrategyImpl netquery");
        }
        
        JunkByDirNetQuery netQuery = new JunkByDirNetQuery();
        netQuery.query();
        strategy.setState(StateValue.FINISH);
    }

}
