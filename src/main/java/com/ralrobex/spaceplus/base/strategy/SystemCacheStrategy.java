/*
 * Preloads the system cache through SystemCacheService and passes the given strategy on to it.
 * Unlike the other strategies, run sets no state itself. Any Exception or Error is caught and
 * printed only in debug builds.
 */
package com.ralrobex.spaceplus.base.strategy;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.junk.service.SystemCacheService;
import com.ralsadex.framework.log.NLog;

public class SystemCacheStrategy extends CacheStrategy {

    @Override
    public void run(CacheStrategy strategy) {
        try {
            SystemCacheService.preloadSystemCache(SpaceApplication.getContext(), strategy);
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        } catch (Error e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
    }


}
