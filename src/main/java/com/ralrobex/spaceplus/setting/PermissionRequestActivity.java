/*
 * Asks for read access to external storage, then forwards the user onward. Tapping the button
 * opens this app's system settings page when a denial was recorded earlier, or shows the runtime
 * request otherwise. On a grant, the main activity is started when the "from" extra is "bst",
 * otherwise the junk cleaner, and the activity finishes. A trip to settings sets
 * waitingSettingsReturn, and the next onResume requests the permission once more and clears the
 * flag. Page, function and back entries come from entryInfo, with outcomes reported as page
 * events.
 */
package com.ralrobex.spaceplus.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DeviceChecks;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.main.MainActivity;
import com.ralrobex.spaceplus.setting.view.PermissionTipsView;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralrobex.spaceplus.util.DeviceStateUtils;
import com.ralrobex.spaceplus.util.ToastHelper;
import com.ralsadex.mig.commonframework.base.permission.NotifyContext;
import com.ralsadex.mig.commonframework.base.permission.PermissionRequest;

import app.shortcut.BoostShortcut;
import app.shortcut.JunkLauncher;

public class PermissionRequestActivity extends BaseActivity {
    private static final String TAG = PermissionRequestActivity.class.getSimpleName();
    private Handler handler = new Handler();
    /**
     * Set only just before leaving for system settings, and read and cleared in onResume.
     */
    boolean waitingSettingsReturn = false;

    /**
     * Holds the "from" extra; the value "bst" routes a grant to the main activity instead of the
     * junk cleaner.
     */
    String fromSource = "";

    private void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK with CLEAR_TASK starts the main activity in a fresh task, clearing whatever
        // that task held.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setAction(BoostShortcut.getActionName());
        ActivityLauncher.startActivity(context, intent);
    }


    /**
     * launch.
     *
     * @param context
     * @param pageEntry start page
     * @param funEntry  target page
     * @param backKey   back to
     */
    public static void start(Context context, String pageEntry, String funEntry, String backKey) {
        ActivityLauncher.launchWithEntries(context, PermissionRequestActivity.class, pageEntry, funEntry, backKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fd);
        initViews();
        // onNewIntent rereads the extra, so a relaunch of an existing instance updates the route
        // too.
        readFromIntent(getIntent());
    }

    private void readFromIntent(Intent intent) {
        if (intent != null) {

            if (intent.hasExtra("from")) {
                fromSource = intent.getStringExtra("from");
            } else {
                // Resetting on a missing extra keeps a value from an earlier intent from
                // surviving.
                fromSource = "";
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readFromIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs on first display; the flag limits the second request to a return from
        // settings.
        if (waitingSettingsReturn) {
            requestStoragePermissionAgain();
            waitingSettingsReturn = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the tip shown over the settings page so it does not outlive this activity.
        ToastHelper.getInstance().hide();
        super.onDestroy();
    }

    private void initViews() {
        findViewById(R.id.tj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a denial has been recorded, the system dialog is skipped and the user goes
                // straight to settings.
                if (DeviceStateUtils.isPermissionDenied()) {
                    //权限被关闭，进入应用管理
                    openAppSettings();
                    waitingSettingsReturn = true;
                } else {
                    //弹出请求权限框
                    requestStoragePermission();
                }
                // Reported on every tap, whichever branch ran.
                PageEvent event = new PageEvent(getPageEntry(), "2020", "3", "2");
                DataReporter.getInstance().report(event);
            }
        });
    }


    final String getPageEntry() {
        // Each of these getters returns "" while entryInfo is null rather than throwing.
        return entryInfo == null ? "" : entryInfo.pageEntry;
    }

    final String getFunEntry() {
        return entryInfo == null ? "" : entryInfo.funEntry;
    }

    final String getBackKey() {
        return entryInfo == null ? "" : entryInfo.backKey;
    }

    /**
     * 访问权限申请-去开启。弹出系统弹框。
     */
    public void requestStoragePermission() {
        permissionRequest = new PermissionRequest(this, null, "android.permission.READ_EXTERNAL_STORAGE");
        // Marked as the first request; the retry after settings passes false instead.
        permissionRequest.setFirstRequest(true);
        permissionHandler = new NotifyContext(this, permissionRequest) {
            @Override
            public void onPermissionGranted() {
                // On a grant, the junk engine is reset before either route is launched.
                JunkLauncher.resetJunkEngine();
                if (!TextUtils.isEmpty(fromSource) && fromSource.equals("bst")) {
                    startMainActivity(activityContext);
                } else {
                    JunkLauncher.launchJunk(activityContext, getPageEntry(), getFunEntry(), getBackKey());
                }
                finish();
                PageEvent event = new PageEvent(getPageEntry(), "2020", "1", "2");
                DataReporter.getInstance().report(event);
                DeviceStateUtils.setPermissionGranted(true);
            }

            @Override
            protected void onPermissionDenied() {
                finish();
                PageEvent event = new PageEvent(getPageEntry(), "2020", "2", "2");
                DataReporter.getInstance().report(event);
            }

            @Override
            protected void onPermissionPermanentlyDenied() {
                // Settings are opened only when the device supports the redirect and
                // shouldOpenSettings agrees; otherwise the denial is recorded, so the next tap
                // goes directly to settings.
                if (DeviceChecks.isSettingsRedirectSupported() && DeviceStateUtils.shouldOpenSettings()) {
                    openAppSettings();
                    waitingSettingsReturn = true;
                } else {
                    DeviceStateUtils.setPermissionDenied(true);
                    finish();
                    PageEvent event = new PageEvent(getPageEntry(), "2020", "2", "2");
                    DataReporter.getInstance().report(event);
                }
            }
        };
        permissionHandler.start();
    }

    /**
     * go to settings（detail）
     */
    final void openAppSettings() {
        Intent intent = new Intent();
        // Restricts resolution to the system settings app.
        intent.setPackage("com.android.settings");
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // NO_HISTORY keeps the settings screen off the back stack once the user leaves it, and
        // EXCLUDE_FROM_RECENTS keeps it out of the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                Intent.FLAG_ACTIVITY_NO_USER_ACTION |
                Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ActivityLauncher.startActivity(this, intent);
        //show the toast tips view.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionTipsView tipView = PermissionTipsView.create(PermissionRequestActivity.this, getPageEntry());
                ToastHelper.getInstance().show(tipView, true, 270532768);
            }
        }, 200);
    }


    /**
     * 访问权限申请-再开启。
     */
    private void requestStoragePermissionAgain() {
        // The retry after settings is not marked as a first request, and only the granted case is
        // overridden; other outcomes fall to NotifyContext's own handling.
        permissionRequest = new PermissionRequest(this, null, "android.permission.READ_EXTERNAL_STORAGE");
        permissionRequest.setFirstRequest(false);
        permissionHandler = new NotifyContext(this, permissionRequest) {
            @Override
            public void onPermissionGranted() {
                JunkLauncher.resetJunkEngine();
                if (!TextUtils.isEmpty(fromSource) && fromSource.equals("bst")) {
                    startMainActivity(activityContext);
                } else {
                    JunkLauncher.launchJunk(activityContext, getPageEntry(), getFunEntry(), getBackKey());
                }
                finish();
            }
        };
        permissionHandler.start();
    }
}
