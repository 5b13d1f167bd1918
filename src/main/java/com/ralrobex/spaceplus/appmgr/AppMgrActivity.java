/*
 * Runs an app-manager screen with three package-list tabs, an uninstall action and a move-to-SD
 * entry, all fed by one shared package loader. restoreState registers packageListener with
 * AppManager, binds a usage-monitor service and registers broadcast receivers. The listener copies
 * each loaded list into installedPackages, hands it to every AppListFragment and refreshes the
 * header counts through the main handler. Usage data from the service is merged into the package
 * entries and can move the tab strip to index 2, while an app updated today or yesterday moves it
 * to index 1. Pressing uninstall snapshots the selection into two static lists; removals drain one
 * of them, and once it is empty postDelayedCheck shows a tip dialog and starts a service intent.
 */
package com.ralrobex.spaceplus.appmgr;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrobex.spaceplus.R;
import com.ralrobex.spaceplus.app.MonitorAccessibilityService;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.lock.LockScreen;
import com.ralrobex.spaceplus.appmgr.adapter.AppAdapter;
import com.ralrobex.spaceplus.appmgr.TabPagerAdapter;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManager;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManagerConfig;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManagerHelper;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManagerListener;
import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.appmgr.cache.AppMgrCache;
import com.ralrobex.spaceplus.appmgr.util.MoveTipConfig;
import com.ralrobex.spaceplus.appmgr.storage.SdCardSupport;
import com.ralrobex.spaceplus.appmgr.dialog.UninstallTipDialogFragment;
import com.ralrobex.spaceplus.appmgr.service.AppUsedFreqInfo;
import com.ralrobex.spaceplus.appmgr.service.IUsedMoniterService;
import com.ralrobex.spaceplus.appmgr.view.CategoryTabStrip;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.DeviceChecks;
import com.ralrobex.spaceplus.base.utils.TipWindowManager;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageTimeEvent;
import com.ralrobex.spaceplus.boost.accessibility.AccessibilityHelper;
import com.ralrobex.spaceplus.setting.rate.RateManager;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralrobex.spaceplus.util.DateUtils;
import com.ralrobex.spaceplus.util.ReceiverUtil;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.ScreenUtil;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.util.analytics.GoogleAnalyticsHelper;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.framework.notification.NotificationCenter;

import monitor.service.intent.IntentFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns the view references, the shared uninstall-batch state and the analytics calls; the
 * fragments get their data only through the listener callbacks and restoreState below.
 */
