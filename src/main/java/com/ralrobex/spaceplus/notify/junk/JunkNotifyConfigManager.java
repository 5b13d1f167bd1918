/*
 * Base settings for junk notifications, reading the rubbish section of the cloud notice-bar config
 * through loadConfig from NotificationBarConfig. getHoursLater falls back to 72 when the section,
 * its field or the parsed value is missing or zero. isNotifySwitchOff checks the user's app
 * switches first and only then the cloud bar switch.
 */
package com.ralrobex.spaceplus.notify.junk;

import android.text.TextUtils;

import com.ralrobex.spaceplus.base.settings.AppSettings;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.NotificationBarConfig;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;

public class JunkNotifyConfigManager extends NotificationBarConfig {

    /**
     * 获取经过多少小时后检测垃圾是否超标
     */
    public int getHoursLater() {
        CloudControlNoticeBarBean.NoticeBarRubbishBean rubbishBean = getRubbishBean();
        if (rubbishBean != null) {
            if (!TextUtils.isEmpty(rubbishBean.hoursLater)) {
                int hours = StringFormatUtils.toInt(rubbishBean.hoursLater);
                if (hours != 0) {
                    return hours;
                }
            }
        }
        return 72;
    }

    public CloudControlNoticeBarBean.NoticeBarRubbishBean getRubbishBean() {
        loadConfig();
        // Null if the config or its rubbish section is absent; both callers here null-check it.
        return cloudConfig != null ? cloudConfig.rubbish : null;
    }

    /**
     * 检查通知栏开关
     */
    public boolean isNotifySwitchOff() {
        // The user's junk reminder switches (notification settings page, settings page row).
        if (!AppSettings.getInstance().isNotifySwitchOn() || !AppSettings.getInstance().isJunkNotifyEnabled()) {
            // Either user switch being off returns true, whatever the cloud setting says.
            return true;
        }
        boolean isOff = true;
        CloudControlNoticeBarBean.NoticeBarRubbishBean rubbishBean = getRubbishBean();
        if (rubbishBean != null) {
            if (DebugUtils.isDebug()) {
                NLog.d("BaseNotifyConfigManager", "checkJunkIndividualNotifySwitch barSwitch = %s", rubbishBean.barSwitch);
            }
            // Only "1" enables the bar; "0", null or other text keeps isOff true.
            if (!"0".equals(rubbishBean.barSwitch)) {
                if ("1".equals(rubbishBean.barSwitch)) {
                    isOff = false;
                }
            }
        }
        return isOff;
    }
}
