package helper.device.info;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.junk.cleanmgr.JunkSizeHelper;

/**
 * The junk size as the junk reminder reads it.
 */
public class JunkSizeCalculator {

    /** Bytes that the last junk scan found to clean (less what was cleaned since). */
    public static long getJunkSize() {
        return JunkSizeHelper.getCleanableSize(SpaceApplication.getContext());
    }
}
