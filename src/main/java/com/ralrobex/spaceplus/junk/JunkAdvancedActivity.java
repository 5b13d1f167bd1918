/*
 * Runs a deep-clean screen that shows four junk groups in a RecyclerView: app cache, uninstall
 * residue, installed apps and big files. It starts a deep scan through the shared JunkScanManager
 * and loads installed apps through AppManagerHelper, and both update the rows' sizes as their
 * callbacks arrive. The two sources finish independently. The scan end merges its results into the
 * groups and sets resultReady, and the app load sets scanFinished; whichever finishes second calls
 * reportScanEnd, which the reportSent flag limits to one run. Tapping a row opens a detail screen
 * that shares the group list, engine and checked size. onDestroy cancels the scan and detaches
 * each listener that onCreate registered.
 */
package com.ralrobex.spaceplus.junk;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrobex.spaceplus.appmgr.appmanager.AppManagerHelper;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManagerListener;
import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.appmgr.report.AppScanReporter;
import com.ralrobex.spaceplus.appmgr.report.StepCallback;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.analytics.DeepCleanUtil;
import com.ralrobex.spaceplus.base.utils.analytics.ScanTaskStats;
import com.ralrobex.spaceplus.base.utils.analytics.bean.DeepCleanEventBuilder;
import com.ralrobex.spaceplus.base.utils.analytics.bean.DeepCleanEventBuilder.DeepCleanAllEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.DeepCleanEventBuilder.DeepCleanMoreEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.DeepCleanEventBuilder.DeepCleanNewEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageTimeEvent;
import com.ralrobex.spaceplus.junk.adapter.DepthCleanListener;
import com.ralrobex.spaceplus.junk.cleanmgr.EngineStartMode;
import com.ralrobex.spaceplus.junk.cleanmgr.JunkGroupMerger;
import com.ralrobex.spaceplus.junk.cleanmgr.JunkScanManager;
import com.ralrobex.spaceplus.junk.cleanmgr.ScanListener;
import com.ralrobex.spaceplus.junk.engine.bean.AppJunkInfo;
import com.ralrobex.spaceplus.junk.engine.bean.JunkGroupTitle;
import com.ralrobex.spaceplus.junk.engine.junk.ListenerEntry;
import com.ralrobex.spaceplus.junk.engine.task.AppCacheScanTask;
import com.ralrobex.spaceplus.junk.engine.task.BigFileScanTask;
import com.ralrobex.spaceplus.junk.engine.task.ResidualScanTask;
import com.ralrobex.spaceplus.junk.event.CleanSizeListener;
import com.ralrobex.spaceplus.junk.event.CleanSizeNotifier;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.ResumePauseDispatcher;
import com.ralrobex.spaceplus.util.ResumePauseListener;
import com.ralrobex.spaceplus.util.ScreenUtil;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.util.adapter.BaseListAdapter;
import com.ralsadex.framework.log.NLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives engine progress through ScanListener and cleared-size updates through
 * CleanSizeListener; both feed the same group rows and size fields.
 */
public class JunkAdvancedActivity extends BaseActivity implements ScanListener, CleanSizeListener {
    static final String TAG = JunkAdvancedActivity.class.getSimpleName();
    private static int intBuffer[] = new int[2];

    /**
     * Set in onCreate just after the scan starts; it is the base for scanDuration and for every
     * "spent" time reported.
     */
    long startTime;
    /**
     * Milliseconds from startTime until app loading finished; reportScanEnd sends it as the value
     * for group 6.
     */
    long scanDuration;
    List<JunkGroupTitle> groupTitles;
    /**
     * Stays true unless app loading fails; it is passed to both scan-end reports.
     */
    boolean appInfoPending = true;
    AppScanReporter appReporter = new AppScanReporter();
    JunkScanManager engine;
    /**
     * Replaced wholesale by onAppsLoaded and edited in place on install or uninstall; its sizes
     * are summed into appJunkSize.
     */
    ArrayList<InstalledPackageInfo> installedApps = new ArrayList<>();

    private BaseListAdapter adapter;
    private int percentValueColor;
    RecyclerView recyclerView;
    LinearLayout cleanUpLayout;

