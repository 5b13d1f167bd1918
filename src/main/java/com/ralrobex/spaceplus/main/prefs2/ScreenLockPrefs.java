/*
 * Process-wide store for screen-lock state: a click counter and a last-date string in the private
 * "space_main" preferences, plus a cached check of whether this device's android_id falls in a
 * gate group. getInstance lazily creates one shared instance. Every preference accessor goes
 * through getPrefs, which opens the file on first use.
 */
package com.ralrobex.spaceplus.main.prefs2;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.main.festival.FestivalManager;
import com.ralrobex.spaceplus.util.PrefUtil;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.config.ConfigKeys;

import java.util.Arrays;

public class ScreenLockPrefs {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ScreenLockPrefs mInstance = null;
    private SharedPreferences mPrefs;
    /**
     * mChecked marks that mResult holds a computed answer; both stay false until a non-empty
     * android_id has been read.
     */
    private boolean mChecked = false;
    private boolean mResult = false;
    private String[] mGateNums = {"3", "8"};

    public static ScreenLockPrefs getInstance() {
        if (mInstance == null) {
            synchronized (FestivalManager.class) {
                if (mInstance == null) {
                    mInstance = new ScreenLockPrefs();
                }
            }
        }
        return mInstance;
    }

    public SharedPreferences getPrefs() {
        if (mPrefs == null) {
            mPrefs = SpaceApplication.getAppContext().getSharedPreferences("space_main", Context.MODE_PRIVATE);
        }
        return mPrefs;
    }

    public int getClickCount() {
        return getPrefs().getInt("screenlock_click", 0);
    }

    public void incrementClickCount() {
        // The count defaults to 0 when unset, so the first call stores 1.
        int count = getClickCount() + 1;
        SharedPreferences.Editor e = getPrefs().edit();
        e.putInt("screenlock_click", count);
        PrefUtil.apply(e);
    }

    public String getLastDate() {
        return getPrefs().getString("screenlock_date", "");
    }

    public void setLastDate(String date) {
        SharedPreferences.Editor e = getPrefs().edit();
        e.putString("screenlock_date", date);
        PrefUtil.apply(e);
    }

    // The device is in the group when the last character of its android_id is one of mGateNums;
    // the result is cached once it could be computed.
    public boolean isInGateGroup() {
        // Test mode answers true before the cache is consulted and without filling it.
        if (ConfigKeys.isTestMode()) {
            return true;
        }
        if (mChecked) {
            return mResult;
        }
        boolean ok = false;
        try {
            String android_id = Settings.Secure.getString(SpaceApplication.getAppContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // An empty or missing id, like an exception, leaves ok false and the cache unset, so
            // the next call reads the id again.
            if (!TextUtils.isEmpty(android_id)) {
                // Only the last character counts: an id ending in "8" yields "8", which is in
                // mGateNums, so the result is true.
                String tar = android_id.substring(android_id.length() - 1, android_id.length());
                ok = Arrays.asList(mGateNums).contains(tar);
                mChecked = true;
                mResult = ok;
            }
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
        return ok;
    }
}
