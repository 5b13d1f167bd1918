/*
 * Guide screen that plays an intro animation and asks the user to grant notification listener
 * access. If access is already granted, a button click opens the next page right away. Otherwise
 * it opens the system listener settings, shows a floating tip over them after 300 ms, and polls
 * every 500 ms for up to a minute, opening the next page once access appears. The
 * waitingPermission flag links these steps: the click sets it, and onResume and onDestroy clear
 * it, which suppresses the tip and stops polling unless access was granted by then.
 */
package com.ralrobex.notify.guide;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ralrobex.notify.permission.NotifyPermissionUtils;
import com.ralrobex.notify.helper.PageEntryHolder;
import com.ralrobex.notify.data.NotifyDataCenter;
import com.ralrobex.notify.intercept.NotifyInterceptActivity;
import com.ralrobex.notify.service.NotificationOperationService;
import com.ralrobex.notify.setting.SettingActivity;
import com.ralrobex.notify.view.notificationpermit.DismissListener;
import com.ralrobex.notify.view.notificationpermit.PermissionGuideWindow;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.DeviceUtils;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.ids.NotifyBoxResLayouts;
import com.ralrobex.spaceplus.ids.ResStrings;
import com.ralrobex.spaceplus.ids.SpaceCleanResourceIds;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralrobex.spaceplus.util.PackageUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.framework.log.NLog;

public class NotifyGuideActivity extends BaseActivity {
    NotifyGuideLayout guideLayout;
    Handler handler = new Handler();
    volatile boolean waitingPermission = false;
    /**
     * True until the first button click; only that first click, when access is already granted,
     * leads to the intercept page.
     */
    boolean showInterceptPage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(NotifyBoxResLayouts.notifybox_activity_guide);

        ImageView backView = (ImageView) findViewById(SpaceCleanResourceIds.guide_back);
        guideLayout = (NotifyGuideLayout) findViewById(SpaceCleanResourceIds.guide_layout);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageEvent pageEvent = new PageEvent(getPageEntry(), "7001", "1", "2");
                DataReporter.getInstance().report(pageEvent);
                Animator animator = guideLayout.getGuideAnim();
                if (animator != null) {
                    if (animator.isStarted()) {
                        animator.cancel();
                    }
                }
                NotifyGuideActivity.this.finish();
            }
        });
        // The first post runs once the layout is attached and inflates the items there. The
        // animation starts in a second post, so it begins on a later pass after the new items have
        // been added.
        guideLayout.post(new Runnable() {
            @Override
            public void run() {
                guideLayout.inflateItems();
                guideLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        guideLayout.getGuideAnim().start();
                    }
                });
            }
        });
        guideLayout.setOnButtonClickListener(permitListener);

        PageEvent pageEvent = new PageEvent(getPageEntry(), "7001", "", "1");
        DataReporter.getInstance().report(pageEvent);
    }

    GuideClickListener permitListener = new GuideClickListener() {

        @Override
        public void onClick() {

            PageEvent pageEvent = new PageEvent(getPageEntry(), "7001", "2", "2");
            DataReporter.getInstance().report(pageEvent);

            if (NotifyPermissionUtils.isPermissionGranted(NotifyGuideActivity.this)) {
                //有权限
                openNextPage("7001", showInterceptPage);
            } else {
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                // These flags keep the settings screen out of the back stack and out of recents.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                try {
                    NotifyGuideActivity.this.startActivity(intent);
                } catch (Throwable t) {
                    // If the settings screen cannot be opened, nothing else happens and
                    // showInterceptPage stays true.
                    return;
                }
                String appLabel = PackageUtils.getAppLabel(NotifyGuideActivity.this, DeviceUtils.getPackageName());
                if (TextUtils.isEmpty(appLabel)) {
                    appLabel = ResourceUtils.getString(ResStrings.app_name);
                }
                final String text = ResourceUtils.getString(ResStrings.notifybox_access_tip, appLabel);
                // The tip shows only if waitingPermission is still true after 300 ms, meaning this
                // screen has not resumed yet. The flag is set after this post and after polling
                // starts, which works because both runnables run later on the same main-thread
                // handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (waitingPermission) {
                            try {
                                PermissionGuideWindow window = PermissionGuideWindow.getInstance(getApplicationContext());
                                window.setTitle(text)
                                        .setDismissListener(new DismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                PageEvent pageEvent = new PageEvent("7001"
                                                        , "7002", "2", "2");
                                                DataReporter.getInstance().report(pageEvent);

                                            }
                                        }).show();
                                PageEvent pageEvent = new PageEvent("7001"
                                        , "7002", "", "3");
                                DataReporter.getInstance().report(pageEvent);
                                PageEntryHolder.entry = "7001";
                            } catch (Exception e) {
                                if(DebugUtils.isDebug()){
                                    NLog.printStackTrace(e);
                                }
                            }
                        }
                    }
                }, 300);
                startPermissionPolling();
                waitingPermission = true;
            }
            showInterceptPage = false;
        }
    };

    // polls every 500 ms for up to a minute until the listener permission is granted
    final void startPermissionPolling() {
        final long startTime = System.currentTimeMillis();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Polling continues only while access is missing, the flag is set and less than 60
                // s have passed. Once any of these fails it stops, and it opens the next page only
                // if access was granted. Returning from settings clears the flag, so a grant made
                // after that is no longer picked up.
                if (!NotifyPermissionUtils.isPermissionGranted(SpaceApplication.getContext()) && waitingPermission
                        && System.currentTimeMillis() - startTime < 60 * 1000) {
                    handler.postDelayed(this, 500);
                } else if (NotifyPermissionUtils.isPermissionGranted(SpaceApplication.getContext())) {
                    // Reached from the settings flow, so the intercept page is skipped and the
                    // settings page opens.
                    openNextPage("7002", false);

                }
            }

        }, 500);
    }

    @Override
    public boolean onPreparePageEntry() {
        // Marks this page as the previous entry before the base class prepares its entries.
        PageConfig.preEntry = "7001";
        return super.onPreparePageEntry();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the first-click flag for appName once this screen is left.
        if (NotifyDataCenter.getInstance().isFirstClick(appName)) {
            NotifyDataCenter.getInstance().setFirstClick(appName, false);
        }
    }

    final String getPageEntry() {
        return PageConfig.pageEntry;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels the pending tip and ends polling at its next tick; this runs both on first show
        // and on return from settings.
        waitingPermission = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        waitingPermission = false;
    }

    /**
     * Either branch turns the intercept switch on; the activity then finishes and the
     * clear-notification service is started, with entity passed on as the entry of the launched
     * page.
     */
    private void openNextPage(String entity, boolean showInterceptPage) {
        if (showInterceptPage) {
            ActivityLauncher.start(this, NotifyInterceptActivity.class, entity, PageConfig.backKey);
        } else {
            NotifyDataCenter.getInstance().setInterceptSwitch(this, true);
            ActivityLauncher.start(this, SettingActivity.class, entity, PageConfig.backKey);
        }

        NotifyDataCenter.getInstance().setInterceptSwitch(this, true);
        finish();
        NotificationOperationService.startClearNotification(this);
    }
}
