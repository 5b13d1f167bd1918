/*
 * Hosts the main tabbed screen, a ViewPager driven by TabPagerAdapter and kept in step with a
 * TabPageIndicator. It routes incoming intents from notifications, shortcuts and the quick bar to
 * feature launchers. onCreate wires receivers, the update check, the "pointEvent" subscription,
 * dialogs and pager, and schedules background analytics. onCreate and onNewIntent both pass their
 * intent through handleIntent. onStop, onResume and RateManager's flag cooperate so that a rate
 * dialog cut off by onStop reappears later. onDestroy undoes the setup: it unregisters, dismisses,
 * releases and clears pending handler work.
 */
package com.ralrobex.spaceplus.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.notify.data.NotifyDataCenter;
import com.ralrobex.notify.intercept.NotifyInterceptActivity;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralrobex.spaceplus.base.utils.DataReport.ReportSwitch;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.TimeUtils;
import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.AppEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.NotificationEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageTimeEvent;
import com.ralrobex.spaceplus.base.utils.system.InstalledPackageProvider;
import com.ralrobex.spaceplus.main.adapter.TabPagerAdapter;
import com.ralrobex.spaceplus.main.menu.MenuHelper;
import com.ralrobex.spaceplus.main.misc.ShortcutHelper;
import com.ralrobex.spaceplus.main.view.PromptDialog;
import com.ralrobex.spaceplus.main.view.ViewPagerFixed;
import com.ralrobex.spaceplus.main.view.viewpagerindicator.OnTabClickListener;
import com.ralrobex.spaceplus.main.view.viewpagerindicator.TabPageIndicator;
import com.ralrobex.spaceplus.notify.NotificationHelper;
import com.ralrobex.spaceplus.notify.config.NotifyParamConfigManager;
import com.ralrobex.spaceplus.setting.PermissionRequestActivity;
import com.ralrobex.spaceplus.setting.rate.RateHelper;
import com.ralrobex.spaceplus.setting.rate.RateManager;
import com.ralrobex.spaceplus.setting.update.UpdateManager;
import com.ralrobex.spaceplus.setting.update.bean.UpdateBean;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralrobex.spaceplus.util.DeviceStateUtils;
import com.ralrobex.spaceplus.util.DialogUtils;
import com.ralrobex.spaceplus.util.IconService.ImageLoader;
import com.ralrobex.spaceplus.util.ReceiverUtil;
import com.ralrobex.spaceplus.util.ScreenUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralsadex.applock.utils.AppLockUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.framework.notification.NotificationCenter;
import com.ralsadex.mig.commonframework.common.annotation.ViewId;
import com.ralsadex.mig.commonframework.util.ConfigKeys;
import com.ralsadex.mig.commonframework.util.TaskScheduler;

import java.util.LinkedList;
import java.util.List;

import app.shortcut.AppMgrLauncher;
import app.shortcut.BoostShortcut;
import app.shortcut.CpuCheckLauncher;
import app.shortcut.JunkLauncher;
import app.shortcut.QuickNotifyLauncher;
import app.shortcut.ScreenLockLauncher;

