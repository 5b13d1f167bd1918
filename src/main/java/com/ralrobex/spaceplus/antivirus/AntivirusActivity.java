/*
 * Hosts the virus scan screen. It starts with AntivirusScanFragment in content_frame and replaces
 * it with NoVirusFragment when onItemHandled is called. onScanFinished, onItemHandled, onFinish
 * and onRefresh adjust the background, the toolbar title and the add-ignore menu item, and that
 * item opens AntiVirusIgnoreActivity. The static pageEntry and currentPageId are shared with other
 * classes for report tagging, while instance flags keep the warning, page-time and result-time
 * reports to at most one each. Back, toolbar up and resume/pause changes each pass a report code
 * to the fragment currently in content_frame.
 */
package com.ralrobex.spaceplus.antivirus;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ralrobex.spaceplus.R;
import com.ralrobex.spaceplus.ad.NativeAdManager;
import com.ralrobex.spaceplus.antivirus.bean.AntiVirusEventBuilder;
import com.ralrobex.spaceplus.antivirus.bean.AntivirusPageTimeEvent;
import com.ralrobex.spaceplus.antivirus.fragment.AntivirusScanFragment;
import com.ralrobex.spaceplus.antivirus.fragment.NoVirusFragment;
import com.ralrobex.spaceplus.antivirus.fragment.ScanListener;
import com.ralrobex.spaceplus.antivirus.presenter.ScanState;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReportHelper;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.screenlock.ScreenLockExitSender;
import com.ralrobex.spaceplus.setting.recommend.RecommendManager;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.ResumePauseDispatcher;
import com.ralrobex.spaceplus.util.ResumePauseListener;

/**
 * 杀毒扫描界面
 */
public class AntivirusActivity extends BaseActivity implements ScanListener, ResultFinishListener, ResultRefreshListener {
    /**
     * 当前页面的ID,上报用
     */
    private static String currentPageId;
    /**
     * 此页面的功能入口ID
     */
    public static String funEntry = AntiVirusEventBuilder.ALL_EVENT_TYPE;

    /**
     * 页面入口,上报用
     */
    private static String pageEntry = "5001";

    /**
     * Captured in onPrepareOptionsMenu. Until the menu is first prepared it is null, and
     * setAddIgnoreMenuState does nothing.
     */
    private Menu optionsMenu = null;

    /**
     * Passed as the "entry" extra to AntiVirusIgnoreActivity. onItemHandled replaces it according
     * to the virus count and the ignore flag.
     */
    private String entryType = "2";

    /** 危险页面是否已上报 */
    private boolean warningReported = false;

    /** 页面停留时间是否已上报 */
    private boolean pageTimeReported =false;

    /** 扫描结果页面停留时间是否已上报 */
    private boolean resultTimeReported=false;

    /** 杀毒页面入口时间 */
    private final long startTime = System.currentTimeMillis();

    /** 结果页面开始时间 */
    private long resultStartTime=0;

    /**
     * Stays null until onScanFinished runs; reportResultTime sends nothing before then.
     */
    private Boolean resultSafe = null;

    @Override
    protected void onCreate(Bundle savedInstatnceState) {
        super.onCreate(savedInstatnceState);
        // Entries found for this class name override funEntry and pageEntry. Without them, both
        // static fields keep the values left by earlier instances or their defaults.
        Entrys entrys= DataReportHelper.getEntrys(getIntent().getComponent().getClassName());
        if (entrys!=null){
            funEntry = entrys.funEntry;
            setPageEntry(entrys.pageEntry);
        }
        setContentView(R.layout.antivirus_activity_antivirus);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // A fresh start, or a restore with nothing in content_frame, adds a new scan fragment. On
        // a restore the existing fragment is kept and only the title is chosen to match it.
        if (savedInstatnceState == null || fragment == null) {
            AntivirusScanFragment frag = AntivirusScanFragment.newInstance();
            ActivityLauncher.addFragment(getSupportFragmentManager(), frag, R.id.content_frame);
            setToolbarTitle(R.string.title_activity_antivirus);
        } else if (fragment instanceof NoVirusFragment) {
            setToolbarTitle(R.string.title_activity_antivirus_result);
        } else {
            setToolbarTitle(R.string.title_activity_antivirus);
        }
        RecommendManager.getInstance().refresh(4);
        NativeAdManager.getInstance().preloadAd(4, mActivity, "6002");

        // Uses pageEntry as it stands after the override above.
        PageEvent pageEvent = new PageEvent(pageEntry, "6001", "", "1");
        DataReporter.getInstance().report(pageEvent);
    }

