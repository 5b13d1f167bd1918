package com.ralrobex.spaceplus.screenlock.c.a;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.provider.Settings;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DeviceUtils;
import com.ralrobex.spaceplus.screenlock.ScreenLockStrings;
import com.ralrobex.spaceplus.screenlock.d.OverlayCompat;
import com.ralrobex.spaceplus.screenlock.d.OverlayPermissionCallback;
import com.ralrobex.spaceplus.screenlock.d.ScreenLockListenerRegistry;
import com.ralrobex.spaceplus.util.PackageUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Decides whether the overlay permission counts as granted and shows a guide for it.
 * ScreenLockListenerRegistry picks one of four callbacks, which check the permission through
 * Settings.canDrawOverlays, a reflective AppOps check, or no check at all.
 * OverlayCompat.isCheckSkipped changes the outcome of the AppOps and overlay paths.
 * ScreenLockSettings uses the result to force the lock switch off.
 */
public class OverlayPermissionHelper {

    /**
     * Read once, when the class is initialized.
     */
    static final Context appContext = SpaceApplication.getAppContext();

    /**
     * 判断悬浮窗权限是否开启
     *
     * @return 权限是否开启
     */
    public static boolean isOverlayPermissionGranted() {
        // Starts false, so the result stays false if no callback runs.
        final AtomicBoolean granted = new AtomicBoolean(false);
        // The value is read as soon as register returns, so only a callback run during register
        // affects the result.
        ScreenLockListenerRegistry.register(new OverlayPermissionCallback() {
            @Override
            public void onGranted() {
                granted.set(true);
            }

            @Override
            public void onAppOps() {
                granted.set(checkOverlayAppOp());
            }

            @Override
            public void onOverlay() {
                // With the skip flag off, this path reports granted without checking.
                if (OverlayCompat.isCheckSkipped()) {
                    granted.set(Settings.canDrawOverlays(appContext));

                } else {
                    granted.set(true);
                }
            }

            @Override
            public void onCanDrawOverlays() {
                granted.set(Settings.canDrawOverlays(appContext));
            }
        });

        return granted.get();
    }

    /**
     * Calls checkOp by reflection with the op code, the calling uid and the app package name, and
     * returns false if any step throws.
     */
    static boolean checkOverlayAppOp() {
        boolean b = false;

        try {
            Object appOpsService = SpaceApplication.getInstance().getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsService != null) {
                Method method = appOpsService.getClass().getMethod("checkOp", int.class, int.class, String.class);
                if (method != null) {
                    // 24: 悬浮窗权限对应的 AppOps 操作码
                    int mode = (Integer) method.invoke(appOpsService,
                            24, Binder.getCallingUid(), SpaceApplication.getInstance().getPackageName());
                    // Allowed mode gives true. Otherwise the result is still true unless
                    // OverlayCompat.isCheckSkipped returns true.
                    if (mode == AppOpsManager.MODE_ALLOWED) {
                        b = true;

                    } else if (!OverlayCompat.isCheckSkipped()) {
                        b = true;
                    }
                }
            }

        } catch (Exception ignore) {
        }

        return b;
    }



    /**
     * 显示悬浮窗权限动画提示
     *
     * @param showTips 是否显示动画
     * @param sourceId 来源ID
     */
    public static void showOverlayPermissionNotice(boolean showTips, String sourceId) {
        // Stays empty when showTips is false and is passed on to OverlayNoticeHelper with the
        // source id.
        String animationTips = "";
        if (showTips) {
            String appName = PackageUtils.getAppName(appContext, DeviceUtils.getPackageName());
            if (appName == null) {
                appName = "";
            }
            animationTips = ResourceUtils.getString(
                    ScreenLockStrings.screenlock_permission_window_anim_title, appName);
        }

        OverlayNoticeHelper.show(animationTips, sourceId);
    }
}