    /**
     * Sum of installedApps sizes, recomputed by refreshAppSize whenever the list changes.
     */
    long appJunkSize = 0;
    /**
     * Latest checked or cleared size from onCheckSize or onCleanSize; it is handed to the detail
     * screens when a row is opened.
     */
    long checkedSize = 0;
    /**
     * Marks that app loading has finished, not the junk scan; onScanEnd reports only once this is
     * set.
     */
    boolean scanFinished = false;
    /**
     * Marks that scan results have been merged; onLoadFinished reports only once this is set.
     */
    boolean resultReady = false;
    boolean appLoadFailed = false;
    private long totalSize = 0;
    private long reserveSize = 0;
    private boolean reserved = false;
    /**
     * Set by reportScanEnd; while it is false, leaving the page also reports a "scanning" action.
     */
    boolean scanEnded = false;
    /**
     * Pairs this activity with groupTitles so the engine can fill the same group objects the
     * adapter shows.
     */
    private ListenerEntry listenerEntry = new ListenerEntry();

    /**
     * Created with the activity on the main thread, so posted work runs on the main looper after
     * onCreate returns.
     */
    Handler handler = new Handler();

    AppManagerListener appListener = new AppManagerListener() {
        @Override
        public void onAppsLoaded(List<InstalledPackageInfo> list) {
            // Clear then addAll swaps in the fresh list without replacing the field other code
            // holds.
            installedApps.clear();
            installedApps.addAll(list);
            refreshAppSize();
        }

        @Override
        public void onLoadFailed() {
            // A failed load still counts as not pending, and marks step "2" as failed before the
            // app row is refreshed.
            appInfoPending = false;
            appLoadFailed = true;
            appReporter.markStep(false, "2");
            refreshAppSize();
        }

        @Override
        public void onLoadFinished() {
            // Records app-load completion and its duration; if the scan result is already merged,
            // this callback is the second to finish and sends the end report.
            scanFinished = true;
            appReporter.finishStep("2");
            refreshAppSize();
            scanDuration = System.currentTimeMillis() - startTime;
            if (resultReady) {
                reportScanEnd();
            }

        }

        @Override
        public void onAppUninstalled(InstalledPackageInfo info) {
            if (DebugUtils.isDebug()) {
                NLog.d(TAG, "uninstall %s", info.packageName);
            }
            // Removal depends on InstalledPackageInfo equality; appJunkSize is then recomputed
            // without that app.
            installedApps.remove(info);
            refreshAppSize();
            updateTotalSize(checkedSize + appJunkSize);
        }

        @Override
        public void onAppInstalled(InstalledPackageInfo info) {
            // A new install grows the list and marks step "2" as successful.
            installedApps.add(info);
            refreshAppSize();
            updateTotalSize(checkedSize + appJunkSize);
            appReporter.markStep(true, "2");
        }
    };

    /**
     * Guard read by reportScanEnd so the end report runs once even though both completion paths
     * can reach it.
     */
    volatile boolean reportSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(JunkLayouts.junk_activity_junk_advanced);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Begins the reporter before the app listener can mark steps on it.
        appReporter.begin();
        // Registers before checkAppPermission posts loadApps, so no app callback can arrive before
        // the listener is in place.
        AppManagerHelper.getInstance().addListener(appListener);
        checkAppPermission();
        appReporter.setStepCallback(new StepCallback() {

            @Override
            public void onStep(String step) {
                if ("1".equals(step)) {
                } else if ("2".equals(step)) {

                }
            }
        });