    /**
     * The report is sent before pageEntry is reassigned, so it carries the entry the screen was
     * opened with. Afterwards the static pageEntry holds the follow-up value. For example,
     * virusNum 2 with isHasIgnored true gives pageEntry "6004" and entryType "3"; virusNum 0 gives
     * "6001" and "2" regardless of the flag.
     */
    @Override public void onItemHandled(final int virusNum, boolean isHasIgnored) {
        setRootBackgroundColor(ResourceUtils.getColor(R.color.antivirus_result_safe_head_bg_color));
        NoVirusFragment noVirusFragment = NoVirusFragment.newInstance(virusNum);
        ActivityLauncher.replaceFragment(getSupportFragmentManager(), noVirusFragment, R.id.content_frame);

        PageEvent pageEvent = new PageEvent(pageEntry, "6002", "", "1");
        DataReporter.getInstance().report(pageEvent);

        //确定杀毒页面之后的页面id
        if (virusNum == 0) {
            pageEntry = "6001";
            entryType = "2";
        } else if (isHasIgnored) {
            pageEntry = "6004";
            entryType = "3";
        } else {
            pageEntry = "6003";
            entryType = "4";
        }

        // Each of these sends at most once per instance. The result time is sent only if
        // onScanFinished ran earlier.
        reportPageTime();
        reportResultTime();
    }


    @Override public void onScanFinished(final boolean isSafeResult) {
        // The danger background is set whatever isSafeResult is. onItemHandled later switches to
        // the safe color.
        setRootBackgroundColor(ResourceUtils.getColor(R.color.antivirus_layout_danger_top_color));

        // The flag stops repeat warning reports if this callback fires again.
        if(!warningReported){
            PageEvent pageEvent = new PageEvent(pageEntry, "6003", "", "1");
            DataReporter.getInstance().report(pageEvent);
            warningReported=true;
        }

        reportPageTime();

        // Setting both fields is what lets reportResultTime send, and the result timer starts
        // here.
        resultSafe=isSafeResult;
        resultStartTime=System.currentTimeMillis();
    }