public class AppMgrActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = AppMgrActivity.class.getSimpleName();

    TextView appNumText, appTotalSizeText, sizePromptText;
    Button actionButton;
    RelativeLayout tipsLayout, moveToSdLayout;
    ImageView enableTipsImage, moveSdGuideImage;

    List<AppListFragment> tabPages;
    private TabPagerAdapter pagerAdapter;
    ViewPager viewPager;
    CategoryTabStrip tabStrip;
    private PopupWindow popupWindow;

    // Data
    ArrayList<InstalledPackageInfo> installedPackages = new ArrayList<>();
    /**
     * Static, so an uninstall batch outlives a recreated activity. Null means no batch is in
     * progress; onPackageRemoved drains it, and an empty list means every selected app is gone.
     */
    static List<InstalledPackageInfo> installedPackagesToUninstall = null;
    /**
     * Holds the full batch after the other list has drained, so the tip dialog and the service
     * intent can still list every package; postDelayedCheck swaps in a fresh list after it
     * dispatches them.
     */
    static List<InstalledPackageInfo> pendingUninstallPackages = new LinkedList<>();
    /**
     * Set by the service callbacks; loadUsedFreqMap reads it before it calls usedMonitorService
     * and returns an empty map while it is false.
     */
    AtomicBoolean serviceConnected = new AtomicBoolean(false);
    LinearLayout uninstallMoveLayout;
    /**
     * Read by onPageSelected and onResume to decide whether uninstallMoveLayout is shown.
     */
    boolean showUninstallLayout = false;
    /**
     * True between onResume and onPause; postDelayedCheck shows the tip dialog only while it is
     * true.
     */
    boolean resumed = false;
    /**
     * Cleared when uninstall is pressed while the accessibility service is enabled and not closed.
     * That blocks the tip dialog in postDelayedCheck, and nothing in this class sets it back to
     * true.
     */
    boolean uninstallTipEnabled = true;
    /**
     * Set when the accessibility settings screen is opened; the next onResume dismisses the
     * TipWindowManager window and clears it.
     */
    private boolean waitingAccessSetting = false;
    private TextView menuText;
    /**
     * Locale language captured in restoreState; onResume compares it with the current one to
     * detect a language change.
     */
    private String languageCode;
    /**
     * Set by selectAppTab so that the stale-usage check in onServiceConnected does not then move
     * the strip to tab 2.
     */
    boolean forceAppTab = false;
    /**
     * pageStartTime feeds reportPageTime. tabStartTime feeds reportTabSwitch and is reset after
     * each reported switch.
     */
    private long pageStartTime;
    private long tabStartTime;

    /**
     * Static so that handleClick can cancel this exact instance with removeCallbacks. Running it
     * drops any uninstall batch by clearing both static lists.
     */
    private static Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            AppMgrActivity.installedPackagesToUninstall = null;
            AppMgrActivity.pendingUninstallPackages.clear();
        }
    };

    /**
     * Label of the popup menu entry; handleAccessButton compares the label text with three string
     * resources to pick its action.
     */
    private String accessButtonText;

    /**
     * Reacts to the bind made in restoreState: it stores the service proxy, loads usage data, then
     * applies it on the handler.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // asInterface turns the raw binder into the IUsedMoniterService proxy that
            // loadUsedFreqMap calls.
            usedMonitorService = IUsedMoniterService.Stub.asInterface(iBinder);
            serviceConnected.set(true);
            // The flag is set first because loadUsedFreqMap returns an empty map unless
            // serviceConnected is true.
            usedFreqMap = loadUsedFreqMap();
            // Posting defers the list update and the tab choice to the handler's queue, after the
            // current callback returns.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    applyUsedFreq(usedFreqMap);
                    // Skipped once selectAppTab has run, so a recent install or update keeps tab
                    // 1. For example, if daysBetween returns 11 for one app, 11 > 10 and tab 2 is
                    // selected.
                    if (!forceAppTab && usedFreqMap != null) {
                        Collection<AppUsedFreqInfo> values = usedFreqMap.values();
                        long now = System.currentTimeMillis();
                        for (AppUsedFreqInfo info : values) {
                            if (info != null) {
                                long dDays = DateUtils.daysBetween(info.getLastUsedTime(), now);
                                if (dDays > 10) {
                                    // 第十一天还未使用该应用，进入该页面后默认选中该页面
                                    selectSortTab();
                                    // One long-unused app is enough to choose the tab, so the scan
                                    // stops.
                                    break;
                                }
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the flag is cleared; later loadUsedFreqMap calls then return an empty map
            // without touching the old proxy.
            serviceConnected.set(false);
        }
    };

    /**
     * Package name to usage record; null until the first load by onServiceConnected or
     * refreshUsageTab.
     */
    Map<String, AppUsedFreqInfo> usedFreqMap;
    /**
     * appCount and appTotalSize hold what updateHeader last displayed; onSaveInstanceState writes
     * them so a restore can show them without reloading.
     */
    int appCount = 0;
    String appTotalSize = "";
    IUsedMoniterService usedMonitorService;
    /**
     * Created with the activity, so posted runnables run on its thread; every header update and
     * delayed check goes through it, and onDestroy empties its queue.
     */
    Handler handler = new Handler();
    private BroadcastReceiver appManagerReceiver;
    private BroadcastReceiver packageChangeReceiver;
    private BroadcastReceiver packageRemoveReceiver;
    /**
     * Tab index last selected, starting at 0; the report methods use it to choose their event
     * codes.
     */
    int currentTabIndex = 0;

    /**
     * Receives package events from AppManager and keeps installedPackages, the fragments and the
     * header in step.
     */
    private AppManagerListener packageListener = new AppManagerListener() {
        @Override
        public void onPackagesLoaded(List<InstalledPackageInfo> packages) {
            // A null list is ignored, and without tabPages there are no fragments to feed.
            if (packages == null || tabPages == null) {
                return;
            }

            // The contents are replaced rather than the list object, because getInstalledPackages
            // hands out this same reference.
            installedPackages.clear();
            installedPackages.addAll(packages);

            updateHeader(true);

            // One copy, separate from installedPackages, is handed to all three fragments; its
            // elements are the same objects, so usage fields set later show up in both.
            List<InstalledPackageInfo> clonePackages = new ArrayList<>(packages.size());
            clonePackages.addAll(packages);
            // applyUsedFreq writes lastUsedTime and usedCount into the shared InstalledPackageInfo
            // objects before the fragments receive them.
            if (usedFreqMap != null) {
                applyUsedFreq(usedFreqMap);
            }
            for (AppListFragment fragment : tabPages) {
                fragment.setData(clonePackages);
            }

            // The first package updated today or yesterday selects tab 1 and ends the scan; both
            // branches act the same.
            for (InstalledPackageInfo info : clonePackages) {
                if (DateUtils.isToday(info.updateTime)) {
                    // 如果今天更新过应用，进入页面后，默认切换到最新安装/更新的页面
                    selectAppTab();
                    break;
                } else if (DateUtils.isYesterday(info.updateTime)) {
                    // 如果昨天更新过应用，进入页面后，默认切换到最新安装/更新的页面
                    selectAppTab();
                    break;
                }
            }
        }

        @Override
        public void onLoadFinished() {
            // Refreshes the header again once loading is done, with the size total included.
            updateHeader(true);
        }

        @Override
        public void onDataChanged() {
            // Each fragment is told the data changed; the header is then recomputed from
            // installedPackages.
            if (tabPages != null) {
                for (AppListFragment fragment : tabPages) {
                    fragment.onDataChanged();
                }
            }

            updateHeader(true);
        }

        @Override
        public void onPackageRemoved(InstalledPackageInfo packageInfo) {
            // Same guard as onPackagesLoaded; without fragments nothing is updated.
            if (tabPages == null) {
                return;
            }

            // Only a removal that is part of the current uninstall batch counts here; removals
            // outside a batch skip this block.
            if (installedPackagesToUninstall != null) {
                installedPackagesToUninstall.remove(packageInfo);
                if (installedPackagesToUninstall.isEmpty()) {
                    // The batch has fully drained, so the 1 s check can show the tip dialog if the
                    // screen is still resumed.
                    postDelayedCheck();
                    // 快速删除应用完成 更改提示
                    if (MoveTipConfig.shouldShowTip()) {
                        MoveTipConfig.setShowTip(false);
                    }
                }
            }

            // The package is dropped from the activity list and from the adapter's shared
            // selection, so it can no longer be counted or uninstalled again.
            installedPackages.remove(packageInfo);
            AppAdapter.selectedPackages.remove(packageInfo);

            updateHeader(true);
            for (AppListFragment fragment : tabPages) {
                fragment.removePackage(packageInfo);
            }
        }

        @Override
        public void onPackageAdded(InstalledPackageInfo packageInfo) {
            if (tabPages == null) {
                return;
            }

            // The header is not recomputed here; it is refreshed by the next updateHeader call.
            installedPackages.add(packageInfo);
            for (AppListFragment fragment : tabPages) {
                fragment.addPackage(packageInfo);
            }
        }
    };

    private int countUsedApps(List<AppUsedFreqInfo> appUsedFreqInfos) {
        return 0;
    }

    private AppMgrEventListener eventSubscriber = new AppMgrEventListener(this);


    /**
     * initViews must run before restoreState, because restoreState uses tabPages, tabStrip,
     * actionButton and tipsLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.appmgr_activity_appmgr);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setActionBarTitle(R.string.appmgr_title_activity);
        initViews();
        restoreState(savedInstanceState);
    }

    /**
     * Looks up the views, builds the three tab fragments and wires the pager, the tab strip and
     * the click handlers.
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        appNumText = (TextView) findViewById(R.id.app_num);
        appTotalSizeText = (TextView) findViewById(R.id.app_total_size);
        tabStrip = (CategoryTabStrip) findViewById(R.id.group_view);
        sizePromptText = (TextView) findViewById(R.id.size_prompt);
        tipsLayout = (RelativeLayout) findViewById(R.id.lay_tips);
        enableTipsImage = (ImageView) findViewById(R.id.enable_tips_img);

        uninstallMoveLayout = (LinearLayout) findViewById(R.id.lay_uninstall_and_move);
        actionButton = (Button) findViewById(R.id.btn_move_uninstall);
        moveSdGuideImage = (ImageView) findViewById(R.id.iv_move_sd_guide);
        moveToSdLayout = (RelativeLayout) findViewById(R.id.lay_move_to_sd);
        // Needs moveToSdLayout and moveSdGuideImage found first, so it follows the lookups.
        updateMoveToSdLayout();

        // Tab indices are fixed: 1 is the tab selectAppTab picks, and 2 is the usage tab that
        // refreshUsageTab and selectSortTab target.
        tabPages = new ArrayList<>(3);
        AppListFragment pageInstalled = AppListFragment.newInstance(0, getPageEntry(), getFunEntry());
        tabPages.add(pageInstalled);
        AppListFragment pageUpdate = AppListFragment.newInstance(1, getPageEntry(), getFunEntry());
        tabPages.add(pageUpdate);
        AppListFragment pageFreq = AppListFragment.newInstance(2, getPageEntry(), getFunEntry());
        tabPages.add(pageFreq);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabPages);
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 2, all three pages stay attached whichever one is shown, so data pushed
        // to every fragment lands in live pages.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old index is kept before it is overwritten, so reportTabSwitch can time the
                // tab being left.
                int oldTabIndex = currentTabIndex;
                currentTabIndex = position;
                if (showUninstallLayout) {
                    setUninstallLayoutVisible(true);
                } else {
                    setUninstallLayoutVisible(false);
                }
                int tabCount = getTabCount();
                // Guards against an index outside the fragment list before notifying the selected
                // fragment.
                if (tabCount > 0 && position < tabCount) {
                    AppListFragment fragment = tabPages.get(position);
                    fragment.onPageSelected(position);
                }

                reportTabSwitch(oldTabIndex, position);
                reportTabEnter(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Bound after the adapter is set, so the strip can read the pages.
        tabStrip.setViewPager(viewPager);
        actionButton.setOnClickListener(this);
        enableTipsImage.setOnClickListener(this);

        // A colon is appended to the localized label at run time.
        sizePromptText.setText(ResourceUtils.getString(R.string.appmgr_total_size) + ":");
    }

    /**
     * Picks the start tab, loads or restores data, then registers every listener, binding and
     * receiver that onDestroy releases.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // An out-of-range extra is ignored; with three tabs, an extra of 5 leaves
            // currentTabIndex at 0.
            int tabIndex = getIntent().getIntExtra("selected_tab_index", 0);
            int tabCount = getTabCount();
            if (tabIndex >= 0 && tabIndex < tabCount) {
                currentTabIndex = tabIndex;
            }
        }

        // On a fresh start the load is posted, so it runs after onCreate returns and after
        // packageListener below is registered.
        if (savedInstanceState == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AppManager.getInstance().loadPackages(true);
                }
            });

        } else {
            // Data is restored only into an empty list. The keys match onSaveInstanceState, which
            // writes them only after AppManager has loaded; if they are absent, the packages are
            // loaded again.
            if (installedPackages.isEmpty()) {
                ArrayList<InstalledPackageInfo> installedPackages =
                        savedInstanceState.getParcelableArrayList("package_infos");
                if (installedPackages != null && !installedPackages.isEmpty()) {
                    this.installedPackages.addAll(installedPackages);
                    for (AppListFragment fragment : tabPages) {
                        fragment.setData(installedPackages);
                    }

                    appNumText.setText(savedInstanceState.getInt("app_num") + "");
                    appTotalSizeText.setText(savedInstanceState.getString("app_total_size"));
                    // A saved tab index overrides the one taken from the intent.
                    currentTabIndex = savedInstanceState.getInt("current_label_select");
                } else {
                    AppManager.getInstance().loadPackages(false);
                }
            }
        }

        // Shows the chosen tab on the strip, which drives the pager bound to it.
        tabStrip.setCurrentPosition(currentTabIndex);
        AppManager.getInstance().addListener(packageListener);

        // Starts the bind whose result arrives in serviceConnection.onServiceConnected.
        ActivityLauncher.bindServiceSafely(AppMgrActivity.this, IntentFactory.createIntent(this), serviceConnection);

        NotificationCenter.defaultCenter().subscriber("event_appmgr", eventSubscriber);

        // register receiver
        packageChangeReceiver = AppManager.getInstance().registerPackageChangeReceiver(this);
        packageRemoveReceiver = AppManager.getInstance().registerPackageRemoveReceiver(this);
        appManagerReceiver = AppManagerHelper.getInstance().registerAppReceiver(this);

        // 当进入页面时，发送数据上报
        pageStartTime = System.currentTimeMillis();
        tabStartTime = pageStartTime;
        // Stored so onResume can spot a locale change made while the screen was in the background.
        languageCode = getResources().getConfiguration().locale.getLanguage();
        // Sets the uninstall button label and the tip row from the current accessibility state.
        updateAccessState();

        PageEvent pageEvent = new PageEvent(getPageEntry(), "4001", "", "1");
        DataReporter.getInstance().report(pageEvent);
    }

    public String getPageEntry() {
        return PageConfig.pageEntry;
    }

    public String getFunEntry() {
        return PageConfig.funEntry;
    }

    /**
     * Returns 0 before initViews has created tabPages, so every range check using it fails safely
     * until then.
     */
    final int getTabCount() {
        int tabCount = tabPages != null ? tabPages.size() : 0;
        return tabCount;
    }

    /**
     * Dispatches on view id; each branch changes state and then reports an analytics event.
     */
    private void handleClick(View view) {
        int id = view.getId();
        if (R.id.lay_tips == id) {
            // The closed flag is cleared before the settings screen opens, so on return the
            // service counts as open if the user enables it.
            AccessibilityHelper.setServiceClosed(false);
            AccessibilityHelper.openAccessibilitySettings(this);
            waitingAccessSetting = true;
            PageEvent pageEvent = new PageEvent(getPageEntry(), "4013", "1", "1");
            DataReporter.getInstance().report(pageEvent);
        } else if (R.id.btn_move_uninstall == id) {
            boolean isEnabled = AccessibilityHelper.isAccessibilityServiceEnabled(context, getPackageName(), MonitorAccessibilityService.class.getName());
            boolean isOpen = !AccessibilityHelper.isServiceClosed();

            // Cancels any clearRunnable posted by onResume, so the batch built below is not wiped
            // three seconds later.
            handler.removeCallbacks(clearRunnable);
            // With quick uninstall available, the later tip dialog is turned off for this
            // activity.
            if (isEnabled && isOpen) {
                uninstallTipEnabled = false;
            }
            int tabIndex = viewPager.getCurrentItem();
            int tabCount = getTabCount();
            if (tabIndex >= 0 && tabIndex < tabCount) {
                AppListFragment fragment = tabPages.get(tabIndex);
                fragment.updateItem(tabIndex, getPageEntry(), getFunEntry());
            }
            // Both static lists get the same current selection: the first drains as removals
            // arrive, and the second keeps the whole batch for the dialog.
            installedPackagesToUninstall = new ArrayList<>();
            pendingUninstallPackages.clear();
            installedPackagesToUninstall.addAll(AppAdapter.selectedPackages);
            pendingUninstallPackages.addAll(AppAdapter.selectedPackages);

            boolean accessOpen = isEnabled && isOpen;
            reportUninstallResult(accessOpen);
        } else if (R.id.btn_move_move == id) {
            // The current fragment removes its item for this tab before the move event is
            // reported.
            int tabIndex = viewPager.getCurrentItem();
            int tabCount = getTabCount();
            if (tabIndex >= 0 && tabIndex < tabCount) {
                AppListFragment fragment = tabPages.get(tabIndex);
                fragment.removeItem(tabIndex);
            }
            PageEvent pageEvent = new PageEvent(getPageEntry(), "4010", "1", "2");
            DataReporter.getInstance().report(pageEvent);
            SpaceApplication.getInstance().getTracker().send(GoogleAnalyticsHelper.buildEvent("应用管理-移动应用"));
        } else if (R.id.enable_tips_img == id) {
            if (tipsLayout != null) {
                tipsLayout.setVisibility(View.GONE);
                // Hides the tip row and records the dismissal time in seconds with
                // AccessibilityHelper.
                AccessibilityHelper.setShowTipsTime(System.currentTimeMillis() / 1000);
            }
            PageEvent pageEvent = new PageEvent(getPageEntry(), "4013", "2", "2");
            DataReporter.getInstance().report(pageEvent);
        } else if (R.id.iv_move_sd_guide == id || R.id.lay_move_to_sd == id) {
            Intent intent = new Intent(this, AppMoveActivity.class);
            intent.putExtra("selected_tab_index", currentTabIndex);
            ActivityLauncher.startActivityWithReport(this, intent, AppMoveActivity.class.getName(), getPageEntry(), getFunEntry(), AppMgrActivity.class.getName());
            reportMoveToSdShown(true);
        }
    }

    @Override
    public void onClick(View view) {
        handleClick(view);
    }

    /**
     * When shown, the card gets divider-sized top and bottom margins; when hidden, both margins go
     * to 0 so no empty gap is left.
     */
    private void updateMoveToSdLayout() {
        if (isMoveToSdSupported()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) moveToSdLayout.getLayoutParams();
            int margin = ResourceUtils.getDimensionPixelSize(R.dimen.appmgr_item_card_divider_height);
            params.bottomMargin = margin;
            params.topMargin = margin;
            moveToSdLayout.setLayoutParams(params);
            moveToSdLayout.setVisibility(View.VISIBLE);
            moveSdGuideImage.setOnClickListener(this);
            moveToSdLayout.setOnClickListener(this);
            reportMoveToSdShown(false);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) moveToSdLayout.getLayoutParams();
            params.bottomMargin = params.topMargin = 0;
            moveToSdLayout.setLayoutParams(params);
            moveToSdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends "1" when the card was clicked (from handleClick) and an empty value when it was only
     * displayed (from updateMoveToSdLayout).
     */
    private void reportMoveToSdShown(boolean conditon) {
        PageEvent pageEvent = new PageEvent(getPageEntry(), "4016", conditon ? "1" : "", "2");
        DataReporter.getInstance().report(pageEvent);
    }

    /**
     * The overflow "more" item is visible only when DeviceChecks.isInternalBuild() is true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.appmgr_menu_action, menu);
        MenuItem moreMenu = menu.findItem(R.id.menu_action_more);
        if (!DeviceChecks.isInternalBuild()) {
            moreMenu.setVisible(false);
        } else {
            moreMenu.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean resultValue = true;
        int menuId = item.getItemId();
        // The item toggles the popup: a showing popup is dismissed, otherwise one is built unless
        // the activity is finishing.
        if (R.id.menu_action_more == menuId) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                if (!this.isFinishing()) {
                    showMoreMenu();
                }
            }
        } else if (R.id.menu_action_lock == menuId) {
            LockScreen.launch(AppMgrActivity.this);
            PageEvent pageEvent = new PageEvent(getPageEntry(), "4015", "1", "2");
            DataReporter.getInstance().report(pageEvent);
        } else {
            // Items not handled here, such as the home-up arrow, go to the base class.
            resultValue = super.onOptionsItemSelected(item);
        }
        return resultValue;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Brings the button label, tip row and uninstall batch in line with the accessibility state,
     * which may have changed in system settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (showUninstallLayout) {
            setUninstallLayoutVisible(true);
        } else {
            setUninstallLayoutVisible(false);
        }
        // Reloads usage data only when tab 2 is current.
        refreshUsageTab(currentTabIndex);
        if (waitingAccessSetting) {
            TipWindowManager.getInstance().dismiss();
            waitingAccessSetting = false;
        }
        // Enabled service: the tip row is hidden. If the service is also not closed, quick
        // uninstall is offered; otherwise the batch is scheduled to be dropped.
        boolean isEnabled = AccessibilityHelper.isAccessibilityServiceEnabled(this,
                getPackageName(), MonitorAccessibilityService.class.getName());
        if (isEnabled) {
            tipsLayout.setVisibility(View.GONE);
            if (!AccessibilityHelper.isServiceClosed()) {
                accessButtonText = ResourceUtils.getString(R.string.appmgr_disable_access);
                actionButton.setText(ResourceUtils.getString(R.string.appmgr_fast_uninstall));
            } else {
                // The batch is cleared 3 s later unless uninstall is pressed first, because
                // handleClick cancels clearRunnable.
                postClearRunnable();
            }
        } else {
            // The tip row is shown only on internal builds, and only once AccessibilityHelper
            // reports the stored tip time as expired.
            if (DeviceChecks.isInternalBuild()) {
                if (AccessibilityHelper.isShowTipsExpired()) {
                    tipsLayout.setVisibility(View.VISIBLE);
                    tipsLayout.setOnClickListener(this);
                    reportTipShown();
                }
                accessButtonText = ResourceUtils.getString(R.string.appmgr_enable_access);
            }

            actionButton.setText(ResourceUtils.getString(R.string.appmgr_uninstall));
            postClearRunnable();
        }

        // Runs on every resume, so returning from a system uninstall screen can trigger the tip
        // dialog for a drained batch.
        postDelayedCheck();
        if (DebugUtils.isDebug()) {
            NLog.i(TAG, " onResume showUninstallComplete()");
        }

        // After a language change, the header and the tab titles are rebuilt so they use the new
        // locale's strings.
        String language = getResources().getConfiguration().locale.getLanguage();
        if (languageCode != null && !languageCode.equalsIgnoreCase(language)) {
            updateHeader(true);
            tabStrip.setViewPager(viewPager);
        }
    }

    /**
     * After 1 s, checks that the activity is resumed, the tip is enabled, a batch exists and every
     * package in it has been removed. Example: 2 apps selected and both removed leaves
     * installedPackagesToUninstall empty and 2 entries pending, so the dialog lists 2 apps.
     */
    final void postDelayedCheck() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppMgrActivity.this.isFinishing()) {
                    return;
                }
                if (resumed && uninstallTipEnabled) {
                    if (pendingUninstallPackages == null || pendingUninstallPackages.isEmpty()) {
                        return;
                    }
                    if (installedPackagesToUninstall == null || installedPackagesToUninstall.isEmpty()) {
                        final UninstallTipDialogFragment dialog = new UninstallTipDialogFragment();
                        // A failure to show the dialog is logged only in debug builds; the service
                        // intent below is still sent.
                        try {
                            dialog.show(pendingUninstallPackages, AppMgrActivity.this.getFragmentManager(), "UninstallTipDialogFragment", getPageEntry());
                            RateManager.markTipShown();
                            PageEvent pageEvent = new PageEvent(getPageEntry(), "4012", "", "3");
                            DataReporter.getInstance().report(pageEvent);
                        } catch (Exception e) {
                            if (DebugUtils.isDebug()) {
                                NLog.printStackTrace(e);
                            }
                        }
                        ArrayList<String> names = new ArrayList<>();
                        for (InstalledPackageInfo info : pendingUninstallPackages) {
                            names.add(info.packageName);
                        }
                        // Sends the removed package names with check type 6 to the intent built by
                        // IntentFactory.
                        Intent intent = IntentFactory.createIntent(AppMgrActivity.this);
                        intent.putStringArrayListExtra("pkgnames", names);
                        intent.putExtra("service_check_type", 6);
                        ActivityLauncher.startActivitySafely(AppMgrActivity.this, intent);
                        // Resets the batch so that later removals or resumes do not show the
                        // dialog again.
                        installedPackagesToUninstall = null;
                        pendingUninstallPackages = new LinkedList<>();
                    }
                }
            }
        }, 1000);
    }

    /**
     * Schedules the static clearRunnable on the handler after 3000 ms.
     */
    private void postClearRunnable() {
        handler.postDelayed(clearRunnable, 3 * 1000);
    }

    @Override
    protected void onStop() {
        // A stop caused by opening accessibility settings skips the page-time report and resets
        // that flag instead.
        if (!AccessibilityHelper.isOpenToSettings()) {
            reportPageTime();
        } else {
            AccessibilityHelper.setOpenToSettings(false);
        }
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only after AppManager has loaded, so restoreState finds either a complete list or
        // nothing and reloads.
        if (AppManager.getInstance().isLoaded()) {
            outState.putParcelableArrayList("package_infos", installedPackages);
            outState.putInt("app_num", appCount);
            outState.putString("app_total_size", appTotalSize);
            outState.putInt("current_label_select", currentTabIndex);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * For tab 2, loads the usage map if it is not yet loaded, then applies it and refreshes that
     * fragment when it has any entries.
     */
    private void refreshUsageTab(int tabIndex) {
        if (tabIndex == 2) {
            if (usedFreqMap == null) {
                usedFreqMap = loadUsedFreqMap();
            }
            if (usedFreqMap.size() > 0) {
                applyUsedFreq(usedFreqMap);
                AppListFragment fragment = tabPages.get(tabIndex);
                fragment.refreshList();
            }
        }
    }

    /**
     * Copies last-used time and use count into each installed package by package name; packages
     * with no record keep their old values.
     */
    private void applyUsedFreq(Map<String, AppUsedFreqInfo> freqMap) {
        for (InstalledPackageInfo packageInfo : installedPackages) {
            AppUsedFreqInfo freqInfo = freqMap.get(packageInfo.packageName);
            if (freqInfo != null) {
                packageInfo.lastUsedTime = freqInfo.getLastUsedTime();
                packageInfo.usedCount = freqInfo.getUsedCount();
            }
        }
    }

    /**
     * Synchronously asks the service to fill appTimes and indexes it by package name, with a later
     * record replacing an earlier one for the same name. An empty map comes back when the service
     * is not connected or the call throws.
     */
    final Map<String, AppUsedFreqInfo> loadUsedFreqMap() {
        Map<String, AppUsedFreqInfo> usedHashMap = new HashMap<>();
        if (serviceConnected.get()) {
            List<AppUsedFreqInfo> appTimes = new ArrayList<>();
            try {
                usedMonitorService.getLastAppOpenTime(appTimes);
                for (AppUsedFreqInfo info : appTimes) {
                    usedHashMap.put(info.getPackageName(), info);
                }
            } catch (Exception e) {
                if (DebugUtils.isDebug()) {
                    NLog.e(TAG, e.toString());
                }
            }
            countUsedApps(appTimes);
        }
        return usedHashMap;
    }

    /**
     * Releases everything restoreState set up: event subscription, the three receivers, helper
     * singletons, the listener and the service binding.
     */
    @Override
    public void onDestroy() {
        if (eventSubscriber != null) {
            NotificationCenter.defaultCenter().unsubscribe("event_appmgr", eventSubscriber);
            eventSubscriber = null;
        }
        if (packageChangeReceiver != null) {
            ReceiverUtil.unregisterReceiver(this, packageChangeReceiver);
        }
        if (packageRemoveReceiver != null) {
            ReceiverUtil.unregisterReceiver(this, packageRemoveReceiver);
        }
        if (appManagerReceiver != null) {
            ReceiverUtil.unregisterReceiver(this, appManagerReceiver);
            appManagerReceiver = null;
        }
        AppManagerHelper.getInstance().release();

        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        super.onDestroy();
        // Clearing the shared selection keeps a later AppMgrActivity from starting with this
        // screen's checked packages.
        AppAdapter.selectedPackages.clear();
        AppManager.getInstance().release();
        AppManager.getInstance().removeListener(packageListener);
        AppMgrCache.getInstance().clear();
        this.unbindService(serviceConnection);
        if (handler != null) {
            // Drops every pending runnable, including header updates, the delayed tip check and
            // clearRunnable, so none runs against a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Posted to the handler, so the count is read from installedPackages when the runnable runs,
     * not when it is called. Passing false refreshes only the count.
     */
    private void updateHeader(final boolean updateSize) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sizePromptText.setVisibility(View.VISIBLE);
                    appCount = installedPackages.size();
                    appNumText.setText("" + appCount);
                    if (updateSize) {
                        appTotalSize = getTotalAppSize();
                        appTotalSizeText.setText(appTotalSize);
                    }
                }
            });
        }
    }

    /**
     * Adds up info.size over all installed packages and formats the total; with sizes 10, 20 and
     * 30 the formatter receives 60, and an empty list gives 0.
     */
    final String getTotalAppSize() {
        long result = 0;
        for (int i = 0; i < installedPackages.size(); i++) {
            InstalledPackageInfo info = installedPackages.get(i);
            result += info.size;
        }
        return SizeFormatter.format(result);
    }

    @Override
    public boolean handleBackPressed() {
        GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("AppManager_back"));
        reportPageLeave();
        return super.handleBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("AppManager_back"));
    }

    public void setUninstallLayoutVisible(boolean isShow) {
        if (isShow) {
            uninstallMoveLayout.setVisibility(View.VISIBLE);
        } else {
            uninstallMoveLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Offered only when SdCardSupport reports it available and external storage is in the mounted
     * state.
     */
    boolean isMoveToSdSupported() {
        return SdCardSupport.isAvailable() && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Toggles through three label states. The enable label opens settings. The disable label marks
     * the service closed, sets the label to use and the button to plain uninstall. The use label
     * reopens it and restores the fast-uninstall button. Labels are matched after trim against
     * localized strings.
     */
    private void handleAccessButton(TextView view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        String accessState = view.getText().toString().trim();
        accessButtonText = accessState;
        if (accessState.equals(ResourceUtils.getString(R.string.appmgr_enable_access))) {
            AccessibilityHelper.setServiceClosed(false);
            AccessibilityHelper.openAccessibilitySettings(this);
            waitingAccessSetting = true;
            SpaceApplication.getInstance().getTracker().send(GoogleAnalyticsHelper.buildEvent("应用管理-开启快捷卸载"));
        } else if (accessState.equals(ResourceUtils.getString(R.string.appmgr_disable_access))) {
            AccessibilityHelper.setServiceClosed(true);
            accessButtonText = ResourceUtils.getString(R.string.appmgr_use_access);
            actionButton.setText(ResourceUtils.getString(R.string.appmgr_uninstall));
            SpaceApplication.getInstance().getTracker().send(GoogleAnalyticsHelper.buildEvent("应用管理-关闭快捷卸载"));
        } else if (accessState.equals(ResourceUtils.getString(R.string.appmgr_use_access))) {
            AccessibilityHelper.setServiceClosed(false);
            accessButtonText = ResourceUtils.getString(R.string.appmgr_disable_access);
            actionButton.setText(ResourceUtils.getString(R.string.appmgr_fast_uninstall));
            SpaceApplication.getInstance().getTracker().send(GoogleAnalyticsHelper.buildEvent("应用管理-使用快捷卸载"));
        }
    }

    /**
     * Builds a one-entry popup whose text is accessButtonText; tapping it passes that text to
     * handleAccessButton.
     */
    private void showMoreMenu() {
        if (DeviceChecks.isInternalBuild()) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.appmgr_item_menu, null, false);
            menuText = (TextView) view.findViewById(R.id.menu_text);
            menuText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleAccessButton(menuText);
                }
            });
            menuText.setText(accessButtonText);

            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A transparent background drawable together with outside-touchable lets a tap outside
            // dismiss the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(true);

            int xOffset = ResourceUtils.getDimensionPixelSize(R.dimen.appmgr_pwl_16dp);
            int yOffset = ResourceUtils.getDimensionPixelSize(R.dimen.appmgr_menu_popup_padding_top);

            // If showing the popup fails, the error is logged only in debug builds and no popup
            // appears.
            try {
                popupWindow.showAtLocation(getRootView(), Gravity.TOP | Gravity.END, xOffset, yOffset);
            } catch (Exception e) {
                if (DebugUtils.isDebug()) {
                    NLog.printStackTrace(e);
                }
            }
        }
    }

    /**
     * Enabled service: the label depends on the closed flag and the tip row is hidden. Otherwise
     * non-internal builds hide the tip and drop its click handler, while internal builds show it
     * after expiry and keep it clickable.
     */
    private void updateAccessState() {
        if (AccessibilityHelper.isAccessibilityServiceEnabled(this,
                getPackageName(), MonitorAccessibilityService.class.getName())) {
            if (AccessibilityHelper.isServiceClosed()) {
                accessButtonText = ResourceUtils.getString(R.string.appmgr_use_access);
                actionButton.setText(ResourceUtils.getString(R.string.appmgr_uninstall));
            } else {
                accessButtonText = ResourceUtils.getString(R.string.appmgr_disable_access);
                actionButton.setText(ResourceUtils.getString(R.string.appmgr_fast_uninstall));
            }
            tipsLayout.setVisibility(View.GONE);
        } else {
            if (!DeviceChecks.isInternalBuild()) {
                tipsLayout.setVisibility(View.GONE);
                tipsLayout.setOnClickListener(null);
            } else {
                if (AccessibilityHelper.isShowTipsExpired()) {
                    tipsLayout.setVisibility(View.VISIBLE);
                    reportTipShown();
                }
                tipsLayout.setOnClickListener(this);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so callers see later loads and removals.
     */
    public List<InstalledPackageInfo> getInstalledPackages() {
        return installedPackages;
    }

    /**
     * 上报页面停留时间
     */
    protected void reportPageTime() {
        // Maps the current tab to its event code; index 2 uses one of two codes depending on
        // AppManagerConfig.isNewLayout().
        String pageStr = "";
        switch (currentTabIndex) {
            case 0:
                pageStr = "4001";
                break;

            case 1:
                pageStr = "4004";
                break;

            case 2:
                if (!AppManagerConfig.isNewLayout()) {
                    pageStr = "4005";
                } else {
                    pageStr = "4007";
                }
                break;
        }

        if (!TextUtils.isEmpty(pageStr)) {
            // Duration is measured from pageStartTime, which is set once in restoreState, so tab
            // switches do not reset it.
            PageTimeEvent pageTimeEvent = new PageTimeEvent(getPageEntry(),
                    pageStr, String.valueOf(System.currentTimeMillis() - pageStartTime));
            DataReporter.getInstance().report(pageTimeEvent);
        }
    }

    /**
     * Reports leaving from the current tab and stores that tab's code in PageConfig.preEntry.
     */
    private void reportPageLeave() {
        PageEvent pageEvent = null;
        switch (currentTabIndex) {
            case 0:
                pageEvent = new PageEvent(getPageEntry(), "4001",
                        "1", "2");
                PageConfig.preEntry = "4001";
                break;

            case 1:
                pageEvent = new PageEvent(getPageEntry(), "4004",
                        "1", "2");
                PageConfig.preEntry = "4004";
                break;

            case 2:
                if (!AppManagerConfig.isNewLayout()) {
                    pageEvent = new PageEvent(getPageEntry(), "4005",
                            "1", "2");
                    PageConfig.preEntry = "4005";
                } else {
                    pageEvent = new PageEvent(getPageEntry(), "4007",
                            "1", "2");
                    PageConfig.preEntry = "4007";
                }
                break;
        }
        if (pageEvent != null) {
            DataReporter.getInstance().report(pageEvent);
        }
    }

    /**
     * Example from tab 0 to tab 2: a time event for "4001" with the milliseconds since
     * tabStartTime, a page event with action "4", then tabStartTime is reset. When both indices
     * are equal nothing is sent and the timer continues.
     */
    private void reportTabSwitch(int oldIndex, int newIndex) {
        PageEvent pageEvent = null;
        PageTimeEvent pageTimeEvent = null;
        if (oldIndex != newIndex) {
            switch (oldIndex) {
                case 0:
                    pageTimeEvent = new PageTimeEvent(getPageEntry(), "4001",
                            String.valueOf(System.currentTimeMillis() - tabStartTime));
                    switch (newIndex) {
                        case 1:
                            pageEvent = new PageEvent(getPageEntry(), "4001",
                                    "2", "2");
                            break;

                        case 2:
                            pageEvent = new PageEvent(getPageEntry(), "4001",
                                    "4", "2");
                            break;

                        // An unexpected target index clears the time event, so the timer is not
                        // reset either.
                        default:
                            pageTimeEvent = null;
                            break;
                    }
                    break;

                case 1:
                    pageTimeEvent = new PageTimeEvent(getPageEntry(), "4004",
                            String.valueOf(System.currentTimeMillis() - tabStartTime));
                    switch (newIndex) {
                        case 0:
                            pageEvent = new PageEvent(getPageEntry(), "4004",
                                    "4", "2");
                            break;

                        case 2:
                            pageEvent = new PageEvent(getPageEntry(), "4004",
                                    "3", "2");
                            break;

                        default:
                            pageTimeEvent = null;
                            break;
                    }
                    break;

                case 2:
                    if (!AppManagerConfig.isNewLayout()) {
                        pageTimeEvent = new PageTimeEvent(getPageEntry(), "4005",
                                String.valueOf(System.currentTimeMillis() - tabStartTime));
                        switch (newIndex) {
                            case 0:
                                pageEvent = new PageEvent(getPageEntry(), "4005",
                                        "4", "2");
                                break;

                            case 1:
                                pageEvent = new PageEvent(getPageEntry(), "4005",
                                        "3", "2");
                                break;

                            default:
                                pageTimeEvent = null;
                                break;
                        }
                    } else {
                        pageTimeEvent = new PageTimeEvent(getPageEntry(), "4007",
                                String.valueOf(System.currentTimeMillis() - tabStartTime));
                        switch (newIndex) {
                            case 0:
                                pageEvent = new PageEvent(getPageEntry(), "4007",
                                        "2", "2");
                                break;

                            case 1:
                                pageEvent = new PageEvent(getPageEntry(), "4007",
                                        "3", "2");
                                break;

                            default:
                                pageTimeEvent = null;
                                break;
                        }
                    }
                    break;
            }
        }

        if (pageEvent != null) {
            DataReporter.getInstance().report(pageEvent);
        }

        // tabStartTime is reset only when a time event was actually sent.
        if (pageTimeEvent != null) {
            DataReporter.getInstance().report(pageTimeEvent);
            tabStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Sends an entry event for the newly selected tab, using the same tab-to-code mapping as
     * reportPageTime.
     */
    private void reportTabEnter(int tabIndex) {
        String pageStr = "";
        switch (tabIndex) {
            case 0:
                pageStr = "4001";
                break;

            case 1:
                pageStr = "4004";
                break;

            case 2:
                if (!AppManagerConfig.isNewLayout()) {
                    pageStr = "4005";
                } else {
                    pageStr = "4007";
                }
                break;

            default:
                break;
        }
        if (!TextUtils.isEmpty(pageStr)) {
            PageEvent pageEvent = new PageEvent(getPageEntry(), pageStr, "", "1");
            DataReporter.getInstance().report(pageEvent);
        }
    }

    /**
     * Action codes depend on the tab: tabs 0 and 1 use "9" for on and "10" for off, and tab 2 uses
     * "4" and "5" under "4007".
     */
    private void reportAccessToggle(boolean isOn) {
        PageEvent pageEvent = null;
        switch (currentTabIndex) {
            case 0:
                String installFun = isOn ? "9" : "10";
                pageEvent = new PageEvent(getPageEntry(), "4001", installFun, "2");
                break;

            case 1:
                String upFun = isOn ? "9" : "10";
                pageEvent = new PageEvent(getPageEntry(), "4004", upFun, "2");
                break;

            case 2:
                String allFun = isOn ? "4" : "5";
                pageEvent = new PageEvent(getPageEntry(), "4007", allFun, "2");
                break;
        }

        if (pageEvent != null) {
            DataReporter.getInstance().report(pageEvent);
        }
    }

    /**
     * Tabs 0 and 1 use "7" for quick and "8" otherwise, and tab 2 uses "6" and "7" under "4007".
     */
    private void reportGuideClick(boolean isQuick) {
        PageEvent pageEvent = null;
        switch (currentTabIndex) {
            case 0:
                String installFun = isQuick ? "7" : "8";
                pageEvent = new PageEvent(getPageEntry(), "4001", installFun, "2");
                break;

            case 1:
                String upFun = isQuick ? "7" : "8";
                pageEvent = new PageEvent(getPageEntry(), "4004", upFun, "2");
                break;

            case 2:
                String allFun = isQuick ? "6" : "7";
                pageEvent = new PageEvent(getPageEntry(), "4007", allFun, "2");
                break;
        }
        if (pageEvent != null) {
            DataReporter.getInstance().report(pageEvent);
        }
    }

    /**
     * Sends action "8" under the current tab's code; tab 2 always uses "4007" here, whatever the
     * layout setting.
     */
    private void reportUninstallResult(boolean isQuick) {
        PageEvent pageEvent = null;
        switch (currentTabIndex) {
            case 0:
                pageEvent = new PageEvent(getPageEntry(), "4001", "8", "2");
                break;

            case 1:
                pageEvent = new PageEvent(getPageEntry(), "4004", "8", "2");
                break;

            case 2:
                pageEvent = new PageEvent(getPageEntry(), "4007", "8", "2");
                break;
        }
        if (pageEvent != null) {
            DataReporter.getInstance().report(pageEvent);
        }
    }

    final void reportTipShown() {
        // Any failure while reporting is swallowed, so showing the tip never fails because of
        // analytics.
        try {
            PageEvent pageEvent = new PageEvent(getPageEntry(), "4013", "", "3");
            DataReporter.getInstance().report(pageEvent);
        } catch (Exception e) {

        }
    }

    public ViewGroup getTabStrip() {
        return tabStrip;
    }

    /**
     * Sets forceAppTab before it moves the strip, so the later usage check in onServiceConnected
     * leaves tab 1 in place.
     */
    final void selectAppTab() {
        forceAppTab = true;
        if (tabStrip != null) {
            tabStrip.setCurrentPosition(1);
        }
    }

    /**
     * Does not set forceAppTab, so a later selectAppTab can still move the strip to tab 1.
     */
    final void selectSortTab() {
        if (tabStrip != null) {
            tabStrip.setCurrentPosition(2);
        }
    }
}
