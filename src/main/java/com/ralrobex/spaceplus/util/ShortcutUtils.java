package com.ralrobex.spaceplus.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

/**
 * Home-screen shortcuts of this app.
 */
public class ShortcutUtils {

    /**
     * Whether the launcher already holds a pinned shortcut of this app with this title (or one
     * that opens this intent's screen). The launcher is asked through ShortcutManager (API 25+);
     * older launchers cannot be asked, so false.
     */
    public static boolean hasShortcut(Context context, String title, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return false;
        }
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null) {
            return false;
        }
        List<ShortcutInfo> pinned = manager.getPinnedShortcuts();
        for (ShortcutInfo info : pinned) {
            if (!TextUtils.isEmpty(title) && info.getShortLabel() != null
                    && title.contentEquals(info.getShortLabel())) {
                return true;
            }
            Intent target = info.getIntent();
            if (intent != null && target != null && intent.getComponent() != null
                    && intent.getComponent().equals(target.getComponent())) {
                return true;
            }
        }
        return false;
    }
}
