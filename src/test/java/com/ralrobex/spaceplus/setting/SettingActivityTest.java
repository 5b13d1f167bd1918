/*
 * Drives SettingActivity and MultiLanguageActivity, clicking views and checking what other classes
 * read back: the AppSettings and BoostPrefs singletons, and the intent each row starts. The
 * language test follows a chain: the pick starts SettingActivity and finishes the list page, and
 * that intent builds the next activity so its resources carry the new locale.
 */
package com.ralrobex.spaceplus.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.settings.AppSettings;
import com.ralrobex.spaceplus.boost.BoostPrefs;
import com.ralrobex.spaceplus.boost.ShortCutListActivity;
import com.ralrobex.spaceplus.cpu.CPUTempUnitActivity;
import com.ralrobex.spaceplus.screenlock.ui.ScreenLockSettingActivity;
import com.ralrobex.spaceplus.setting.multilanguage.MultiLanguageActivity;
import com.ralrobex.spaceplus.setting.notifysetting.NotifySettingActivity;
import com.ralrobex.spaceplus.setting.whitelist.WhiteListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Settings: each switch is saved under the name its reader uses, and each row opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * setup takes the activity through create, start and resume, so views and listeners exist
     * before any click.
     */
    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void switchesAreReadBackWhereTheyAreUsed() {
        SettingActivity activity = open();
        // Read before the clicks so the checks below hold for any stored default: both boost flags
        // must end as its opposite.
        boolean smartBoost = BoostPrefs.getInstance().isSmartBoostEnabled();
        activity.findViewById(R.id.tb).performClick();
        activity.findViewById(R.id.tu).performClick();
        activity.findViewById(R.id.tz).performClick();
        activity.findViewById(R.id.u2).performClick();

        // notifications off: the reminders' global switch is closed, and the settings row locks
        assertTrue(AppSettings.getInstance().isNotifyClosed());
        // Expected hidden once the clicks have closed notifications.
        assertEquals(View.GONE, activity.findViewById(R.id.ts).getVisibility());
        assertFalse(AppSettings.getInstance().isJunkNotifyEnabled());
        assertFalse(AppSettings.getInstance().isJunkScanEnabled());
        assertTrue(AppSettings.getInstance().isJunkScanConfigured());
        assertEquals(!smartBoost, BoostPrefs.getInstance().isSmartBoostEnabled());
        assertEquals(!smartBoost, BoostPrefs.getInstance().isBoostGarbageEnabled());

        // the version and the CPU temperature are shown
        assertNotEquals("", ((TextView) activity.findViewById(R.id.ud)).getText().toString());
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.ua)).getText().toString());
    }

    @Test
    @Config(qualifiers = "fr")
    public void pickedLanguageIsAppliedToTheAppsScreens() {
        // The "fr" qualifier starts this test under a French locale, so the later "en" check
        // passes only if the pick replaced the system language.
        MultiLanguageActivity page = Robolectric.buildActivity(MultiLanguageActivity.class).setup().get();
        ListView list = page.findViewById(R.id.setting_language_list);
        // the system's language is followed until one is picked
        assertEquals(0, list.getCheckedItemPosition());
        // Picking item 1 is expected to apply English.
        shadowOf(list).performItemClick(1);

        // Pops the intent the pick started; null here would fail on getComponent.
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(page.isFinishing());
        // Building from that intent re-creates the settings screen as after the pick.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        assertEquals("en", reopened.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void eachRowOpensItsPage() {
        SettingActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);
        // Parallel arrays: the view at rows[i] must start pages[i].
        int[] rows = {R.id.tq, R.id.tv, R.id.u8, R.id.u9, R.id.ub, R.id.uc};
        Class<?>[] pages = {NotifySettingActivity.class, WhiteListActivity.class, ScreenLockSettingActivity.class,
                MultiLanguageActivity.class, ShortCutListActivity.class, CPUTempUnitActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent started = shadow.getNextStartedActivity();
            // A click that starts nothing compares null with the expected name, so the failure
            // names the page instead of throwing.
            assertEquals(pages[i].getName(), started == null ? null : started.getComponent().getClassName());
        }
    }
}
