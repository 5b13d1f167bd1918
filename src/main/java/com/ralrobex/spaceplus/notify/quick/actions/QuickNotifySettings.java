/*
 * Stores quick-bar preferences in the "space_quick_notify" file: the enable state, the
 * comma-separated check string of selected item ids, and the guide flag. The check string drives
 * the rest: rebuildItems turns it into the selectedIds list and the beans, toggleItem edits
 * selectedIds and writes the joined string back, and both write paths call
 * QuickNotifyManager.reloadItems so the notifications follow. When no string is stored, a five-id
 * default is computed from device availability.
 */
package com.ralrobex.spaceplus.notify.quick.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.app.res.StringRes;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.quick.bean.QuickNotifyItem;
import com.ralrobex.spaceplus.notify.quick.checks.AvailabilityChecker;
import com.ralrobex.spaceplus.util.PrefUtil;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.config.ConfigKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class QuickNotifySettings {
    private static volatile QuickNotifySettings instance;
    private SharedPreferences prefs;
    private List<QuickNotifyItem> beans = new ArrayList<QuickNotifyItem>();
    /**
     * One list shared with every bean built by rebuildItems and edited in place by toggleItem.
     */
    private LinkedList<String> selectedIds = new LinkedList<String>();
    /**
     * Reusable buffer for defaultCheckString and toggleItem; each resets it before use.
     */
    private StringBuilder builder = new StringBuilder();
    /**
     * Single characters compared against the last character of ANDROID_ID in isEligibleDevice.
     */
    private String coreIds[] = {"2", "5", "8", "c"};

    public static QuickNotifySettings getInstance() {
        if (instance == null) {
            synchronized (QuickNotifySettings.class) {
                if (instance == null) {
                    instance = new QuickNotifySettings();
                }
            }
        }
        return instance;
    }

    public SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = SpaceApplication.getContext().getSharedPreferences("space_quick_notify", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public int getEnableState() {
        // Unset returns -1; the manager treats only 1 as enabled.
        return getPrefs().getInt("quicknotify_enable", -1);
    }

    public void setEnableState(int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt("quicknotify_enable", value);
        PrefUtil.apply(editor);
    }

    public String getCheckString() {
        // When unset, the default is recomputed on each call rather than stored.
        return getPrefs().getString("quicknotify_check", defaultCheckString());
    }

    public void setCheckString(String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("quicknotify_check", value);
        PrefUtil.apply(editor);
    }

    public boolean isGuideShown() {
        // Defaults to true when never written.
        return getPrefs().getBoolean("quickbar_guide", true);
    }

    public void setGuideShown(boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("quickbar_guide", value);
        PrefUtil.apply(editor);
    }

    /**
     * Builds beans only while the list is empty, so later calls return the cached list.
     */
    public List<QuickNotifyItem> getItems() {
        if (beans.size() == 0) {
            // init item
            rebuildItems();
            // fall back to the defaults when fewer than 5 items are checked
            int count = 0;
            // Only beans built for this device are counted, so a stored id whose feature is
            // unavailable adds nothing toward the five.
            for (QuickNotifyItem bean : beans) {
                if (bean.checked) {
                    count++;
                }
            }
            if (count < 5) {
                this.setCheckString(defaultCheckString());
                rebuildItems();
                // Keeps the notification list in step with the reset selection.
                QuickNotifyManager.getInstance().reloadItems();
            }
        }
        return beans;
    }

    /**
     * Bean order is fixed here; camera, file manager, calendar and albums are added only when
     * AvailabilityChecker reports them, and every bean gets the same selectedIds list.
     */
    private void rebuildItems() {
        beans.clear();
        String[] s = getCheckString().split(",");
        selectedIds.clear();
        for (String item : s) {
            selectedIds.add(item);
        }
        beans.add(new QuickNotifyItem(112, StringRes.qnb_clean_up, selectedIds, com.app.res.QnbDrawableRes.qnb_junk_check_on,
                com.app.res.QnbDrawableRes.qnb_junk_check_off));
        beans.add(new QuickNotifyItem(101, StringRes.qnb_boost, selectedIds, com.app.res.QnbDrawableRes.qnb_boost_check_on,
                com.app.res.QnbDrawableRes.qnb_boost_check_off));
        beans.add(new QuickNotifyItem(102, StringRes.qnb_cpu, selectedIds, com.app.res.QnbDrawableRes.qnb_cpu_check_on,
                com.app.res.QnbDrawableRes.qnb_cpu_check_off));
        beans.add(new QuickNotifyItem(106, StringRes.qnb_wifi, selectedIds, com.app.res.QnbDrawableRes.qnb_wifi_check_on,
                com.app.res.QnbDrawableRes.qnb_wifi_check_off));

        // 相机
        if (AvailabilityChecker.isCameraAvailable()) {
            beans.add(new QuickNotifyItem(108, StringRes.qnb_camera, selectedIds, com.app.res.QnbDrawableRes.qnb_camera_check_on,
                    com.app.res.QnbDrawableRes.qnb_camera_check_off));
        }

        beans.add(new QuickNotifyItem(121, StringRes.qnb_browser, selectedIds, com.app.res.QnbDrawableRes.qnb_browser_check_on,
                com.app.res.QnbDrawableRes.qnb_browser_check_off));
        // 应用管理
        beans.add(new QuickNotifyItem(119, StringRes.qnb_app_manager, selectedIds, com.app.res.QnbDrawableRes.qnb_appmgr_check_on,
                com.app.res.QnbDrawableRes.qnb_appmgr_check_off));
        // 文件管理
        if (AvailabilityChecker.isFileManagerAvailable()) {
            beans.add(new QuickNotifyItem(120, StringRes.qnb_file_manager, selectedIds, com.app.res.QnbDrawableRes.qnb_filemgr_check_on,
                    com
                            .app.res.QnbDrawableRes.qnb_filemgr_check_off));
        }
        // 闹钟
        beans.add(new QuickNotifyItem(117, StringRes.qnb_clock, selectedIds, com.app.res.QnbDrawableRes.qnb_clock_check_on,
                com.app.res.QnbDrawableRes.qnb_clock_check_off));
        // 日历
        if (AvailabilityChecker.isCalendarAvailable()) {
            beans.add(new QuickNotifyItem(118, StringRes.qnb_calendars, selectedIds, com.app.res.QnbDrawableRes.qnb_calendar_check_on,
                    com.app.res.QnbDrawableRes.qnb_calendar_check_off));
        }
        // 相册
        if (AvailabilityChecker.isGalleryAvailable()) {
            beans.add(new QuickNotifyItem(116, StringRes.qnb_albums, selectedIds, com.app.res.QnbDrawableRes.qnb_albums_check_on,
                    com.app.res.QnbDrawableRes.qnb_albums_check_off));
        }
    }

    /**
     * Yields "112,101,102,106,108" when a camera is available and "112,101,102,106,121" otherwise,
     * five ids in both cases.
     */
    private String defaultCheckString() {
        builder.setLength(0);

        builder.append(112).append(",");
        builder.append(101).append(",");
        builder.append(102).append(",");
        builder.append(106).append(",");


        if (AvailabilityChecker.isCameraAvailable()) {
            builder.append(108);
        } else {
            builder.append(121);
        }

        String defaultCheck = builder.toString();
        return defaultCheck;
    }

    /**
     * No-op when the id is already in the wanted state. Otherwise rejoins selectedIds in order and
     * strips the trailing comma; example: adding 119 to 112,101,102,106,108 stores
     * "112,101,102,106,108,119". Removing the last id leaves an empty string, which is neither
     * saved nor reloaded.
     */
    public void toggleItem(boolean checked, int id) {
        if (checked) {
            if (selectedIds.contains(String.valueOf(id))) {
                return;
            }
            selectedIds.add(String.valueOf(id));
        } else {
            if (!selectedIds.contains(String.valueOf(id))) {
                return;
            }
            // remove with a String argument removes the first equal element, not an index.
            selectedIds.remove(String.valueOf(id));
        }
        builder.setLength(0);
        for (String sid : selectedIds) {
            builder.append(sid).append(",");
        }
        String checkString = builder.toString();
        if (!TextUtils.isEmpty(checkString)) {
            checkString = builder.substring(0, checkString.length() - 1);
            setCheckString(checkString);
            QuickNotifyManager.getInstance().reloadItems();
        }
    }

    /**
     * True when ConfigKeys.isEnabled; otherwise true only when the last character of ANDROID_ID is
     * one of coreIds. An empty id or any exception gives false.
     */
    public boolean isEligibleDevice() {
        boolean eligible = false;
        if (ConfigKeys.isEnabled()) {
            eligible = true;
        } else {
            try {
                String deviceId = Settings.Secure.getString(SpaceApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                if (!TextUtils.isEmpty(deviceId)) {
                    deviceId = deviceId.substring(deviceId.length() - 1, deviceId.length());
                    eligible = Arrays.asList(coreIds).contains(deviceId);
                }
            } catch (Exception e) {
                if (DebugUtils.isDebug()) {
                    NLog.printStackTrace(e);
                }
            }
        }
        return eligible;
    }

    /**
     * Ids 112, 101 and 102, the first three entries of the default string.
     */
    public boolean isCoreItem(int id) {
        return (id == 112 || id == 101 || id == 102);
    }

    /**
     * getItems runs first so a selection below five is reset before counting; the result is the
     * number of comma-separated tokens in the stored string.
     */
    public int countItems() {
        getItems();
        String[] ids = getCheckString().split(",");
        return ids.length;
    }
}
