/*
 * Acts as one link of a BaseCondition chain. checkCondition reads the notice switch for its
 * reminder type from the matching config singleton. It returns true when that switch is off, which
 * blocks the reminder. A type code outside 1–8 also blocks.
 */
package com.ralrobex.spaceplus.notify.condition2;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.core.BaseCondition;
import com.ralrobex.spaceplus.notify.cpu.CpuNotifyConfigManager;
import com.ralrobex.spaceplus.notify.junk.oversize.JunkOverSizeConfigManager;
import com.ralrobex.spaceplus.notify.junkstorage.StorageConfig;
import com.ralrobex.spaceplus.notify.junktime.JunkTimeConfig;
import com.ralrobex.spaceplus.notify.notifications.appmgt.longtime.AppMgtConfigManager;
import com.ralrobex.spaceplus.notify.ram.insufficient.RamInsufficientConfig;
import com.ralrobex.spaceplus.notify.ram.longtime.RamLongTimeConfig;
import com.ralrobex.spaceplus.notify.screenlock.ScreenLockNotifyConfig;
import com.ralsadex.framework.log.NLog;

/**
 * The per-type switch of the cached cloud notice-bar config: reports true (blocked) when the
 * switch of this reminder type is off. The type codes are those of FrequencyCondition.
 */
public class NotifyCacheSource extends BaseCondition {

    /**
     * Codes 1 to 8 pick the config; any other code blocks.
     */
    private final int type;

    public NotifyCacheSource(BaseCondition source, int type) {
        super(source);
        this.type = type;
    }

    @Override
    public boolean checkCondition() {
        boolean off;
        switch (type) {
            case 1:
                off = JunkTimeConfig.getInstance().isNotifySwitchOff();
                break;
            case 2:
                off = JunkOverSizeConfigManager.getInstance().isNotifySwitchOff();
                break;
            case 3:
                off = StorageConfig.getInstance().isNotifySwitchOff();
                break;
            case 4:
                // Both RAM configs report "allowed" rather than "off", so their results are
                // negated to keep true meaning blocked.
                off = !RamLongTimeConfig.getInstance().isRamNotifyAllowed();
                break;
            case 5:
                off = !RamInsufficientConfig.getInstance().isRamNotifyAllowed();
                break;
            case 6:
                off = AppMgtConfigManager.getInstance().isIndividualSwitchOff();
                break;
            case 7:
                off = CpuNotifyConfigManager.getInstance().isNotifySwitchOff();
                break;
            case 8:
                off = ScreenLockNotifyConfig.getInstance().isSwitchClosed();
                break;
            default:
                off = true;
                break;
        }
        // A blocked type is logged only in debug builds.
        if (off && DebugUtils.isDebug()) {
            NLog.e("ABaseNotifyPush", "NotifyCacheSource type = %s switch off, interrupted", type);
        }
        return off;
    }
}
