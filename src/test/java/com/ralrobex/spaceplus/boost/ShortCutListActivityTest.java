/*
 * Checks the shortcut list page end to end. A boost-module call opens the page, and tapping its
 * add button pins the one-tap shortcut, records it as added and disables the button. The pinned
 * shortcut launches QuickBoostActivity.
 */
package com.ralrobex.spaceplus.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;

import com.ralrobex.spaceplus.boost.accessibility.ShortcutHelper;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortCutListActivityTest {

    @Test
    public void shortcutPageFromTheBoostModuleAddsTheOneTapShortcut() {
        // Registers the module providers so ModuleDelegate can resolve the boost module name.
        BoostModules.register();
        Context app = RuntimeEnvironment.getApplication();
        // Action 120 of the boost module starts an activity, which Robolectric records instead of
        // launching.
        ModuleDelegate.getInstance().callModule("com.ralrobex.spaceplus.module.boost", 120, null, app);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShortCutListActivity.class.getName(), started.getComponent().getClassName());

        ShortCutListActivity activity = Robolectric.buildActivity(ShortCutListActivity.class, started).setup().get();
        // In a fresh Robolectric environment the added flag starts unset.
        assertFalse(ShortcutHelper.isAdded(ShortcutHelper.KEY_SHORTCUT_ADDED));
        activity.findViewById(BoostViewIds.image_add).performClick();

        assertTrue(ShortcutHelper.isAdded(ShortcutHelper.KEY_SHORTCUT_ADDED));
        // Once the shortcut is added, the add button is disabled so it can't be pinned twice from
        // this page.
        assertFalse(activity.findViewById(BoostViewIds.image_add).isEnabled());
        ShortcutManager manager = (ShortcutManager) app.getSystemService(Context.SHORTCUT_SERVICE);
        // The first pinned shortcut carries ShortcutHelper's id and targets QuickBoostActivity.
        assertEquals(ShortcutHelper.SHORTCUT_ID, manager.getPinnedShortcuts().get(0).getId());
        assertEquals(QuickBoostActivity.class.getName(),
                manager.getPinnedShortcuts().get(0).getIntent().getComponent().getClassName());
    }
}
