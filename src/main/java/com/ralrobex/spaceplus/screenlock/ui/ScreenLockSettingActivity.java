/*
 * Settings page for the screen lock: a switch that turns it on and off and a row that opens the
 * notification access settings. Turning on needs the overlay permission; without it the permission
 * notice is shown and awaitingEnable lets the next onResume finish the job. Turning off goes
 * through CloseScreenLockDialog. onResume compares notification access with the value seen before,
 * reports any change, and syncs the row and the switch with the stored state.
 */
package com.ralrobex.spaceplus.screenlock.ui;

import android.os.Bundle;
import android.view.View;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.screenlock.ScreenLockIds;
import com.ralrobex.spaceplus.screenlock.ScreenLockLayoutIds;
import com.ralrobex.spaceplus.screenlock.ScreenLockStrings;
import com.ralrobex.spaceplus.screenlock.a.ScreenLockSettings;
import com.ralrobex.spaceplus.screenlock.c.a.NotificationAccessHelper;
import com.ralrobex.spaceplus.screenlock.c.a.OverlayPermissionHelper;
import com.ralrobex.spaceplus.screenlock.c.a.PermissionNoticeHelper;
import com.ralrobex.spaceplus.screenlock.service.ScreenLockService;
import com.ralrobex.spaceplus.setting.view.SlideSwitch;
import com.ralrobex.spaceplus.util.DialogUtils;

/**
 * 设置页
 */
public class ScreenLockSettingActivity extends BaseActivity {

    /**
     * Made non-slideable in initListeners, so its state changes only through the click handler and
     * onResume.
     */
    SlideSwitch slideSwitch;
    private View permissionRow;

    /**
     * Set when enabling had to ask for the overlay permission; the next onResume uses it to finish
     * enabling and then clears it.
     */
    boolean awaitingEnable = false;
    /**
     * Last notification access state seen; it is first read when the activity is constructed, so a
     * change that happens while the user is in system settings is caught in onResume.
     */
    boolean lockEnabled;

    public ScreenLockSettingActivity() {
        lockEnabled = NotificationAccessHelper.isNotificationAccessEnabled(SpaceApplication.getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ScreenLockLayoutIds.screenlock_activity_setting);
        setPageTitle(ScreenLockStrings.screenlock_setting_activity_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        slideSwitch = (SlideSwitch) findViewById(ScreenLockIds.slide_switch_open_screen_lock);
        permissionRow = findViewById(ScreenLockIds.rl_open_notification_permission);
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        boolean enabled = NotificationAccessHelper.isNotificationAccessEnabled(getApplicationContext());
        // Reports "3" when access was just granted and "4" when it was just revoked; nothing is
        // sent when it is unchanged.
        if (enabled != lockEnabled) {
            reportEvent("5025", enabled ? "3" : "4");
        }
        lockEnabled = enabled;
        // Below KitKat the access row is always hidden; from KitKat on it shows only while access
        // is off.
        if (!PermissionNoticeHelper.isSdkAtLeastKitKat()) {
            permissionRow.setVisibility(View.GONE);
        } else {
            permissionRow.setVisibility(lockEnabled ? View.GONE: View.VISIBLE);
        }
        findViewById(ScreenLockIds.view_line_last).setVisibility(lockEnabled ? View.GONE : View.VISIBLE);
        // After a permission prompt the switch only turns on if the permission is now granted; if
        // not, it keeps its previous state, and the flag is cleared in either case.
        if (awaitingEnable) {
            if (OverlayPermissionHelper.isOverlayPermissionGranted()) {
                ScreenLockService.start(context);
                ScreenLockSettings.setEnabled(true, "6");
                slideSwitch.setState(true);
            }
            awaitingEnable = false;
        } else {
            // Otherwise the switch follows the stored state, where only 1 counts as enabled.
            int state = ScreenLockSettings.getEnableState();
            slideSwitch.setState(state == 1);
        }
    }

    private void initListeners() {
        permissionRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once access is granted the row is hidden and taps do nothing.
                if (!lockEnabled) {
                    NotificationAccessHelper.openNotificationAccessSettings(getApplicationContext(), true);
                }
            }
        });

        slideSwitch.setSlideable(false);
        slideSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getState() is read before anything changes, so true means the user is turning
                // the lock off.
                if (slideSwitch.getState()) {
                    showCloseDialog();
                } else {
                    if (OverlayPermissionHelper.isOverlayPermissionGranted()) {
                        ScreenLockService.start(context);
                        ScreenLockSettings.setEnabled(true, "6");
                        slideSwitch.setState(true);
                        // Event "1" is reported only for a direct enable; an enable finished in
                        // onResume after the permission prompt sends none.
                        reportEvent("5025", "1");
                    } else {
                        awaitingEnable = true;
                        OverlayPermissionHelper.showOverlayPermissionNotice(true, "5025");
                    }
                }
            }
        });
    }

    final void showCloseDialog() {
        final CloseScreenLockDialog dlg = new CloseScreenLockDialog(context);
        // The listeners are set only when showDialog returns true, which also ensures the dialog's
        // views exist.
        if (DialogUtils.showDialog(dlg)) {
            dlg.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops the service and saves the disabled state before updating the switch,
                    // then reports "2" under page 5025 and "1" under 5026.
                    ScreenLockService.stop(context);
                    ScreenLockSettings.setEnabled(false, null);
                    dlg.dismiss();
                    slideSwitch.setState(false);
                    reportEvent("5025", "2");
                    reportEvent("5026", "1");
                }
            });
            dlg.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                    // Only dismisses; the lock stays on and "2" is reported under page 5026.
                    reportEvent("5026", "2");
                }
            });
        }
    }

    private String getFromEntry() {
        // A missing "fromEntry" extra falls back to PageConfig.pageEntry; if both are null,
        // reportEvent sends nothing.
        String entry = getIntent().getStringExtra("fromEntry");
        if (entry == null) {
            entry = PageConfig.pageEntry;
        }
        return entry;
    }

    private void reportEvent(String pageCode, String event) {
        String entry = getFromEntry();
        if (entry != null) {
            PageEvent pageEvent = new PageEvent(entry, pageCode, event, "2");
            DataReporter.getInstance().report(pageEvent);
        }
    }
}
