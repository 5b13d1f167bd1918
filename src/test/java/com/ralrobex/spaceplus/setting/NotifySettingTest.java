/*
 * Opens NotifySettingActivity, answers its list dialogs through the latest-dialog shadow, and
 * checks both the page texts and the junk reminder config singletons the choices reach. Opening
 * the page again shows which choices persist. The second test first hands CloudControlManager a
 * notice-bar config with switch "0" and intervals "2,4".
 */
package com.ralrobex.spaceplus.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.notify.junk.oversize.JunkOverSizeConfigManager;
import com.ralrobex.spaceplus.notify.junktime.JunkTimeConfig;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.setting.notifysetting.NotifySettingActivity;
import com.ralrobex.spaceplus.setting.view.SlideSwitch;
import com.ralrobex.spaceplus.util.CloudControlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The notification settings page: the interval and size picked in its dialogs are what the junk
 * reminders use, and its switch is read back when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifySettingTest {

    /**
     * Each call builds and sets up a new activity, so a second open reads the stored values
     * afresh.
     */
    private static NotifySettingActivity open() {
        return Robolectric.buildActivity(NotifySettingActivity.class).setup().get();
    }

    /**
     * Clicks the row to open its dialog, then clicks the list item at index as a user tap would;
     * the dialog is returned for further checks.
     */
    private static AlertDialog pick(NotifySettingActivity activity, int rowId, int index) {
        activity.findViewById(rowId).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(index);
        return dialog;
    }

    @Test
    public void pickedIntervalAndSizeReachTheJunkReminders() {
        NotifySettingActivity activity = open();
        // Index 3 in the two dialogs gives 7 days and 500 MB, shown as "Every 7 days" and "500
        // MB". The size text is read from a freshly opened page.
        pick(activity, R.id.ta, 3);
        pick(activity, R.id.td, 3);
        assertEquals(7, JunkTimeConfig.getInstance().getIntervalDays());
        assertEquals(500, JunkOverSizeConfigManager.getInstance().getOverSizeThreshold());
        assertEquals("Every 7 days", ((TextView) activity.findViewById(R.id.tc)).getText().toString());
        assertEquals("500 MB", ((TextView) open().findViewById(R.id.te)).getText().toString());
    }

    @Test
    public void switchIsReadBackAndCloudOptionsReplaceTheDefaults() {
        CloudControlNoticeBarBean bar = new CloudControlNoticeBarBean();
        bar.setting = new CloudControlNoticeBarBean.NoticeBarSettingBean();
        bar.setting.barSwitch = "0";
        bar.setting.intervals = "2,4";
        CloudControlManager.getInstance().setNoticeBarConfig(bar);

        NotifySettingActivity activity = open();
        SlideSwitch toggle = activity.findViewById(R.id.th);
        // the cloud default applies until the user sets the switch
        assertFalse(toggle.getState());
        // One click turns the switch on, and a newly opened page reads it back as on.
        toggle.performClick();
        assertTrue(open().<SlideSwitch>findViewById(R.id.th).getState());

        activity.findViewById(R.id.ta).performClick();
        // The same row's dialog now lists two entries, one per value in "2,4".
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
    }
}