        // initViews must run first because initGroupTitles attaches the adapter to recyclerView.
        initViews();
        // Groups must exist before startScan, which hands the same list to the engine via
        // listenerEntry.
        initGroupTitles();
        CleanSizeNotifier.register(this);
        startScan();
        // Set after the scan request, so reported times measure from this point.
        startTime = System.currentTimeMillis();
        DeepCleanUtil.onEnter();
        reportScanStart("1");
        reportAllScanStart();
        setPageTitle(JunkStringIds.junk_title_activity_depth_clean_up);
        ResumePauseDispatcher.getInstance().register(cleanListener);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(JunkViewIds.recycler_view_depth_clean);
        cleanUpLayout = (LinearLayout) findViewById(JunkViewIds.activity_depth_clean_up);
    }

    /**
     * Builds the rows in list order for groupIds 0, 1, 6 and 7, so the list index and the groupId
     * differ for the last two rows (index 2 holds 6, index 3 holds 7).
     */
    private void initGroupTitles() {
        groupTitles = new ArrayList<>();
        JunkGroupTitle groupTitle = null;
        groupTitle = new JunkGroupTitle();
        groupTitle.iconRes = JunkDrawableIds.junk_advanced_app_junk;
        groupTitle.background = ResourceUtils.getDrawable(JunkDrawableIds.junk_advanced_app_junk_bg);
        groupTitle.description = getString(JunkStringIds.junk_advanced_app_junk_des);
        groupTitle.title = getString(JunkStringIds.junk_deptch_clean_mobile_junk);
        groupTitle.groupId = 0;
        groupTitles.add(groupTitle);
        groupTitle = new JunkGroupTitle();
        groupTitle.iconRes = JunkDrawableIds.junk_advanced_uninstall_residue;
        groupTitle.background = ResourceUtils.getDrawable(JunkDrawableIds.junk_advanced_uninstall_residue_bg);
        groupTitle.description = getString(JunkStringIds.junk_advanced_uninstall_residue_des);
        groupTitle.title = getString(JunkStringIds.junk_residual_cache);
        groupTitle.groupId = 1;
        groupTitles.add(groupTitle);
        groupTitle = new JunkGroupTitle();
        groupTitle.iconRes = JunkDrawableIds.junk_advanced_app_uninstall;
        groupTitle.background = ResourceUtils.getDrawable(JunkDrawableIds.junk_advanced_app_uninstall_bg);
        groupTitle.description = getString(JunkStringIds.junk_advanced_app_uninstall_des);
        groupTitle.title = getString(JunkStringIds.junk_deptch_clean_uninstall_software);
        groupTitle.groupId = 6;
        groupTitles.add(groupTitle);
        groupTitle = new JunkGroupTitle();
        groupTitle.iconRes = JunkDrawableIds.junk_advanced_big_file;
        groupTitle.background = ResourceUtils.getDrawable(JunkDrawableIds.junk_advanced_big_files_bg);
        groupTitle.description = getString(JunkStringIds.junk_advanced_big_files_des);
        groupTitle.title = getString(JunkStringIds.junk_deptch_clean_big_file);
        groupTitle.groupId = 7;
        groupTitles.add(groupTitle);
        // The adapter wraps the same list object, so size changes made to a group show after a
        // refresh of its index.
        this.adapter = new BaseListAdapter(groupTitles);
        GroupTitleViewHolderFactory viewHolderFactory = new GroupTitleViewHolderFactory();
        this.adapter.register(JunkGroupTitle.class, viewHolderFactory);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        viewHolderFactory.setListener(new DepthCleanListener() {
            @Override
            public void onItemClick(View view, int groupId) {
                if (groupId != -1) {
                    JunkGroupTitle jinkAdvancedGroupTitle = groupTitles.get(groupId);
                    if (jinkAdvancedGroupTitle != null) {
                        // Both default to "2"; each branch may overwrite step so the page event
                        // names which row was tapped.
                        String step = "2";
                        String seq = "2";
                        if (jinkAdvancedGroupTitle.groupId == 0) {
                            step = "2";
                            // The app-cache screen opens only after updateGroupSize has set state
                            // to 1 and the group has children.
                            if (jinkAdvancedGroupTitle.state < 1 || jinkAdvancedGroupTitle.getChildren() == null || jinkAdvancedGroupTitle.getChildren().size() <= 0) {
                            } else {
                                JunkAdvancedAppCacheActivity.start(JunkAdvancedActivity.this, 1, groupTitles, jinkAdvancedGroupTitle, checkedSize, engine);
                            }
                        } else if (jinkAdvancedGroupTitle.groupId == 1) {
                            // The residue screen uses the same rule of a sized group with at least
                            // one child.
                            if (jinkAdvancedGroupTitle.state < 1 || jinkAdvancedGroupTitle.getChildren() == null || jinkAdvancedGroupTitle.getChildren().size() <= 0) {
                            } else {
                                step = "3";
                                JunkAdvancedResidualActivity.start(JunkAdvancedActivity.this, 1, engine, groupTitles, jinkAdvancedGroupTitle, checkedSize);
                            }

                        } else if (jinkAdvancedGroupTitle.groupId == 6) {
                            // The uninstall screen opens only once refreshAppSize has given the
                            // row a positive size.
                            if (jinkAdvancedGroupTitle.size <= 0) {
                            } else {
                                step = "4";
                                ActivityLauncher.launch(context, JunkAdvancedUninstallActivity.class, "2009", getClass().getName());
                            }

                        } else if (jinkAdvancedGroupTitle.groupId == 7) {
                            // The big-file screen opens with no size or state check.
                            step = "6";
                            JunkAdvancedBigFilesActivity.start(JunkAdvancedActivity.this, 1, engine, groupTitles, jinkAdvancedGroupTitle, checkedSize);
                        }
                        // The page event is sent even when no screen was opened.
                        PageEvent mDepthCleanMoreEvent = new PageEvent(getPageEntry(), "2009", step, seq);
                        DataReporter.getInstance().report(mDepthCleanMoreEvent);

                    }
                }
            }
        });
        percentValueColor = ResourceUtils.getColor(ColorResources.junk_percent_value_color);

    }

    /**
     * Uses the process-wide engine instance in deep mode; onDestroy cancels this same instance.
     */
    private void startScan() {
        engine = JunkScanManager.getInstance();
        listenerEntry.listener = this;
        listenerEntry.groups = groupTitles;
        engine.addListener(listenerEntry);
        engine.startScan(EngineStartMode.MODE_DEEP);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-registers on each start to pair with the unregister in onStop.
        ResumePauseDispatcher.getInstance().register(cleanListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        ResumePauseDispatcher.getInstance().unregister(cleanListener);
    }

    /**
     * Both entries come from pageConfig in BaseActivity and tag every report this screen sends.
     */
    public String getPageEntry() {
        return pageConfig.pageEntry;
    }

    public String getFunEntry() {
        return pageConfig.funEntry;
    }

    @Override
    public void onScanStart() {
        Log.e(TAG, "onScanStart==");

    }

    @Override
    public void onScanLog(String log) {
        Log.e(TAG, log);
    }

    ;

    @Override
    public void onGroupStart(int groupId) {
    }

    ;

    /**
     * Engine size updates go straight to the matching row.
     */
    @Override
    public void onGroupSize(int groupId, long size) {
        updateGroupSize(groupId, size);
    }

    ;

    @Override
    public void onScanCancel() {

    }

    /**
     * Stores the engine total before the worker thread starts, so the end report can add
     * appJunkSize to it.
     */
    @Override
    public void onScanEnd(final boolean success, final List<AppJunkInfo> appJunks,
                          long actualSize, final long totalSize, long ads, long nullFiles) {
        this.totalSize = totalSize;
        final Thread waitJob = new Thread() {
            @Override
            public void run() {
                // Skips the merge and the report if the activity is already finishing.
                if (JunkAdvancedActivity.this != null && !JunkAdvancedActivity.this.isFinishing()) {
                    // Merging fills the shared group objects from the scan results on this worker
                    // thread.
                    JunkGroupMerger.merge(appJunks, groupTitles, 2);
                    resultReady = true;
                    if (totalSize <= checkedSize) {
                        resultReady = true;
                    }
                    // The report hops back to the UI thread and is sent only if app loading has
                    // also finished; otherwise onLoadFinished sends it later.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (scanFinished) {
                                reportScanEnd();
                            }
                        }
                    });
                }
            }
        };

        waitJob.start();
    }

    @Override
    public void onScanComplete() {
        // Marks results ready without merging; a later onLoadFinished will then report.
        resultReady = true;
    }

    @Override
    public void onScanIdle() {

    }

    @Override
    public void onItemSized(long itemSize, String title) {

    }

    /**
     * Keeps the engine's checked size so the detail screens receive the current value.
     */
    @Override
    public void onCheckSize(long checkedSize) {
        this.checkedSize = checkedSize;
        updateTotalSize(checkedSize);
        Log.e(TAG, checkedSize + ":checkSize");
    }

    public void updateTotalSize(final long size1) {

    }

    ;

    /**
     * Searches by groupId rather than index, sets state 1 so the row becomes clickable, and
     * refreshes only that row. For example, groupId 6 updates index 2, while an unknown groupId
     * changes nothing.
     */
    final void updateGroupSize(int groupId, final long groupSize) {
        for (int i = 0; i < groupTitles.size(); i++) {
            JunkGroupTitle group = groupTitles.get(i);
            if (group.groupId != groupId) {
                continue;
            }
            group.state = 1;
            group.size = groupSize;
            group.sizeText = SizeFormatter.formatSize(groupSize);
            adapter.refreshItem(i);
            break;
        }
    }

    ;

    /**
     * Recomputes on whatever thread the callback used, and posts the row update to the UI thread.
     * A total of 0 leaves row 6 unsized, so tapping it does nothing.
     */
    final void refreshAppSize() {
        appJunkSize = sumAppSizes(installedApps);
        if (appJunkSize > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // the uninstall group shows the total size of the installed apps
                    updateGroupSize(6, appJunkSize);
                }
            });
        }
    }

    /**
     * Plain sum of each app's size, for example 100 + 250 = 350; an empty list gives 0.
     */
    private long sumAppSizes(final List<InstalledPackageInfo> apps) {
        long size = 0;
        for (int i = 0; i < apps.size(); i++) {
            size += apps.get(i).size;
        }
        return size;
    }

    /**
     * Cancels the shared scan before detaching, so the engine stops calling back into a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (engine != null) {
            engine.cancelScan();
            engine.removeListener(listenerEntry);
        }
        AppManagerHelper.getInstance().removeListener(appListener);
        CleanSizeNotifier.unregister(this);
        ResumePauseDispatcher.getInstance().unregister(cleanListener);
    }

    /**
     * Defers the load to the main looper and passes whether the screen is on to loadApps.
     */
    private void checkAppPermission() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ScreenUtil.isScreenOn()) {
                    AppManagerHelper.getInstance().loadApps(true);
                } else {
                    AppManagerHelper.getInstance().loadApps(false);
                }

            }
        });
    }

    /**
     * Cleared sizes reported from elsewhere replace checkedSize.
     */
    @Override
    public void onCleanSize(long clearedSize) {
        checkedSize = clearedSize;
        updateTotalSize(checkedSize + appJunkSize);
    }

    /**
     * Changes to groups 0, 1 and 7 redraw every row; group 6 and any other id are ignored here.
     */
    @Override
    public void onGroupChanged(int groupId) {
        switch (groupId) {
            case 0:
                adapter.refreshAll();
                break;
            case 1:
                adapter.refreshAll();
                break;
            case 7:
                adapter.refreshAll();
                break;
        }

    }

    @Override
    public void onProgress(int progress, int max) {
    }

    @Override
    public void onError(int error) {
    }

    /**
     * Returns true from reportAndFinish, marking the back key as handled.
     */
    @Override
    protected boolean onBackKey() {
        return reportAndFinish(false);
    }

    /**
     * Records this page as the previous entry before the base class handles the exit.
     */
    @Override
    public boolean onExit() {
        reportAndFinish(true);
        pageConfig.preEntry = getPageEntry();
        return super.onExit();
    }

    /**
     * Sends action "8" on exit or "5" on back. If the scan had not ended, it also reports scanning
     * action "4" or "3". It then finishes and returns true.
     */
    private boolean reportAndFinish(boolean exitApp) {
        if (exitApp) {
            PageEvent mDepthCleanMoreEvent = new PageEvent(getPageEntry(), "2009", "8", "2");
            DataReporter.getInstance().report(mDepthCleanMoreEvent);
        } else {
            PageEvent mDepthCleanMoreEvent = new PageEvent(getPageEntry(), "2009", "5", "2");
            DataReporter.getInstance().report(mDepthCleanMoreEvent);
        }
        DeepCleanUtil.onBack();
        if (!scanEnded) {
            if (exitApp) {
                reportScanning("4");
            } else {
                reportScanning("3");
            }
        }
        finish();
        return true;
    }

    @Override
    protected void onPageLeave() {
        // The stay time is sent as text under the same "2009" page id used by the click and leave
        // events.
        PageTimeEvent mDepthCleanTimeEvent = new PageTimeEvent(getPageEntry(), "2009", getStayTime() + "");
        DataReporter.getInstance().report(mDepthCleanTimeEvent);
        super.onPageLeave();

    }

    /**
     * On leaving, this sends page action "7", and if the scan is still running it also notifies
     * DeepCleanUtil and reports scanning action "5".
     */
    private ResumePauseListener cleanListener = new ResumePauseListener() {
        @Override
        public void onLeave() {
            PageEvent mDepthCleanMoreEvent = new PageEvent(getPageEntry(), "2009", "7", "2");
            DataReporter.getInstance().report(mDepthCleanMoreEvent);
            if (!scanEnded) {
                DeepCleanUtil.onLeave();
                reportScanning("5");
            }

        }
    };

    /**
     * Builds two comma-joined strings with one "flag-x" entry per group. Flags 1 to 4 stand for
     * groupIds 0, 1, 6 and 7, so four groups give "1-a,2-b,3-c,4-d". The first string carries raw
     * sizes and the second carries task stats, or the app-load duration for group 6. The reported
     * total is the engine total plus appJunkSize.
     */
    final void reportScanEnd() {
        // Both completion paths call this method, so only the first call sends anything; scanEnded
        // then stops the leave and back paths from reporting "scanning".
        if (reportSent) return;
        reportSent = true;
        scanEnded = true;
        long spent = System.currentTimeMillis() - startTime;
        StringBuffer flags = new StringBuffer();
        StringBuffer numbers = new StringBuffer();
        for (int i = 0; i < groupTitles.size(); i++) {
            JunkGroupTitle grp = groupTitles.get(i);
            String val = "0";
            String size = SizeFormatter.formatSizeRaw(grp.size);
            String flag = null;
            if (grp.groupId == 0) {
                flag = "1";
                val = ScanTaskStats.format(ScanTaskStats.getInstance().get(AppCacheScanTask.class));
            } else if (1 == grp.groupId) {
                flag = "2";
                val = ScanTaskStats.format(ScanTaskStats.getInstance().get(ResidualScanTask.class));
            } else if (6 == grp.groupId) {
                flag = "3";
                val = Long.toString(scanDuration);
            } else if (7 == grp.groupId) {
                flag = "4";
                val = ScanTaskStats.format(ScanTaskStats.getInstance().get(BigFileScanTask.class));
            }
            flags.append(flag + "-" + size);
            numbers.append(flag + "-" + val);
            // The separator is left off after the last group.
            if (i < groupTitles.size() - 1) {
                flags.append(",");
                numbers.append(",");
            }
            // Per-group events are sent inside the loop, before the summary report.
            reportGroupEvent(grp);
            reportGroupScanEnd(grp, val, grp.size);
        }
        String clean = flags.toString();
        String f_number = numbers.toString();
        DeepCleanUtil.reportScanEnd(appInfoPending, spent, clean, totalSize + appJunkSize, f_number);
        reportScanEndNew(spent);
    }

    /**
     * The installed-apps group reports the app list, while the other groups report their scanned
     * children, each tagged with its own scan type.
     */
    private void reportGroupEvent(JunkGroupTitle grp) {
        DeepCleanMoreEvent event = DeepCleanEventBuilder.createDeepCleanMoreEvent()
                .setAction("1");
        if (6 == grp.groupId) {
            event.setPackageInfos(installedApps).setScantype(DeepCleanEventBuilder.STYPE_APP_UNSTALL);
        } else if (7 == grp.groupId) {
            event.setJunkChildList(grp.getChildren()).setScantype(DeepCleanEventBuilder.STYPE_BIG_FILE);
        } else if (1 == grp.groupId) {
            event.setJunkChildList(grp.getChildren()).setScantype(DeepCleanEventBuilder.STYPE_APP_REDIUS);
        } else if (grp.groupId == 0) {
            event.setJunkChildList(grp.getChildren()).setScantype(DeepCleanEventBuilder.STYPE_APP_CACHE);
        }
        event.sendEvent();
    }

    /**
     * Report New Statistic Event for Deep Clean Scan End
     */
    private void reportScanEndNew(long spent) {
        // Uses the same total, the engine size plus appJunkSize, as the older summary report.
        DeepCleanNewEvent.reportScanEndDeepCleanNewEventLog(getFunEntry(), spent, appInfoPending, totalSize + appJunkSize);
    }

    private void reportScanStart(String action) {
        DeepCleanNewEvent.reportScanDeepCleanNewEventLog(getFunEntry(), action);
    }

    /**
     * Reports how long the scan had been running when the user left, measured from startTime.
     */
    private void reportScanning(String action) {
        long spent = System.currentTimeMillis() - startTime;
        DeepCleanNewEvent.reportScanningDeepCleanNewEventLog(getFunEntry(), action, spent);
    }

    /**
     * Sends the group, its value string and its size together with the installed-apps list.
     */
    private void reportGroupScanEnd(JunkGroupTitle grp, String number, long size) {
        DeepCleanAllEvent.reportScanEndDeepCleanAllEvent(grp, number, size, installedApps);
    }

    private void reportAllScanStart() {
        DeepCleanAllEvent.reportScanStartDeepCleanAllEvent();
    }

}
