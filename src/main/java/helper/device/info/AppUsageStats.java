package helper.device.info;

import com.ralrobex.spaceplus.boost.engine.process.BoostStateHelper;

/**
 * Boost figures as the CPU reminder reads them.
 */
public class AppUsageStats {

    /**
     * When the phone was last boosted (0 when never).
     */
    public static long getLastBoostTime() {
        return BoostStateHelper.getLastBoostTime();
    }
}