public class MainActivity extends BaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Static flag that the startup-report task reads when it actually runs, not when it is
     * scheduled.
     */
    public static boolean sNeedReport;
    @ViewId(id = R.id.gu)
    private ViewPagerFixed viewPager;
    @ViewId(id = R.id.t9)
    private TabPageIndicator tabIndicator;

    private ActionBarDrawerToggle drawerToggle;
    private BroadcastReceiver firstReceiver;
    private BroadcastReceiver secondReceiver;
    private UpdateManager updateManager;
    private PromptDialog promptDialog;

    /**
     * Created during construction, so it posts to that thread's looper. onDestroy clears
     * everything queued on it.
     */
    private Handler handler = new Handler();

    /**
     * Compared in the tab-click listener and mapped by getPageId to the page id used in page-time
     * reports.
     */
    int currentTab;
    boolean tabChanged = false;
    /**
     * True for 1500 ms after the first back press. A second press inside that window really leaves
     * the screen.
     */
    boolean backPressedOnce = false;

    private long pageStartTime = 0L;
    TabPagerAdapter pagerAdapter;
    RateHelper rateHelper;

    /**
     * Subscribed under "pointEvent" in onCreate and unsubscribed under the same key in onDestroy.
     */
    private BarVisibilitySubscriber pointEventSubscriber = new BarVisibilitySubscriber(this);

    @ViewId(id = R.id.t7)
    View menuView;

    /** The page entries (BaseActivity's pageConfig), for the tab listener. */
    Entrys entrys;

    @Override
    protected void onPageLeave() {
        super.onPageLeave();
        // The page id comes from currentTab at the moment of leaving, so the stay duration is
        // attributed to that tab's id.
        PageTimeEvent pageTimeEvent = new PageTimeEvent(getPageEntry(), getPageId(), getStayDuration() + "");
        DataReporter.getInstance().report(pageTimeEvent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppLockUtils.onActivityStart(this);
        PageEvent pageEvent = new PageEvent(getPageEntry(), "1002", "", "1");
        DataReporter.getInstance().report(pageEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entrys = pageConfig;
        setContentView(R.layout.fa);
        scheduleInit();
        firstReceiver = AppMgrLauncher.createReceiver(this);
        secondReceiver = AppMgrLauncher.createAppReceiver(this);
        updateManager = new UpdateManager();
        initUpdateCheck();
        subscribePointEvent();
        checkMenuVisibility();
        // On a fresh instance promptDialog is still null here, because it is only created below.
        // Only the ReportSwitch sync takes effect at this point.
        refreshPromptDialog();
        reportInstalledApps();
        reportDataBatch();
        reportStartupEvent();
        // The prompt dialog appears only when the feature is enabled and "isSubmit" has not been
        // stored as true. It is kept in a field so refreshPromptDialog and onDestroy can reach it.
        SharedPreferences preferences = getSharedPreferences("show_dialog", Context.MODE_PRIVATE);
        Boolean isSubmitted = preferences.getBoolean("isSubmit", false);
        if (ConfigKeys.isFeatureEnabled() && !isSubmitted) {
            String sreenInfo = ScreenUtil.getScreenInfo(this);
            promptDialog = new PromptDialog(activity, sreenInfo);
            DialogUtils.showDialog(promptDialog);
        }
        RateManager.initRateState();

        // Keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), pageConfig);

        viewPager.setAdapter(pagerAdapter);
        // The indicator is bound after the adapter is set, so it can read the pages.
        tabIndicator.setViewPager(viewPager);
        viewPager.setNoScroll(false);


        tabIndicator.setOnTabClickListener(new OnTabClickListener() {

            @Override
            public void onTabClick(int Position) {
                // tabChanged is raised only when the clicked tab differs from currentTab. Clicking
                // the current tab leaves it unchanged.
                if (currentTab != Position) {
                    tabChanged = true;

                }
            }
        });

        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));

        // The launch intent goes through the same routing as intents delivered later to
        // onNewIntent.
        handleIntent(this.getIntent());

        if (ConfigKeys.isTestMode()) {
        }

        NotifyParamConfigManager manager = NotifyParamConfigManager.getInstance();
        if (!manager.isAppMgrNotificationChecked()) {

            //首次安装1天后
            if (System.currentTimeMillis() - manager.getAppFirstInstallTime() > 24 * 3600 * 1000) {
                manager.setAppMgrNotificationChecked(true);
                NotificationHelper.cancelPending();
            }
        }

        // Posting defers shortcut creation until after onCreate has returned. onDestroy drops the
        // post if it has not run yet.
        handler.post(new Runnable() {
            @Override
            public void run() {
                initAppLockGuide();
                BoostShortcut.createBoostShortcut();
            }
        });
    }

    final void initAppLockGuide() {
        // The created flag lives in ShortcutHelper, so the shortcut is created at most once while
        // that flag stays set.
        if (!ShortcutHelper.getInstance().isShortcutCreated()) {
            ShortcutHelper.getInstance().createShortcut(activity);
            ShortcutHelper.getInstance().setShortcutCreated(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (DebugUtils.isDebug()) {
            NLog.d(TAG, "MainActivity onNewIntent ");
        }
        handleIntent(intent);
    }


    private void handleIntent(Intent intent) {

        // A null intent or an empty action is ignored. A missing "NotiftId" extra becomes -1,
        // which matches no branch.
        if (null != intent && !TextUtils.isEmpty(intent.getAction())) {
            String action = intent.getAction();
            int notftId = intent.getIntExtra("NotiftId", -1);
            if ("com.ralrobex.spaceplus.main.ACTION_NOTIFICATION".equals(action)) {
                // Each notification id maps to a launcher: 14 and 15 open boost with percent 10,
                // 11 to 13 open junk behind the permission check, and 16, 17 and 18 open the app
                // manager, CPU check and charging lock. Any other id does nothing after the
                // foreground flag is set.
                SpaceApplication.getInstance().setForeground(true);
                if (notftId == 14 || notftId == 15) {
                    BoostShortcut.launchBoostWithPercent(this, "2", "3", 10);
                } else if (notftId == 11 || notftId == 12 || notftId == 13) {
                    launchWithPermission("2", "3");
                } else if (notftId == 16) {
                    AppMgrLauncher.openAppMgr(this, "2", "4", false);
                } else if (notftId == 17) {
                    CpuCheckLauncher.launchCpuCheck(this, "2", "3");
                } else if (notftId == 18) {
                    ScreenLockLauncher.launchChargingLock(this, "2", "3");
                }
            } else if (BoostShortcut.getActionName().equals(action)) {
                // Unlike launchWithPermission, this shortcut path does nothing when permission is
                // missing, instead of showing the request screen.
                if (DeviceStateUtils.isPermissionGranted()) {
                    JunkLauncher.launchJunk(this, "5014", "6", MainActivity.class.getName());
                }
            } else if ("action_notifyintercept".equalsIgnoreCase(action)) {

                Intent i = new Intent(MainActivity.this, NotifyInterceptActivity.class);
                i.putExtra("notifyKey", "1");
                ActivityLauncher.launchActivity(MainActivity.this, i, NotifyInterceptActivity.class.getName(), "2", getClass().getName());
                //通知栏点击上报
                int interuptCount = intent.getIntExtra("notify_interupt_count", -1);
                final NotificationEvent notificationEvent = new NotificationEvent(
                        "3",
                        "4",
                        "通知栏防打搅点击",
                        TimeUtils.getCurrentTime(),
                        "12",
                        String.valueOf(interuptCount));
                DataReporter.getInstance().report(notificationEvent);
            } else if ("action_notify_quick_bar".equalsIgnoreCase(action)) {
                // The quick-bar ids 20 to 24 select boost, junk behind permission, CPU check, the
                // app manager and quick notify. Other ids are ignored.
                if (notftId == 20) {
                    BoostShortcut.launchBoost(this, "5021", "10");
                } else if (notftId == 21) {
                    launchWithPermission("5021", "15");
                } else if (notftId == 22) {
                    CpuCheckLauncher.launchCpuCheck(this, "5021", "5");
                } else if (notftId == 23) {
                    AppMgrLauncher.openAppMgr(this, "5021", "10", true);
                } else if (notftId == 24) {
                    QuickNotifyLauncher.launchQuickNotify(this, "5021");
                }

            }
        }
    }

    private void launchWithPermission(String fromId, String type) {
        // Passes the same fromId, type and caller name on either path, so the permission screen
        // can continue to the same target.
        if (!DeviceStateUtils.isPermissionGranted()) {
            PermissionRequestActivity.start(this, fromId, type, MainActivity.class.getName());
        } else {
            JunkLauncher.launchJunk(this, fromId, type, MainActivity.class.getName());
        }
    }


    private void scheduleInit() {

        postInitTask();
    }

    private void postInitTask() {

        TaskScheduler.schedule(new Runnable() {
            @Override
            public void run() {
            }

        }, 500L);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when returning from the stopped state, not on first creation.
        JunkLauncher.recordCleanStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (DebugUtils.isDebug()) {
            NLog.i(TAG, " onResume");
        }
        // A true flag means onStop cut a rate dialog short. It is rebuilt and shown at once, and
        // the flag is cleared so it shows only once. Otherwise a delayed build decides whether to
        // show.
        if (RateManager.shouldShowRate()) {
            rateHelper = new RateHelper(this).prepare();
            rateHelper.show();
            RateManager.setShouldShowRate(false);
        } else {
            scheduleRateDialog();
        }
        try {
            // Resyncs the indicator with the pager's page. Any exception is swallowed and logged
            // only in debug builds.
            int index = viewPager.getCurrentItem();
            tabIndicator.setCurrentItem(index);
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
    }

    private void scheduleRateDialog() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                // build() may return null, which means no dialog is due this time.
                rateHelper = new RateHelper(MainActivity.this).build();
                if (rateHelper != null) {
                    rateHelper.show();
                }
            }
        }, 500);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (rateHelper != null) {
            // The flag is set before dismissing so that onResume knows to show the dialog again.
            if (rateHelper.isShowing()) {
                RateManager.setShouldShowRate(true);
                rateHelper.dismiss();
            }
        }
        super.onStop();
    }

    @Override
    public boolean handleBackPressed() {
        // The first press only shows a hint and consumes the event. A separate Handler clears the
        // flag after 1500 ms.
        if (!backPressedOnce) {
            backPressedOnce = true;
            showToast(R.string.sw);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 1500);

            return true;
        }

        // Reached only on a second press within the window, just before the default back handling
        // runs.
        resetReportState();

        return super.handleBackPressed();
    }

    @Override
    public void onDestroy() {

        if (firstReceiver != null) {
            ReceiverUtil.unregister(this, firstReceiver);
        }
        if (secondReceiver != null) {
            ReceiverUtil.unregister(this, secondReceiver);
        }
        if (rateHelper != null) {
            rateHelper.dismiss();
            rateHelper = null;
        }
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
        if (viewPager != null) {
            viewPager.release();
        }

        // updateManager is released after the base onDestroy. Pending handler callbacks, such as
        // the delayed rate dialog, are removed last.
        super.onDestroy();

        updateManager.release();

        unsubscribePointEvent();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void resetReportState() {
        AppMgrLauncher.cleanupAppMgr();
        ImageLoader.getInstance().clear();

        // Sets the instance switch to enabled and the static reportEnabled field to false. These
        // are two separate pieces of state.
        ReportSwitch.getInstance().setEnabled(true);
        ReportSwitch.reportEnabled = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the item first when it exists. The home item is consumed here and
        // never reaches the base class.
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        if (android.R.id.home == item.getItemId()) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only request code 1 with RESULT_OK shows a toast. All other results are ignored.
            case 1:
                if (resultCode == RESULT_OK) {
                    showToast(R.string.si);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    private void initUpdateCheck() {

        updateManager.check(this);

    }

    public void refreshPromptDialog() {
        ScreenUtil.getScreenInfo(this);
        if (promptDialog != null) {
            // Content is refreshed with the current screen info only while the dialog is visible.
            // The ReportSwitch sync runs regardless.
            if (promptDialog.isShowing()) {
                String curScreenPropt = ScreenUtil.getScreenInfo(this);
                promptDialog.updateContent(curScreenPropt);

            }
        }
        ReportSwitch.getInstance().sync();
    }

    private void subscribePointEvent() {
        NotificationCenter.defaultCenter().subscriber("pointEvent", pointEventSubscriber);
    }

    private void unsubscribePointEvent() {
        NotificationCenter.defaultCenter().unsubscribe("pointEvent", pointEventSubscriber);
    }

    private void checkMenuVisibility() {
        String newVersionString = "";
        UpdateBean updateBean = null;
        // Reads the stored update description as JSON from the "update" preferences. A parse error
        // leaves updateBean null.
        newVersionString = SpaceApplication.getInstance().getSharedPreferences("update", Context.MODE_PRIVATE).getString("newVersion", "");
        Gson gson = new GsonBuilder().create();
        if (!newVersionString.isEmpty()) {
            try {
                updateBean = gson.fromJson(newVersionString, UpdateBean.class);
            } catch (Exception e) {
                if (DebugUtils.isDebug()) {
                    NLog.d(TAG, "gson error");
                }
            }
        }
        PackageManager pm = activity.getPackageManager();
        PackageInfo pinfo = null;
        try {
            pinfo = pm.getPackageInfo(activity.getPackageName(), 0);
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
        if (DebugUtils.isDebug()) {
            NLog.d(TAG, "versionCode compare");
        }
        // The menu is hidden when the installed versionCode has reached the stored innerVersion.
        // For example, 42 against 42 hides it, while 42 against 43 takes the else branch. That
        // branch also covers a missing or unparsable update record and a failed package lookup.
        if (null != pinfo && null != updateBean && updateBean.innerVersion <= pinfo.versionCode) {
            MenuHelper.hideMenu(this);
        } else {
            if (NotifyDataCenter.getInstance().isFirstShowMainPoint(this)) {
                MenuHelper.showMenu(this);
            }
            // When the menu is not marked as shown, menuView is hidden. A first-show point may
            // have just marked it shown above.
            if (!MenuHelper.isMenuShown(this)) {
                menuView.setVisibility(View.GONE);
            }
        }
    }

    private void reportInstalledApps() {
        TaskScheduler.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    SharedPreferences sp = SpaceApplication.getAppContext().getSharedPreferences("DATAREOPRT", Context.MODE_PRIVATE);
                    // The default of 0 makes the first run always report. 604800000 ms is 7 × 24 ×
                    // 3600 × 1000, so at most one report is sent per seven days.
                    long time = sp.getLong("INSTALL", 0);
                    long tempTime = System.currentTimeMillis();
                    if (tempTime - time >= 604800000L) {
                        List<PackageInfo> infos = InstalledPackageProvider.getInstance().getInstalledPackages();
                        List<AnalyticsEvent> requests = new LinkedList<AnalyticsEvent>();
                        for (int i = 0; i < infos.size(); i++) {
                            PackageInfo info = infos.get(i);
                            // Each package becomes one AppEvent, with "1" for a system app and "2"
                            // otherwise, and all of them are sent in a single batch.
                            String isSystemApp = "2";
                            if (InstalledPackageProvider.getInstance().isSystemApp(info.packageName)) {
                                isSystemApp = "1";
                            }
                            AppEvent appEvent = new AppEvent(info.packageName, isSystemApp);
                            requests.add(appEvent);
                        }
                        DataReporter.getInstance().report(requests, false);
                        // The timestamp is stored only after the report call. An exception before
                        // this point leaves the old time, so the next launch tries again.
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putLong("INSTALL", tempTime);
                        editor.apply();
                    }
                } catch (Exception e) {
                    if (DebugUtils.isDebug()) {
                        NLog.printStackTrace(e);
                    }
                }
            }
        });
    }

    private void reportDataBatch() {
        TaskScheduler.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    // The session is started before pending data is flushed. Failures from either
                    // call are swallowed.
                    DataReporter.startSession();
                    DataReporter.flushPending();
                } catch (Exception e) {
                }
            }
        });
    }

    private void reportStartupEvent() {
        TaskScheduler.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sNeedReport) {
                        DataReporter.reportSource("1");
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public String getPageEntry() {
        return pageConfig.pageEntry;
    }

    private String getPageId() {
        String currentTab = "1002";
        // Tabs 1 and 2 get their own ids. Any other value, including 0, falls back to "1002", the
        // same id that onStart reports. The local variable shadows the field, so the field is read
        // through this.
        switch (this.currentTab) {
            case 1:
                currentTab = "5018";
                break;
            case 2:
                currentTab = "5019";
                break;
        }
        return currentTab;
    }

}
