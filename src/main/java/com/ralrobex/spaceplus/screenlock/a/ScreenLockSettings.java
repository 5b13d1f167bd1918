/*
 * Stores the screen-lock switch, a charging-notice opt-out, per-day notice counters and the entry
 * that turned the lock on, all in the private "screen_lock_preference" preferences of the
 * application context. Reads of the switch are checked against the overlay permission: a stored on
 * state without that permission is rewritten to off. Every write of the switch pushes the
 * resulting state to ScreenLockExitSender through syncLockState. Notice counters are stored as
 * "yyyyMMdd_count" strings, so a value written on an earlier day reads as zero.
 */
package com.ralrobex.spaceplus.screenlock.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.screenlock.ScreenLockExitSender;
import com.ralrobex.spaceplus.screenlock.c.a.OverlayPermissionHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ScreenLockSettings {

    /**
     * 同步壁纸锁状态
     */
    public static void syncLockState() {
        // Goes through getEnableState, so the pushed value has already passed the overlay
        // permission check.
        ScreenLockExitSender.setCurrentState(getEnableState());
    }

    /**
     * 壁纸锁当前开关状态
     *
     * @return 0: off, 1: on, -1: uninitialized
     */
    public static int getEnableState() {
        // -1 is the default when the key was never written, which gives the uninitialized state.
        int enabled = SpaceApplication.getAppContext().getSharedPreferences("screen_lock_preference", Context.MODE_PRIVATE)
                .getInt("screenlock_enable", -1);

        // Only the on state is checked. setEnabled(false, null) stores 0 and syncs again, and no
        // entry is saved because enable is false.
        if (enabled == 1 && !OverlayPermissionHelper.isOverlayPermissionGranted()) {
            enabled = 0;
            setEnabled(false, null);
        }

        return enabled;
    }

    /**
     * 修改壁纸锁当前开关状态
     *
     * @param enable 开关
     */
    public static void setEnabled(boolean enable, String entry) {
        int state = enable ? 1 : 0;
        // A request to enable still stores 0 when the overlay permission is missing. The entry
        // below is saved anyway, because that step depends on enable and not on state.
        state = enable && !OverlayPermissionHelper.isOverlayPermissionGranted() ? 0 : state;
        SpaceApplication.getAppContext().getSharedPreferences("screen_lock_preference", Context.MODE_PRIVATE).edit()
                .putInt("screenlock_enable", state).apply();
        // Must come after the write so that the sync reads the new value.
        syncLockState();

        if (enable) {
            saveEnableEntry(entry);
        }
    }

    /**
     * 壁纸锁状态是否已经设置过
     *
     * @return 状态是否已经设置过
     */
    public static boolean isEnableConfigured() {
        // True once setEnabled has run, whatever value it stored, including a forced 0.
        return SpaceApplication.getAppContext().getSharedPreferences("screen_lock_preference", Context.MODE_PRIVATE)
                .getInt("screenlock_enable", -1) != -1;
    }

    /**
     * 是否不再显示充电相关的壁纸锁提示
     *
     * @return null：未设置过，true：不再展示，false：继续展示
     */
    public static Boolean getNeverShowChargingNotice() {
        int state = SpaceApplication.getAppContext().getSharedPreferences("screen_lock_preference", Context.MODE_PRIVATE)
                .getInt("nevershowchargingnotice", -1);
        // A stored 1 maps to true, 0 to false, and an absent key (-1) to null.
        return state == -1 ? null : state == 1;
    }

    /**
     * 设置不再展示充电相关的壁纸锁推荐
     */
    public static void setNeverShowChargingNotice(boolean enable) {
        SpaceApplication.getAppContext().getSharedPreferences("screen_lock_preference", Context.MODE_PRIVATE).edit()
                .putInt("nevershowchargingnotice", enable ? 1 : 0).apply();
    }

    /**
     * 指定功能当天的提示次数
     *
     * @param functionId 功能类型
     * @return 次数
     */
    public static int getFunctionNoticeTimes(int functionId) {
        int times = 0;
        String value = SpaceApplication.getAppContext().getSharedPreferences("screen_lock_preference", Context.MODE_PRIVATE)
                .getString("function_notice_times" + functionId, null);

        if (value != null) {
            // Formatted with the default locale, the same way incrementFunctionNoticeTimes writes
            // the prefix; a value from an earlier day fails startsWith and counts as 0.
            String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());

            if (value.startsWith(today)) {
                try {
                    // Takes the text after the first underscore; a malformed value leaves times at
                    // 0.
                    times = Integer.parseInt(value.split("_")[1]);
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        return times;
    }

    /**
     * 增加指定功能当天的提示次数
     *
     * @param functionId 功能类型
     */
    public static void incrementFunctionNoticeTimes(int functionId) {
        SharedPreferences sp = SpaceApplication.getAppContext().getSharedPreferences("screen_lock_preference", Context.MODE_PRIVATE);
        // Reading through getFunctionNoticeTimes resets the count on a new day: a value from an
        // earlier day gives 0, so the first increment stores "<today>_1" and the next "<today>_2".
        int times = getFunctionNoticeTimes(functionId) + 1;
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        sp.edit().putString("function_notice_times" + functionId, today + "_" + times).apply();
    }

    /**
     * 记录用户使用壁纸锁的功能来源
     */
    private static void saveEnableEntry(String entry) {
        SpaceApplication.getAppContext().getSharedPreferences("screen_lock_preference", Context.MODE_PRIVATE).edit()
                .putString("sl_enable_entry", entry).apply();
    }

    /**
     * 获取记录的用户开启壁纸锁的来源
     */
    public static String getEnableEntry() {
        return SpaceApplication.getAppContext().getSharedPreferences("screen_lock_preference", Context.MODE_PRIVATE)
                .getString("sl_enable_entry", null);
    }
}
