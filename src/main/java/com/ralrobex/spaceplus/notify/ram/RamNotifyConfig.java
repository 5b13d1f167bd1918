/*
 * Reads the RAM section of the cloud notice-bar config, which both RAM notification configs
 * extend, and turns its string fields into the numbers they need. Each getter reloads through
 * loadConfig and takes the ram bean. It falls back to a built-in default when the bean is null, or
 * when a field is empty or converts to 0.
 */
package com.ralrobex.spaceplus.notify.ram;

import android.text.TextUtils;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.NotificationBarConfig;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;

public class RamNotifyConfig extends NotificationBarConfig {


    /**
     * Calls loadConfig before every read, then returns the ram section, or null when no cloud
     * config is loaded.
     */
    public CloudControlNoticeBarBean.NoticeBarRamBean getRamBean() {
        loadConfig();
        if (cloudConfig != null) {
            return cloudConfig.ram;
        }
        return null;
    }

    /**
     * 获取稍后提醒的小时数
     */
    public int getHoursLater() {
        // Example: hoursLater "48" gives 48; a null bean, "" or a string that converts to 0 gives
        // 72.
        CloudControlNoticeBarBean.NoticeBarRamBean ramBean = getRamBean();
        if (ramBean != null) {
            String hoursLater = ramBean.hoursLater;
            if (!TextUtils.isEmpty(hoursLater)) {
                int value = StringFormatUtils.toInt(hoursLater);
                if (value != 0) {
                    return value;
                }
            }
        }

        return 72;

    }



    /**
     * Only barSwitch "0" turns the notification off, as for every other type. "1", any other
     * value, a null switch or a missing ram section all allow it.
     */
    public boolean isRamNotifyAllowed() {
        boolean performAllow = true;
        CloudControlNoticeBarBean.NoticeBarRamBean ramBean = getRamBean();

        if (ramBean != null) {
            if (DebugUtils.isDebug()) {
                NLog.d("BaseNotifyConfigManager", "checkRamIndividualNotifySwitch barSwitch = %s", ramBean.barSwitch);
            }
            if ("0".equals(ramBean.barSwitch)) {
                performAllow = false;
            } else if ("1".equals(ramBean.barSwitch)) {
                performAllow = true;
            } else {
                performAllow = true;
            }
        }
        return performAllow;

    }
}