    /**
     * 设置根节点背景颜色
     * @param color
     */
    private void setRootBackgroundColor(int color) {
        View view = findViewById(R.id.root_layout);
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * Duration runs from construction of this instance to the first call from onItemHandled,
     * onScanFinished or onPause. For example, created at 10 000 ms and first called at 14 500 ms
     * gives 4 500.
     */
    protected void reportPageTime(){
        if(!pageTimeReported){
            long dur = System.currentTimeMillis()-startTime;
            AntivirusPageTimeEvent.report(pageEntry,"6001",dur);
            pageTimeReported=true;
        }
    }

    private void reportResultTime(){
        if(!resultTimeReported){
            // Skipped without setting the flag, so a later call after onScanFinished can still send
            // it.
            if(resultStartTime<1|| resultSafe ==null)
                return;

            // For example, a safe result shown from 20 000 ms to 23 000 ms reports 3 000 under
            // "6004".
            long dur = System.currentTimeMillis()-resultStartTime;
            String pageId = resultSafe ?  "6004" : "6003";
            AntivirusPageTimeEvent.report(pageEntry,pageId,dur);
            resultTimeReported=true;
        }
    }

    @Override public void onFinish() {
        // Shows the add-ignore item on the menu cached by the last prepare.
        setAddIgnoreMenuState(true);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflate the menu; this adds items to the action bar if it is present.
        menu.clear();
        // Cleared first so the items are not added twice when the menu is created again.
        getMenuInflater().inflate(R.menu.menu_antivirus_toolbar, menu);
        return true;
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        this.optionsMenu = menu;

        // Every prepare hides the add-ignore item again. It stays visible only from an onFinish
        // call until the next prepare.
        setAddIgnoreMenuState(false);
        return super.onPrepareOptionsMenu(menu);
    }

    private void setAddIgnoreMenuState(boolean show) {
        if (optionsMenu != null) {
            for (int i = 0; i < optionsMenu.size(); i++) {
                MenuItem item = optionsMenu.getItem(i);
                if (item.getItemId() == R.id.menu_action_add_ignorelist) {
                    item.setVisible(show);
                    item.setEnabled(show);
                }
            }
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;

        switch (item.getItemId()) {
            case R.id.menu_action_add_ignorelist:
                // With a fragment in content_frame, the ignore screen's result goes to that
                // fragment and only entryType is passed. Otherwise it goes to this activity, with
                // currentPageId as "entry2".
                Fragment f = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (f != null) {
                    AntiVirusIgnoreActivity.startFromFragment(f, entryType);
                } else {
                    AntiVirusIgnoreActivity.startFromActivity(this, entryType, currentPageId);
                }
                //设置忽略列表上报
                setIgnoreReport();

                break;

            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    @Override protected boolean onBackAction() {
        return finishWithReport(false);
    }

    @Override public boolean onSupportNavigateUp() {
        return finishWithReport(true);
    }

    private boolean finishWithReport(boolean btn) {
        //返回给前页是1
        setResult(1, new Intent());

        // The result code 1 goes back to the previous page. btn is true for the toolbar path via
        // onSupportNavigateUp() and false for the back key.
        String eventStage = "";
        String pageId = "";
        // Goes through getCurrentPageId, so an unset id counts as "6001". For example, toolbar up
        // on "6002" reports stage "7" tagged with the current pageEntry. An unknown id reports
        // empty strings.
        switch (getCurrentPageId()){
            case "6001":
                eventStage = btn ? "2" : "1";
                pageId= AntivirusActivity.getPageEntry();
                break;
            case "6002":
                eventStage = btn ? "7" : "5";
                pageId = AntivirusActivity.getPageEntry();
                break;
            case "6003":
                eventStage = btn ? "6" : "4";
                pageId = "6001";
                break;

            case "6004":
                eventStage = btn ? "6" : "4";
                pageId = "6001";
                break;

            default:
                break;
        }

        PageEvent pageEvent = new PageEvent(pageId,getCurrentPageId(), eventStage, "2");
        DataReporter.getInstance().report(pageEvent);

        notifyFragmentResult(btn);
        finish();
        return true;
    }

    /**
     * Chooses the fragment's code from how the user left and what it shows. Toolbar up gives "3"
     * while scanning and "7" when done; back gives "2" and "6". NoVirusFragment gets "7" or "6". A
     * scan fragment in any other state gets nothing.
     */
    private void notifyFragmentResult(boolean bySystemBtn) {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (f != null) {
            if (bySystemBtn) {
                if (f instanceof AntivirusScanFragment) {
                    if (((AntivirusScanFragment) f).getScanState() == ScanState.SCANNING) {
                        ((AntivirusScanFragment) f).reportBackType("3");
                    }
                    if (((AntivirusScanFragment) f).getScanState() == ScanState.SCAN_DONE) {
                        ((AntivirusScanFragment) f).reportBackType("7");
                    }
                } else if (f instanceof NoVirusFragment) {
                    ((NoVirusFragment) f).updateVirusNum("7");
                }
            } else  {
                if (f instanceof AntivirusScanFragment) {
                    if (((AntivirusScanFragment) f).getScanState() == ScanState.SCANNING) {
                        ((AntivirusScanFragment) f).reportBackType("2");
                    }
                    if (((AntivirusScanFragment) f).getScanState() == ScanState.SCAN_DONE) {
                        ((AntivirusScanFragment) f).reportBackType("6");
                    }
                } else if (f instanceof NoVirusFragment) {
                    ((NoVirusFragment) f).updateVirusNum("6");
                }
            }
        }
    }

    @Override public void onResume() {
        super.onResume();

        // Registered only between onResume and onPause, so onStateChanged reaches the fragment of
        // the visible instance only.
        ResumePauseDispatcher.getInstance().addListener(screenStateListener);
    }

    @Override public void onPause() {
        super.onPause();

        ResumePauseDispatcher.getInstance().removeListener(screenStateListener);
        // Leaving the screen sends any time report not yet sent. The flags prevent duplicates on
        // later pauses.
        reportPageTime();
        reportResultTime();
    }


    /**
     * 获取当前页面ID,上报用
     */
    public static String getCurrentPageId() {
        // Defaults lazily to "6001" and keeps it, since the field is static.
        if (currentPageId == null) {
            currentPageId = "6001";
        }
        return currentPageId;
    }

    /**
     * 设置当前页面ID，上报用
     */
    public static void setCurrentPageId(String currentPageId) {
        AntivirusActivity.currentPageId = currentPageId;
    }

    /**
     * 获取此页面入口ID,上报用
     */
    public static String getPageEntry() {
        return pageEntry;
    }

    /**
     * 设置此页面的入口ID，上报用
     */
    public static void setPageEntry(String pageEntry) {
        AntivirusActivity.pageEntry = pageEntry;
    }

    /**
     * Sends "4" while scanning and "8" when done, and "8" to NoVirusFragment. This matches the
     * pattern notifyFragmentResult uses for back and up.
     */
    ResumePauseListener screenStateListener = new ResumePauseListener() {
        @Override
        public void onStateChanged() {
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (f != null) {
                if (f instanceof AntivirusScanFragment) {
                    if (((AntivirusScanFragment) f).getScanState() == ScanState.SCANNING) {
                        ((AntivirusScanFragment) f).reportBackType("4");
                    }
                    if (((AntivirusScanFragment) f).getScanState() == ScanState.SCAN_DONE) {
                        ((AntivirusScanFragment) f).reportBackType("8");
                    }
                } else if (f instanceof NoVirusFragment) {
                    ((NoVirusFragment) f).updateVirusNum("8");
                }
            }
        }
    };

    @Override public void onRefresh() {
        setToolbarTitle(R.string.title_activity_antivirus_result);
    }

    /**
     * 设置忽略列表上报
     */
    private void setIgnoreReport() {
        // Reads the static field directly instead of through getCurrentPageId, so the "6001"
        // default is not applied.
        PageEvent pageEvent = new PageEvent("6001", currentPageId, "1", "2");
        DataReporter.getInstance().report(pageEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including recreation after a configuration change.
        ScreenLockExitSender.sendExitBroadcast(4);
    }
}
