/*
 * Builds the settings screen: it loads stored preferences from AppSettings, BoostPrefs and
 * QuickNotifySettings into switches and rows, writes each switch change back, and opens other
 * screens or modules when rows are tapped. onCreate calls setupNotifyItems, which wires the
 * notification switches and then the junk-scan, smart-boost, quick-notify and CPU rows, while one
 * onClick method dispatches all row taps by view id. The notification switch gates the
 * notification-settings row through setJunkScanEnabled, and the smart-boost switch drives the
 * garbage-boost switch and both of its stored flags. Most actions also report a PageEvent through
 * DataReporter under the page id "5004", and onResume refreshes the version and temperature text
 * each time the screen returns.
 */
package com.ralrobex.spaceplus.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.settings.AppSettings;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageTimeEvent;
import com.ralrobex.spaceplus.boost.BoostPrefs;
import com.ralrobex.spaceplus.boost.BoostTextHelper;
import com.ralrobex.spaceplus.cpu.c.store.CoolingStore;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.notify.quick.QuickNotifyBarActivity;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifySettings;
import com.ralrobex.spaceplus.setting.multilanguage.MultiLanguageActivity;
import com.ralrobex.spaceplus.setting.notifysetting.NotifySettingActivity;
import com.ralrobex.spaceplus.setting.view.SlideSwitch;
import com.ralrobex.spaceplus.setting.view.SlideSwitchListener;
import com.ralrobex.spaceplus.setting.whitelist.WhiteListActivity;
import com.ralrobex.spaceplus.util.AppInfoUtils;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.analytics.GoogleAnalyticsHelper;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.common.annotation.ViewId;

import app.shortcut.ScreenLockLauncher;

