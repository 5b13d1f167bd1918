package com.ralrobex.spaceplus.base.strategy;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.junk.scan.cache.net.AppCacheNetQuery;
import com.ralsadex.framework.log.NLog;

public class AppCacheStrategy extends CacheStrategy {
    private static final String TAG = AppCacheStrategy.class.getSimpleName();

    /**
     * Logs under the AppCacheNetQuery tag rather than this class's TAG, and creates a new query on
     * every run; the strategy is FINISH once the query has run.
     */
    @Override
    public void run(CacheStrategy strategy) {
        if (DebugUtils.isDebug()) {
            NLog.d(AppCacheNetQuery.TAG, "AppCacheStrategyImpl netquery");
        }
        
        AppCacheNetQuery netQuery = new AppCacheNetQuery();
        netQuery.query();
        strategy.setState(StateValue.FINISH);
    }

}
