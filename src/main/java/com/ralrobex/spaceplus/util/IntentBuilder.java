/*
 * Turns a target name into an intent through one of two paths. The rate target builds a store link
 * for this app's own package. Every other target is looked up in a static table of activity class
 * names inside this app. Either intent is returned only if the package manager resolves it to an
 * activity, so a null result covers a null argument, an unknown target and a screen that cannot be
 * launched.
 */
package com.ralrobex.spaceplus.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The intent that opens a card's target (ModuleTargets). Null when the target names no screen of
 * the app, or names one that this build does not have.
 */
public class IntentBuilder {

    /**
     * Maps each target to a fully qualified activity class name, filled once when the class loads.
     * Several targets share one screen, for example junk and jump_to_grave. Targets without an
     * entry, such as jump_to_battery, make build return null.
     */
    private static final Map<String, String> SCREENS = new HashMap<>();

    static {
        SCREENS.put(ModuleTargets.MAIN, "com.ralrobex.spaceplus.main.MainActivity");
        SCREENS.put(ModuleTargets.JUNK, "com.ralrobex.spaceplus.junk.JunkActivity");
        SCREENS.put(ModuleTargets.JUMP_TO_GRAVE, "com.ralrobex.spaceplus.junk.JunkActivity");
        SCREENS.put(ModuleTargets.DEEP_CLEAN, "com.ralrobex.spaceplus.junk.JunkAdvancedActivity");
        SCREENS.put(ModuleTargets.BOOST, "com.ralrobex.spaceplus.boost.BoostActivity");
        SCREENS.put(ModuleTargets.JUMP_TO_SUPER_BOOST, "com.ralrobex.spaceplus.boost.QuickBoostActivity");
        SCREENS.put(ModuleTargets.CPU, "com.ralrobex.spaceplus.cpu.CPUCheckActivity");
        SCREENS.put(ModuleTargets.JUMP_TO_CPU_FAHRENHEIT, "com.ralrobex.spaceplus.cpu.CPUTempUnitActivity");
        SCREENS.put(ModuleTargets.APP_MGR, "com.ralrobex.spaceplus.appmgr.AppMgrActivity");
        SCREENS.put(ModuleTargets.ANTIVIRUS, "com.ralrobex.spaceplus.antivirus.AntivirusActivity");
        SCREENS.put(ModuleTargets.SECURITY, "com.ralrobex.spaceplus.antivirus.AntivirusActivity");
        SCREENS.put(ModuleTargets.NOTIFICATION, "com.ralrobex.notify.intercept.NotifyInterceptActivity");
        SCREENS.put(ModuleTargets.SETTINGS, "com.ralrobex.spaceplus.setting.SettingActivity");
    }

    public static Intent build(Context context, String target) {
        if (context == null || target == null) {
            return null;
        }
        Intent intent;
        // The rate target is checked before the table because it opens a store page, not one of
        // this app's screens.
        if (ModuleTargets.RATE.equals(target)) {
            // rating: the app's page in the store
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        } else {
            String screen = SCREENS.get(target);
            if (screen == null) {
                return null;
            }
            // setClassName pairs the class name with the context's own package, so only activities
            // of this app can be reached.
            intent = new Intent().setClassName(context, screen);
        }
        // resolveActivity is null when no installed activity matches, for example a class absent
        // from the manifest or no app able to handle a market link. Callers therefore never get an
        // intent that had nothing to resolve to when it was built.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        return intent;
    }

    public static Intent buildIntent(Context context, String target) {
        return build(context, target);
    }
}
