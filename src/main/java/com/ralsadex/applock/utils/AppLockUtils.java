package com.ralsadex.applock.utils;

import android.app.Activity;

import com.ralrobex.spaceplus.lock.LockScreen;

/**
 * Hook of the anti-theft lock into the app's screens.
 */
public class AppLockUtils {

    /**
     * Called when a screen of the app starts: while a PIN is set and the app was not unlocked
     * and in use within the unlock window, the PIN is asked for first.
     */
    public static void onActivityStart(Activity activity) {
        if (LockScreen.isLockSet(activity) && !LockScreen.touchUnlocked()) {
            LockScreen.verify(activity);
        }
    }
}
