package com.ralrobex.spaceplus.screenlock;

import android.view.WindowManager;

import com.ralrobex.spaceplus.screenlock.util.IntrudeUtil;
import com.ralrobex.spaceplus.screenlock.util.WindowTypeCallback;

/**
 * 根据系统情况选择锁屏窗口类型
 */

final class ScreenLockTypeListener implements WindowTypeCallback {
    /**
     * Sets the window type on the static ScreenLockView.layoutParams, which is shared. Whatever
     * callback runs last decides the type for every lock view that uses those params.
     */
    @Override
    public void onDefault() {
        ScreenLockView.layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
    }

    /**
     * In compat mode this picks TYPE_TOAST, otherwise TYPE_PHONE; onSecondary makes the opposite
     * choice in each mode.
     */
    @Override
    public void onPrimary() {
        if (IntrudeUtil.isCompatMode()) {
            ScreenLockView.layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            ScreenLockView.layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
    }

    /**
     * Mirror of onPrimary: TYPE_PHONE in compat mode, TYPE_TOAST otherwise.
     */
    @Override
    public void onSecondary() {
        if (IntrudeUtil.isCompatMode()) {
            ScreenLockView.layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            ScreenLockView.layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
    }

    /**
     * TYPE_PHONE regardless of compat mode; from Android 8 on, where that type is refused to
     * apps, the application overlay type.
     */
    @Override
    public void onFallback() {
        ScreenLockView.layoutParams.type = android.os.Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
    }
}