/**
 * Implements View.OnClickListener itself, so every tappable row shares the single onClick method
 * and is told apart only by its view id.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    final static String TAG = SettingActivity.class.getSimpleName();

    @ViewId(id = R.id.tr)
    TextView cleanTip;

    @ViewId(id = R.id.u2)
    SlideSwitch boostSwitch;

    @ViewId(id = R.id.u0)
    RelativeLayout boostItem;

    @ViewId(id = R.id.u6)
    SlideSwitch garbageSwitch;

    @ViewId(id = R.id.u5)
    TextView garbageLabel;

    @ViewId(id = R.id.u7)
    TextView boostLabel;

    @ViewId(id = R.id.tk)
    RelativeLayout quickNotifyItem;

    @ViewId(id = R.id.tn)
    TextView quickNotifyStatus;

    @ViewId(id = R.id.to)
    View quickNotifyDivider;

    @ViewId(id = R.id.uc)
    RelativeLayout cpuItem;

    @ViewId(id = R.id.ud)
    TextView cpuText;

    @ViewId(id = R.id.u8)
    RelativeLayout feedbackItem;

    @ViewId(id = R.id.tb)
    SlideSwitch notifySwitch;

    @ViewId(id = R.id.tz)
    SlideSwitch junkScanSwitch;

    @ViewId(id = R.id.ty)
    RelativeLayout junkScanItem;

    @ViewId(id = R.id.tp)
    RelativeLayout notifyItem;

    @ViewId(id = R.id.tv)
    RelativeLayout whiteListItem;

    @ViewId(id = R.id.tt)
    RelativeLayout permissionItem;

    @ViewId(id = R.id.tq)
    RelativeLayout notifySettingItem;

    @ViewId(id = R.id.tu)
    SlideSwitch junkNotifySwitch;

    @ViewId(id = R.id.u9)
    RelativeLayout languageItem;

    @ViewId(id = R.id.ua)
    TextView versionText;

    @ViewId(id = R.id.ub)
    RelativeLayout cleanUpItem;

    @ViewId(id = R.id.ts)
    ImageView notifySettingArrow;

    /**
     * Holds 1, the same value that the quick-notify launch passes as a literal request code and
     * that onActivityResult matches in its case 1.
     */
    private final int requestCode = 1;


    /**
     * Static entry point for other screens; entry and backKey are handed unchanged to
     * ActivityLauncher together with this class.
     */
    public static void launch(Activity activity, String entry, String backKey) {
        ActivityLauncher.start(activity, SettingActivity.class, entry, backKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupNotifyItems dereferences the @ViewId fields, so it has to run after setContentView
        // has inflated the layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fe);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        setupNotifyItems();

        setTitleText(R.string.te);

    }

    /*
    * 通知
    * */
    private void setupNotifyItems() {
        // The stored notification flag sets the switch position and also enables or disables the
        // notification-settings row before any listener is attached, so the first display matches
        // the saved value.
        boolean isNotifyEnable = AppSettings.getInstance().isNotifyEnabled();
        notifySwitch.setState(isNotifyEnable);
        setJunkScanEnabled(isNotifyEnable);
        // Each direction saves the flag, updates the dependent row, sends one analytics event and
        // reports a PageEvent; the only difference between opening and closing is the boolean and
        // the third PageEvent argument ("2" versus "3").
        notifySwitch.setSlideListener(new SlideSwitchListener() {
            @Override
            public void onOpen() {
                if (DebugUtils.isDebug()) {
                    NLog.d(TAG, "ivSwitch onOpen");
                }
                AppSettings.getInstance().setNotifyEnabled(true);
                setJunkScanEnabled(true);
                SpaceApplication.getInstance().getTracker().send(GoogleAnalyticsHelper.buildEvent("侧边栏-设置-开启通知"));
                PageEvent pageEvent = new PageEvent(getPageEntry(), "5004", "2", "2");
                DataReporter.getInstance().report(pageEvent);
            }

            @Override
            public void onClose() {
                if (DebugUtils.isDebug()) {
                    NLog.d(TAG, "ivSwitch onClose");
                }
                AppSettings.getInstance().setNotifyEnabled(false);
                setJunkScanEnabled(false);
                SpaceApplication.getInstance().getTracker().send(GoogleAnalyticsHelper.buildEvent("侧边栏-设置-关闭通知"));
                PageEvent pageEvent = new PageEvent(getPageEntry(), "5004", "3", "2");
                DataReporter.getInstance().report(pageEvent);
            }
        });

        // notifyItem and permissionItem route to onClick, but that switch has no case for their
        // ids, so tapping them falls to the default branch and does nothing.
        notifyItem.setOnClickListener(this);
        whiteListItem.setOnClickListener(this);
        permissionItem.setOnClickListener(this);
        quickNotifyItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        // The junk-notify switch is independent of the main notification switch: its state and
        // listener touch only the junk-notify flag.
        junkNotifySwitch.setState(AppSettings.getInstance().isJunkNotifyEnabled());
        junkNotifySwitch.setSlideListener(new SlideSwitchListener() {
            @Override
            public void onOpen() {
                AppSettings.getInstance().setJunkNotifyEnabled(true);
                SpaceApplication.getInstance().getTracker().send(GoogleAnalyticsHelper.buildEvent("侧边栏-设置-开启扫描内存垃圾"));
                PageEvent pageEvent = new PageEvent(getPageEntry(), "5004", "9", "2");
                DataReporter.getInstance().report(pageEvent);

            }

            @Override
            public void onClose() {
                AppSettings.getInstance().setJunkNotifyEnabled(false);
                SpaceApplication.getInstance().getTracker().send(GoogleAnalyticsHelper.buildEvent("侧边栏-设置-关闭扫描内存垃圾"));
                PageEvent pageEvent = new PageEvent(getPageEntry(), "5004", "7", "2");
                DataReporter.getInstance().report(pageEvent);
            }
        });
        languageItem.setOnClickListener(this);
        cleanUpItem.setOnClickListener(this);

        // Junk-scan and boost rows are set up from here as well, so onCreate reaches all row
        // wiring through this single call.
        setupJunkScanItems();
        setupBoostItems();

        // On ineligible devices the quick-notify row and its divider are removed with GONE, and
        // the notification row's top margin is zeroed when its parent is a LinearLayout, so no gap
        // is left where the row used to be.
        if (QuickNotifySettings.getInstance().isEligibleDevice()) {
            quickNotifyItem.setVisibility(View.VISIBLE);
            quickNotifyDivider.setVisibility(View.VISIBLE);
            updateQuickNotifyStatus();
        } else {
            ViewGroup.LayoutParams lp = notifyItem.getLayoutParams();

            if (lp instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) lp).topMargin = 0;
            }
            quickNotifyItem.setVisibility(View.GONE);
            quickNotifyDivider.setVisibility(View.GONE);
        }

        bindCpuItem();
    }

    private void updateQuickNotifyStatus() {
        // -1 hides the status text, while 0 and 1 show one of two strings; any other value leaves
        // the text and its visibility as they were.
        switch (QuickNotifySettings.getInstance().getEnableState()) {
            case -1:
                quickNotifyStatus.setVisibility(View.GONE);
                break;
            case 0:
                quickNotifyStatus.setVisibility(View.VISIBLE);
                quickNotifyStatus.setText(ResourceUtils.getString(R.string.tt));
                break;
            case 1:
                quickNotifyStatus.setVisibility(View.VISIBLE);
                quickNotifyStatus.setText(ResourceUtils.getString(R.string.ts));
                break;

        }
    }

    private void bindCpuItem() {
        cpuItem.setOnClickListener(this);
    }

    /*
    * 智能加速
    * */
    private void setupBoostItems() {
        // The view with id u3 is made visible unconditionally before the boost switches are filled
        // in.
        findViewById(R.id.u3).setVisibility(View.VISIBLE);

        boolean boostState = BoostPrefs.getInstance().isSmartBoostEnabled();
        boolean boostGarbageState = BoostPrefs.getInstance().isBoostGarbageEnabled();
        boostSwitch.setState(boostState);
        garbageSwitch.setState(boostGarbageState);

        boostItem.setOnClickListener(this);
        // The garbage switch can only be slid while smart boost is on, so both branches keep the
        // labels in their enabled colours and change just the stored garbage flag.
        garbageSwitch.setSlideListener(new SlideSwitchListener() {
            @Override
            public void onOpen() {
                // open
                updateBoostLabels(true);
                BoostPrefs.getInstance().setBoostGarbageEnabled(true);
                PageEvent pageEvent = new PageEvent(getPageEntry(), "5004", "16", "2");
                DataReporter.getInstance().report(pageEvent);
            }

            @Override
            public void onClose() {
                updateBoostLabels(true);
                BoostPrefs.getInstance().setBoostGarbageEnabled(false);
                PageEvent pageEvent = new PageEvent(getPageEntry(), "5004", "17", "2");
                DataReporter.getInstance().report(pageEvent);
            }
        });
        final BoostTextHelper boostTextHelper = new BoostTextHelper(context);
        // Turning smart boost on or off also forces the garbage-boost flag and switch to the same
        // value through setBoostGarbageState, then updates label colours and whether the garbage
        // switch can be slid.
        boostSwitch.setSlideListener(new SlideSwitchListener() {
            @Override
            public void onOpen() {
                // open
                setBoostGarbageState(true);
                updateBoostLabels(true);
                garbageSwitch.setSlideable(true);
                // Restores the normal closed-state colour that onClose and the initial disabled
                // setup replace with the greyed colour pd.
                garbageSwitch.setCloseBackgroundColor(ResourceUtils.getColor(R.color.pc));
                if (boostTextHelper != null) {
                    // The BoostTextHelper message is shown only when boost is switched on;
                    // switching it off shows nothing.
                    boostTextHelper.setText(R.string.ec);
                    boostTextHelper.show();
                }

                PageEvent pageEvent = new PageEvent(getPageEntry(), "5004", "14", "2");
                DataReporter.getInstance().report(pageEvent);
            }

            @Override
            public void onClose() {
                setBoostGarbageState(false);
                updateBoostLabels(false);

                garbageSwitch.setSlideable(false);
                garbageSwitch.setCloseBackgroundColor(ResourceUtils.getColor(R.color.pd));
                PageEvent pageEvent = new PageEvent(getPageEntry(), "5004", "15", "2");
                DataReporter.getInstance().report(pageEvent);

            }
        });
        // Initial lock state mirrors the listener: with boost off the garbage switch is frozen and
        // greyed, and the labels take their colour from the stored garbage flag. With boost on,
        // the label colours stay as the layout defines them.
        if (boostState) {
            garbageSwitch.setSlideable(true);
        } else {
            garbageSwitch.setSlideable(false);
            garbageSwitch.setCloseBackgroundColor(ResourceUtils.getColor(R.color.pd));
            updateBoostLabels(boostGarbageState);
        }

    }

    /**
     * Writes both BoostPrefs flags and moves the garbage switch so that the stored values and the
     * UI agree; for example on=false leaves smart boost off, garbage boost off and the switch
     * shown closed.
     */
    private void setBoostGarbageState(boolean on) {
        BoostPrefs.getInstance().setSmartBoostEnabled(on);
        BoostPrefs.getInstance().setBoostGarbageEnabled(on);
        garbageSwitch.setState(on);
    }

    /**
     * true selects mz for the boost label and vy for the garbage label; false gives both the same
     * colour n6.
     */
    private void updateBoostLabels(boolean enable) {
        int textColor = ResourceUtils.getColor(enable ? R.color.mz : R.color.n6);
        boostLabel.setTextColor(textColor);

        int labelColor = ResourceUtils.getColor(enable ? R.color.vy : R.color.n6);
        garbageLabel.setTextColor(labelColor);
    }

    private void setupJunkScanItems() {
        // Opening and closing both mark junk scan as configured, so any user change records that a
        // choice was made, whatever its direction.
        findViewById(R.id.tx).setVisibility(View.VISIBLE);
        junkScanItem.setVisibility(View.VISIBLE);

        boolean enable = AppSettings.getInstance().isJunkScanEnabled();

        junkScanItem.setOnClickListener(this);
        junkScanSwitch.setState(enable);
        junkScanSwitch.setSlideListener(new SlideSwitchListener() {
            @Override
            public void onOpen() {
                AppSettings.getInstance().setJunkScanSwitch(true);
                AppSettings.getInstance().setJunkScanConfigured(true);
                PageEvent pageEvent = new PageEvent(getPageEntry(), "5004", "11", "2");
                DataReporter.getInstance().report(pageEvent);
            }

            @Override
            public void onClose() {
                AppSettings.getInstance().setJunkScanSwitch(false);
                AppSettings.getInstance().setJunkScanConfigured(true);
                PageEvent pageEvent = new PageEvent(getPageEntry(), "5004", "10", "2");
                DataReporter.getInstance().report(pageEvent);
            }
        });
    }

    /**
     * With notifications off, the arrow is hidden and the click listener is removed, so the
     * notification-settings row cannot be tapped; turning them on puts both back.
     */
    private void setJunkScanEnabled(boolean isEnable) {
        cleanTip.setEnabled(isEnable);
        if (isEnable) {
            notifySettingArrow.setVisibility(View.VISIBLE);
            notifySettingItem.setOnClickListener(this);

        } else {
            notifySettingArrow.setVisibility(View.GONE);
            notifySettingItem.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Only seven ids have cases here; the CPU and boost-module launches report errors only
        // through the debug log, so a failed module call simply leaves the user on this screen.
        switch (v.getId()) {
            case R.id.tq:
                ActivityLauncher.start(SettingActivity.this, NotifySettingActivity.class, "5004", getClass().getName());
                PageEvent pageEvent = new PageEvent(getPageEntry(), "5004", "5", "2");
                DataReporter.getInstance().report(pageEvent);

                break;
            case R.id.tv:
                openWhiteList();
                SpaceApplication.getInstance().getTracker().send(GoogleAnalyticsHelper.buildEvent("我分页-设置-白名单"));
                PageEvent pageEvent1 = new PageEvent(getPageEntry(), "5004", "4", "2");
                DataReporter.getInstance().report(pageEvent1);
                break;
            case R.id.u8:
                // The row stored in feedbackItem (id u8) opens the screen-lock settings, not a
                // feedback screen.
                ScreenLockLauncher.launchScreenLockSetting(SettingActivity.this, "5004", getClass().getName());
                PageEvent pageEvent2 = new PageEvent(getPageEntry(), "5004", "18", "2");
                DataReporter.getInstance().report(pageEvent2);

                break;
            case R.id.u9:
                MultiLanguageActivity.launch(SettingActivity.this, "5004", getClass().getName());
                PageEvent pageEvent3 = new PageEvent(getPageEntry(), "5004", "8", "2");
                DataReporter.getInstance().report(pageEvent3);
                break;
            case R.id.ub:
                startBoostModule();
                break;
            case R.id.uc:
                try {
                    // The CPU module receives the current page entry and this class name in a
                    // Bundle under "extra_entry" and "extra_backkey", the same pair the other
                    // launches pass as parameters.
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_entry", getPageEntry());
                    bundle.putString("extra_backkey", getClass().getName());
                    ModuleDelegate.getInstance().callModule("com.ralrobex.spaceplus.module.cpu", 101, bundle, this);
                } catch (DelegateException e) {
                    if (DebugUtils.isDebug()) {
                        NLog.e(TAG, e);
                    }
                }
                break;
            case R.id.tk:
                // Started with request code 1 so that onActivityResult can refresh the
                // quick-notify status text once that screen closes.
                ActivityLauncher.start(this, new Intent(this, QuickNotifyBarActivity.class), 1, QuickNotifyBarActivity.class.getName(), "5004", SettingActivity.class.getName());
                PageEvent pageEvent4 = new PageEvent(getPageEntry(), "5004", "12", "2");
                DataReporter.getInstance().report(pageEvent4);

                break;
            default:
        }
    }

    /**
     * Every PageEvent and PageTimeEvent on this screen takes its first argument from the entry
     * info held by BaseActivity.
     */
    final String getPageEntry() {
        return entryInfo.pageEntry;
    }

    /*
    * 白名单
    * */
    private void openWhiteList() {
        WhiteListActivity.launch(SettingActivity.this, "5004", getClass().getName());
    }


    private void startBoostModule() {
        try {
            // No Bundle is passed to the boost module, and the PageEvent below is reported whether
            // or not callModule threw.
            ModuleDelegate.getInstance().callModule("com.ralrobex.spaceplus.module.boost", 120, null, this);
        } catch (DelegateException e) {
            if (DebugUtils.isDebug()) {
                NLog.e(TAG, e);
            }
        }
        PageEvent pageEvent = new PageEvent(getPageEntry(), "5004", "6", "2");
        DataReporter.getInstance().report(pageEvent);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reported on every start, including returns from child screens, with an empty third
        // argument and "1" as the fourth, unlike the "2" used by the action reports.
        PageEvent pageEvent = new PageEvent(getPageEntry(), "5004", "", "1");
        DataReporter.getInstance().report(pageEvent);

    }

    @Override
    public boolean onNavigateBack() {
        // Up navigation and the back key report the same event and both set preEntry to "5004";
        // here this happens before the base handling runs, while onBackPressed does it after.
        PageEvent pageEvent = new PageEvent(getPageEntry(), "5004", "1", "2");
        DataReporter.getInstance().report(pageEvent);
        entryInfo.preEntry = "5004";
        return super.onNavigateBack();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PageEvent pageEvent = new PageEvent(getPageEntry(), "5004", "1", "2");
        DataReporter.getInstance().report(pageEvent);
        entryInfo.preEntry = "5004";
    }

    @Override
    protected void reportPageDuration() {
        super.reportPageDuration();
        // The duration from getPageDuration is reported as a string next to the page entry and id.
        PageTimeEvent pageTimeEvent = new PageTimeEvent(getPageEntry(), "5004", String.valueOf(getPageDuration()));
        DataReporter.getInstance().report(pageTimeEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so the version and temperature text stay current after other
        // screens return.
        refreshVersion();
        refreshCpuInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Only request code 1, the quick-notify launch, triggers a refresh; the resultCode
                // and data are not read.
                updateQuickNotifyStatus();
                break;
            default:

        }
    }

    private void refreshVersion() {
        versionText.setText(AppInfoUtils.getVersionName(this));
    }

    private void refreshCpuInfo() {
        // Reads the current temperature from CoolingStore and sets it in the shared text format.
        cpuText.setText(CoolingStore.formatTemperature(CoolingStore.getTemperature()));
    }
}
