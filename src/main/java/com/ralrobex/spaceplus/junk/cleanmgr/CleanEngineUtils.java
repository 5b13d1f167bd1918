package com.ralrobex.spaceplus.junk.cleanmgr;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings of the leftover-APK popup: the state of its "don't ask again" box, and whether
 * the popup is shown at all (off once the box was applied).
 */
public class CleanEngineUtils {
    private static final String PREFS = "junk_clean_engine";
    private static final String KEY_DONT_ASK = "apk_dont_ask_again";
    private static final String KEY_POPUP_ON = "apk_popup_enabled";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean shouldShowCleanDialog(Context context) {
        return prefs(context).getBoolean(KEY_POPUP_ON, true);
    }

    public static void setDontAskAgain(Context context, boolean dontAskAgain) {
        prefs(context).edit().putBoolean(KEY_DONT_ASK, dontAskAgain).apply();
    }

    /** Turns the popup off. */
    public static void applyDontAskAgain(Context context) {
        prefs(context).edit().putBoolean(KEY_POPUP_ON, false).apply();
    }
}
