/*
 * Wraps calls into other feature modules through the ModuleDelegate singleton. Each method names a
 * target module by its string id and picks an integer operation code. Arguments are either packed
 * into a Bundle under fixed keys or passed as trailing objects. Methods that read results unpack
 * the returned Bundle and fall back to an empty string when the call fails or yields nothing. Some
 * calls catch DelegateException and only print its stack trace, while the others have no handler
 * of their own.
 */
package com.ralrobex.spaceplus;

import android.content.Context;
import android.os.Bundle;

import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlPopWindowBean;

public class ModuleCalls {

    public static void openBoost() {
        ModuleDelegate.getInstance().call("com.ralrobex.spaceplus.module.boost", 0, null, null, new Object[0]);
    }

    /**
     * Packs the package name and both progress counts under the keys pkgName, total and progress,
     * so a renamed key must be matched wherever this bundle is read.
     */
    public static void reportBoostProgress(String topAppPkgName, int totalProgress, int currentProgress) {
        Bundle bundle = new Bundle();
        bundle.putString("pkgName", topAppPkgName);
        bundle.putInt("total", totalProgress);
        bundle.putInt("progress", currentProgress);
        ModuleDelegate.getInstance().call("com.ralrobex.spaceplus.module.boost", 1, bundle, null, new Object[0]);
    }

    public static void setBoostAbnormal(boolean b) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("abnormal", b);
        ModuleDelegate.getInstance().call("com.ralrobex.spaceplus.module.boost", 2, bundle, null, new Object[0]);
    }

    public static void openBoostPage(Context context, String from) {
        try {
            // The caller's context and the from tag travel as trailing arguments rather than
            // inside a bundle.
            ModuleDelegate.getInstance().call("com.ralrobex.spaceplus.module.boost", 8, null, context, from);
        } catch (DelegateException e) {
            e.printStackTrace();
        }
    }

    public static void setAppMgrDelay(int time) {
        Bundle bundle = new Bundle();
        bundle.putInt("delay", time);
        ModuleDelegate.getInstance().call("com.ralrobex.spaceplus.module.appmgr", 9, bundle, null, new Object[0]);
    }

    /**
     * The context parameter is not forwarded; the call passes null in its place.
     */
    public static void openAppManager(Context context) {
        ModuleDelegate.getInstance().call("com.ralrobex.spaceplus.module.appmgr", 10, null, null, new Object[0]);
    }

    public static void closeAppManager() {
        ModuleDelegate.getInstance().call("com.ralrobex.spaceplus.module.appmgr", 11, null, null, new Object[0]);
    }

    public static void showQuickNotifyBar(Context context) {
        try {
            ModuleDelegate.getInstance().call("com.ralrobex.spaceplus.module.quicknotifybar", 100, null, context);
        } catch (DelegateException e) {
            e.printStackTrace();
        }
    }

    public static void hideQuickNotifyBar(Context context) {
        try {
            ModuleDelegate.getInstance().call("com.ralrobex.spaceplus.module.quicknotifybar", 101, null, context);
        } catch (DelegateException e) {
            e.printStackTrace();
        }
    }

    public static void refreshQuickNotifyBar() {
        ModuleDelegate.getInstance().call("com.ralrobex.spaceplus.module.quicknotifybar", 1, null, null, new Object[0]);
    }

    /**
     * Returns the boost engine's result string, or an empty string when the call throws
     * DelegateException, returns no bundle, or the bundle has no result entry.
     */
    public static String getBoostResult() {
        String result = "";
        try {
            Bundle data = ModuleDelegate.getInstance().call("com.ralrobex.spaceplus.module.boostengine", 7, null);
            if (data != null) {
                result = data.getString("result");
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }

        return result != null ? result : "";
    }

    public static void sendOneKeySpeedConfig(CloudControlPopWindowBean.PopWindowOneKeySpeedBean config) {
        // The config object is passed as the single trailing argument, not inside a bundle.
        ModuleDelegate.getInstance().call("com.ralrobex.spaceplus.module.boostengine", 1, null, null, new Object[]{config});
    }

    /**
     * A null reply makes the chained getString throw NullPointerException, which the broad catch
     * turns into an empty string; a reply without a path entry yields null instead.
     */
    public static String getCleanerPath(){
        String path;
        try {
            path = ModuleDelegate.getInstance().call("com.ralrobex.spaceplus.module.cleaner", 104, null)
                    .getString("path");
        } catch (Exception e) {
            e.printStackTrace();
            path = "";
        }
        return path;
    }

}
