/*
 * Reads the app's first-install timestamp from PackageManager and turns the time since then into a
 * 1-based day count. getInstallTime returns 0 when the package lookup fails, and getInstalledDays
 * uses that value as is.
 */
package com.ralrobex.spaceplus.main.misc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

import java.text.SimpleDateFormat;

public class InstallDateUtils {
    public static long getInstallTime(Context context) {
        PackageManager pm = context.getPackageManager();
        long result = 0l;
        try {
            PackageInfo packInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // The formatter is used only for the debug log; the returned value is the raw
            // millisecond timestamp.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
            if (DebugUtils.isDebugEnabled()){
                NLog.e("MeFragmentUtils",simpleDateFormat.format(packInfo.firstInstallTime));
            }
            result = packInfo.firstInstallTime;
        } catch (Exception e) {
            if (DebugUtils.isDebugEnabled()){
                NLog.e("MeFragmentUtils",e);
            }
         }
        return result;
    }

    /**
     * Counts started days since install, 86400000 ms being one day: under one day gives 1, and 36
     * hours gives 36/24 = 1 whole day plus 1, so 2. A negative elapsed time, such as a clock set
     * before install, is below one day and also gives 1.
     */
    public static long getInstalledDays(Context context) {
        long installInMilis = System.currentTimeMillis() - InstallDateUtils.getInstallTime(context);
        long installInDays = 1;
        if (installInMilis >= 86400000L) {
            long temp = installInMilis / 86400000L;
            if (temp < 0l) {
                temp = 0;
            }
            installInDays = temp + 1;
        }
        return installInDays;
    }
}
