package com.ralrobex.spaceplus.screenlock.d;

/**
 * How the overlay permission is to be checked; ScreenLockListenerRegistry calls the one method
 * that fits the system.
 */
public interface OverlayPermissionCallback {
    /** The system grants overlays to every app. */
    void onGranted();

    /** The permission is an AppOps entry. */
    void onAppOps();

    /** A system that reports the permission in its own way. */
    void onOverlay();

    /** Settings.canDrawOverlays tells. */
    void onCanDrawOverlays();
}
