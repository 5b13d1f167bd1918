/*
 * Reads and writes notify-related settings, caching most of them in fields after first use. The
 * clean count lives in its own preference file fetched lazily by getPrefs, the switch and
 * first-show and first-click flags go through PrefsUtils, and the three count thresholds come from
 * cloud control with fixed fallbacks. Cached flags change only through this object's setters, so
 * preference writes made elsewhere are not seen once a value has been loaded.
 */
package com.ralrobex.notify.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.util.CloudControlManager;
import com.ralrobex.spaceplus.util.PrefUtil;
import com.ralsadex.framework.util.PrefsUtils;

public class NotifySettings {
    /**
     * Null means not yet loaded; the boxed type lets that state differ from false.
     */
    private Boolean interceptSwitch = null;

    /**
     * Zero means not yet resolved; once a getter runs, the value is a positive fallback or a
     * positive cloud value, never zero again.
     */
    private int firstIcptCounts = 0;
    private int nofirstIcptCounts = 0;
    private Boolean isFirstShow = null;
    private int interceptActionTimes = 0;
    private Boolean isFirstClick = null;

    private SharedPreferences prefs;
    public SharedPreferences getPrefs() {
        if(prefs == null) {
            Context context = SpaceApplication.getAppContext();
            prefs = context.getSharedPreferences("space_notify_config_sp_name", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Unlike the flags below, the clean count is not cached, so getCleanTimes always reads the
     * file.
     */
    public void setCleanTimes(int cleantimes) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt("space_notify_clean_times", cleantimes);
        PrefUtil.commitEditor(editor);
    }

    public int getCleanTimes() {
        return getPrefs().getInt("space_notify_clean_times", 0);
    }

    /**
     * Defaults to on when nothing has been saved; later calls return the cached value.
     */
    public boolean isInterceptSwitchOn(Context ctx) {
        if (interceptSwitch == null) {
            interceptSwitch = PrefsUtils.loadPrefBoolean(ctx, "intercept_switch", true);
        }
        return interceptSwitch.booleanValue();
    }

    public void setInterceptSwitch(Context ctx, boolean turnOn) {
        interceptSwitch = turnOn;
        PrefsUtils.savePrefBoolean(ctx, "intercept_switch", turnOn);
    }

    /**
     * Resolved once: starts at 3 and is replaced by the cloud action count only when that is
     * positive, e.g. a cloud value of 0 leaves 3.
     */
    public int getActionTimes(Context ctx) {
        if (interceptActionTimes == 0) {
            interceptActionTimes = 3;
            CloudControlNoticeBarBean bean = CloudControlManager.getInstance().getNoticeBarBean();
            if (bean != null && bean.intercept != null && bean.intercept.actionTimes > 0) {
                interceptActionTimes = bean.intercept.actionTimes;
            }
        }
        return interceptActionTimes;
    }

    /**
     * Loads the current value if needed and writes only when the new one differs, so repeated
     * calls with the same value skip the preference write.
     */
    public void setFirstShow(Context ctx, boolean isShow){
        if(isFirstShow(ctx) != isShow) {
            isFirstShow = isShow;
            PrefsUtils.savePrefBoolean(ctx, "is_first_show", isShow);
        }
    }

    public boolean isFirstShow(Context ctx) {
        if (isFirstShow == null) {
            isFirstShow = PrefsUtils.loadPrefBoolean(ctx, "is_first_show", true);
        }
        return isFirstShow;
    }

    public boolean isFirstClick(Context ctx) {
        if (isFirstClick == null) {
            isFirstClick = PrefsUtils.loadPrefBoolean(ctx, "is_first_click", true);
        }
        return isFirstClick;
    }

    public void setFirstClick(Context ctx, boolean isClick){
        isFirstClick = isClick;
        PrefsUtils.savePrefBoolean(ctx, "is_first_click", isClick);
    }


    /**
     * Same resolution as getActionTimes with fallback 1; NotifyDataCenter compares the notify
     * count against this once the first-show flag is false.
     */
    public int getNofirstIcptCounts(Context ctx) {
        if (nofirstIcptCounts == 0) {
            nofirstIcptCounts = 1;
            CloudControlNoticeBarBean bean = CloudControlManager.getInstance().getNoticeBarBean();
            if (bean != null && bean.intercept != null && bean.intercept.nofirstIcptCounts > 0) {
                nofirstIcptCounts = bean.intercept.nofirstIcptCounts;
            }
        }
        return nofirstIcptCounts;
    }

    /**
     * Fallback 2; this is the count checked while the first-show flag is still true.
     */
    public int getFirstIcptCounts(Context ctx) {
        if (firstIcptCounts == 0) {
            firstIcptCounts = 2;
            CloudControlNoticeBarBean bean = CloudControlManager.getInstance().getNoticeBarBean();
            if (bean != null && bean.intercept != null && bean.intercept.firstIcptCounts > 0) {
                firstIcptCounts = bean.intercept.firstIcptCounts;
            }
        }
        return firstIcptCounts;
    }

    /**
     * One-shot flag: true only on the first call, which saves false so every later call returns
     * false; it reads preferences each time instead of caching.
     */
    public boolean checkAndClearFirstShowMainPoint(Context ctx) {
        boolean isFirstShow = PrefsUtils.loadPrefBoolean(ctx, "is_first_show_main_point", true);
        if (isFirstShow) {
            PrefsUtils.savePrefBoolean(ctx, "is_first_show_main_point", false);
        }
        return isFirstShow;
    }
}
