/*
 * Stores whether the privacy terms were accepted as one boolean in a private SharedPreferences
 * file, behind a lazy singleton. The flag reads as false until setPrivacyAccepted writes it.
 */
package com.ralrobex.spaceplus.main.misc;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.util.PrefUtil;

public class PrivacyHelper {
    private static volatile PrivacyHelper instance;
    private SharedPreferences prefs;

    public static PrivacyHelper getInstance() {
        if (instance == null) {
            synchronized (PrivacyHelper.class) {
                if (instance == null) {
                    instance = new PrivacyHelper();
                }
            }
        }
        return instance;
    }

    public SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = SpaceApplication.getAppContext().getSharedPreferences("space_privacy_config_sp_name", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public boolean isPrivacyAccepted() {
        return getPrefs().getBoolean("space_privacy", false);
    }

    /**
     * Writes through PrefUtil.apply and echoes the argument back, so callers can chain the result.
     */
    public boolean setPrivacyAccepted(boolean accepted) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("space_privacy", accepted);
        PrefUtil.apply(editor);
        return accepted;
    }
}
