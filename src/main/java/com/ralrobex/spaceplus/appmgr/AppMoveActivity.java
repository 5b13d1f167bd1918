/*
 * Shows installed packages marked movable, with their count and total size, and hands the checked
 * ones to the adapter's moveSelected. onCreate builds the views, then loadData either posts a
 * fresh AppManager load or restores the list from saved state. loadData also registers the package
 * listener, the "event_app_move" subscriber and the package and storage receivers, which onDestroy
 * removes. AppManager callbacks rewrite packageInfos and post a refresh that recounts, sorts,
 * rebuilds the adapter and toggles the move layout. Checked state lives in the static
 * AppAdapter.selectedPackages, which survives list rebuilds and is cleared on destroy.
 */
package com.ralrobex.spaceplus.appmgr;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.spaceplus.appmgr.adapter.AppAdapter;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManager;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManagerConfig;
import com.ralrobex.spaceplus.appmgr.appmanager.PackageChangeListener;
import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.appmgr.sort.AppSortUtils;
import com.ralrobex.spaceplus.appmgr.storage.SdCardSupport;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageTimeEvent;
import com.ralrobex.spaceplus.util.ReceiverUtil;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.ScreenUtil;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.framework.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppMoveActivity extends BaseActivity implements View.OnClickListener {

    private final String logTag = AppMoveActivity.class.getSimpleName();

    /**
     * Static, so shared across instances; this class only removes entries from it, in
     * onPackageRemoved.
     */
    static List<InstalledPackageInfo> installedPackages = null;

    /**
     * The adapter is built over this same list, so edits here appear after notifyDataSetChanged;
     * it is also the list onSaveInstanceState stores.
     */
    ArrayList<InstalledPackageInfo> packageInfos = new ArrayList<>();
    private AppAdapter adapter;

    /**
     * Written by updateEmptyState and read in onResume to restore the move layout's visibility.
     */
    boolean hasItems = false;
    /**
     * 保存运行状态
     */
    private boolean resumed = false;

    /**
     * Created during field initialisation with the no-argument constructor, so it posts to the
     * thread that builds the activity; view updates from the listener go through it.
     */
    Handler mainHandler = new Handler();
    /**
     * 所有应用
     */
    private int appNum = 0;
    /**
     * 应用总大小
     */
    private String appTotalSize = "";
    /**
     * Selects the event codes the report methods send: 0, 1 and 2 map to codes, and any other
     * value sends nothing. It is read from the "selected_tab_index" extra or restored from
     * "current_label_select".
     */
    private int currentLabelIndex = 0;
    TextView appNumText, appTotalSizeText;
    Button moveButton;
    LinearLayout uninstallAndMoveLayout;
    RecyclerView appListView;

    /**
     * 下面是包数据变化回调
     */
    private PackageChangeListener packageListener = new PackageChangeListener() {

        @Override
        public void onPackagesLoaded(final List<InstalledPackageInfo> packages) {
            // A null list is ignored and leaves the current entries in place.
            if (packages != null) {
                packageInfos.clear();
                for (InstalledPackageInfo info : packages) {
                    // The checked flag is recomputed from the shared selection set on every
                    // reload, so a package stays checked only if equals matches the new instance
                    // to the stored one.
                    if (AppAdapter.selectedPackages.contains(info)) {
                        info.checked = true;
                    } else {
                        info.checked = false;
                    }
                    // Packages not marked movable are filtered out, both here and in
                    // onPackageAdded.
                    if (info.movable) {
                        packageInfos.add(info);
                    }
                }
                scheduleRefresh();
            }
        }

        @Override
        public void onPackagesCleared() {
            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }

        @Override
        public void onPackagesChanged() {
            scheduleRefresh();
        }

        @Override
        public void onPackageRemoved(final InstalledPackageInfo info) {
            if (info != null) {
                // Removes the package from the static list, the visible list and the selection,
                // then posts the same four refresh steps as scheduleRefresh.
                if (installedPackages != null) installedPackages.remove(info);
                packageInfos.remove(info);
                AppAdapter.selectedPackages.remove(info);
                if (mainHandler != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateCountText(true);
                            sortPackages();
                            initViews();
                            updateEmptyState();
                        }
                    });
                }
            }
        }

        @Override
        public void onPackageAdded(InstalledPackageInfo info) {
            // Only appends; no refresh is posted, so the entry appears after the next sortPackages
            // or scheduleRefresh.
            if (info.movable) {
                packageInfos.add(info);
            }
        }
    };

    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver storageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.appmgr_activity_appmove);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setActionBarTitle(Strings.appmgr_move_title);
        // initViews runs before loadData so an adapter already exists when the first posted
        // refresh calls sortPackages, before its own initViews.
        initViews();
        loadData(savedInstanceState);
    }

    public void sortPackages() {
        // With no adapter nothing is sorted, and an empty list skips both the sort and the notify.
        if (adapter == null) return;
        if (packageInfos != null && packageInfos.size() != 0) {
            try {
                // A comparator failure is swallowed, leaving the order unchanged, and the adapter
                // is still notified.
                Collections.sort(packageInfos, AppSortUtils.getComparator());
            } catch (Exception e) {
            }

            adapter.notifyDataSetChanged();

        }
    }

    final void initViews() {
        appNumText = (TextView) findViewById(Ids.app_num);
        appTotalSizeText = (TextView) findViewById(Ids.app_total_size);
        moveButton = (Button) findViewById(Ids.btn_move_move);
        uninstallAndMoveLayout = (LinearLayout) findViewById(Ids.lay_uninstall_and_move);
        appListView = (RecyclerView) findViewById(Ids.rv_app_move);
        // Each call makes a new AppAdapter over packageInfos and rebinds the list and click
        // listener, so every refresh replaces the adapter. Checked state carries over only through
        // info.checked and the static selection set.
        adapter = new AppAdapter(this, packageInfos, 0);
        appListView.setLayoutManager(new LinearLayoutManager(this));
        appListView.setAdapter(adapter);
        moveButton.setOnClickListener(this);
    }

    /**
     * 加载数据
     */
    private void loadData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            currentLabelIndex = getIntent().getIntExtra("selected_tab_index", 0);
        }
        // There are three starts: without saved state a load is posted; with a non-empty saved
        // "package_infos" that list is reused; with saved state lacking it the packages load
        // again. With saved state but packageInfos already filled, no load starts.
        if (savedInstanceState == null) {
            // On a fresh start the load is posted, so it runs after onCreate returns. The
            // loadPackages argument follows ScreenUtil.isScreenOn().
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (ScreenUtil.isScreenOn()) {
                        AppManager.getInstance().loadPackages(true);
                        initViews();
                    } else {
                        AppManager.getInstance().loadPackages(false);
                        initViews();
                    }
                }
            });

        } else if (packageInfos.isEmpty()) {
            ArrayList<InstalledPackageInfo> infos = savedInstanceState.getParcelableArrayList("package_infos");
            if (infos != null && !infos.isEmpty()) {
                packageInfos.addAll(infos);
                if (DebugUtils.isDebug()) {
                    NLog.i(logTag, " 有数据 mPackageInfos.size %d", packageInfos.size());
                }
                currentLabelIndex = savedInstanceState.getInt("current_label_select");
                scheduleRefresh();
            } else {
                AppManager.getInstance().loadPackages(false);
                scheduleRefresh();
            }
        }
        // Because the fresh-start load is posted, this addListener runs before loadPackages, so
        // the listener is already registered when that load starts.
        AppManager.getInstance().addListener(packageListener);

        NotificationCenter.defaultCenter().subscriber("event_app_move", eventSubscriber);

        packageReceiver = AppManager.getInstance().registerPackageReceiver(this);
        storageReceiver = AppManager.getInstance().registerStorageReceiver(this);

        // Stores the language at creation; onResume compares against it to redraw the count text
        // after a language change.
        appLanguage = this.getResources().getConfiguration().locale.getLanguage();
    }

    public String getPageEntry() {
        return PageConfig.pageEntry;
    }

    public String getFunEntry() {
        return PageConfig.funEntry;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (Ids.btn_move_move == id) {
            // A click with an empty list does nothing, not even the report.
            if (packageInfos == null || packageInfos.size() <= 0) {
                return;
            }
            if (adapter != null) {
                //点击移动到sdcard按钮的上报
                reportMoveClick();
                adapter.moveSelected(mainHandler,getFunEntry());
            }
        }
    }

    /**
     * 点击移动到sdcard按钮的上报
     */
    private void reportMoveClick() {
        PageEvent event = null;
        switch (currentLabelIndex) {
            case 0:
                event = new PageEvent("4001", "4017", "4", "2");
                break;
            case 1:
                event = new PageEvent("4004", "4017", "4", "2");
                break;
            case 2:
                // Tab 2 sends "4005" unless AppManagerConfig.isSdMode() is true, in which case it
                // sends the page entry from PageConfig.
                if (!AppManagerConfig.isSdMode()) {
                    event = new PageEvent("4005", "4017", "4", "2");
                } else {
                    event = new PageEvent(getPageEntry(), "4017", "4", "2");
                }
                break;
            default:
                break;
        }
        if (event != null) {
            DataReporter.getInstance().report(event);
        }
    }


    /**
     * Built with this activity; subscribed in loadData and removed in onDestroy.
     */
    private AppMoveEventListener eventSubscriber = new AppMoveEventListener(this);


    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;

        if (hasItems) {
            setMoveLayoutVisible(true);
        } else {
            setMoveLayoutVisible(false);
        }

        String currentLang = getResources().getConfiguration().locale.getLanguage();
        if (appLanguage != null && !appLanguage.equalsIgnoreCase(currentLang)) {
            updateCountText(true);
        }

        sortPackages();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void reportPageTime() {
        // Reports the stay time under fixed codes before the base class does its own reporting.
        PageTimeEvent event = new PageTimeEvent("4016", "4017", String.valueOf(getStayTime()));
        DataReporter.getInstance().report(event);
        super.reportPageTime();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 仅在数据已加载完成时保存界面数据
        if (AppManager.getInstance().isLoaded()) {
            // When the manager has not finished loading nothing is saved, so a later restore finds
            // no "package_infos" and takes the reload branch in loadData.
            outState.putParcelableArrayList("package_infos", packageInfos);
            outState.putInt("app_num", appNum);
            outState.putString("app_total_size", appTotalSize);
            outState.putInt("current_label_select", currentLabelIndex);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (eventSubscriber != null) {
            NotificationCenter.defaultCenter().unsubscribe("event_app_move", eventSubscriber);
            // Nulling the subscriber makes the check above skip it if this code runs again.
            eventSubscriber = null;

        }
        if (packageReceiver != null) {
            ReceiverUtil.unregister(this, packageReceiver);
        }

        if (storageReceiver != null) {
            ReceiverUtil.unregister(this, storageReceiver);
        }
        super.onDestroy();
        // Clears the static selection so a later instance starts with nothing checked, then
        // releases the manager and drops the listener.
        AppAdapter.selectedPackages.clear();
        AppManager.getInstance().release();
        AppManager.getInstance().removeListener(packageListener);

        if (mainHandler != null) {
            // Drops pending refresh and load runnables so none of them touch the views after
            // destroy.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Refreshes are posted rather than run inline, so list changes made in a callback reach the
     * views on the handler's thread. The order matters because updateEmptyState reads the item
     * count of the adapter that initViews has just built.
     */
    final void scheduleRefresh() {
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateCountText(true);
                    sortPackages();
                    initViews();
                    updateEmptyState();
                }
            });

        }
    }

    /**
     * 若无数据隐藏View
     */
    final void updateEmptyState() {
        if (adapter != null) {
            // Zero items hides the move layout; one or more shows it.
            if (adapter.getItemCount() < 1) {
                hasItems = false;
                setMoveLayoutVisible(false);
            } else {
                hasItems = true;
                setMoveLayoutVisible(true);
            }
        }
    }

    /**
     * Example: three packages of 1024, 2048 and 1024 bytes give appCount "3" and
     * SizeFormatter.format(4096) as the size, both filled into the appmgr_move_app_values string
     * and then highlighted.
     */
    private void updateCountText(boolean updateSize) {
        // 应用数量
        appNum = packageInfos.size();
        // 应用总大小
        String appCount = "" + appNum;
        String appSize = computeTotalSize();
        String formatValue = ResourceUtils.getString(Strings.appmgr_move_app_values);
        String content = StringFormatUtils.format(formatValue, appCount, appSize);

        // 高亮相关
        String[] hightlightValues = {appCount, appSize};
        SpannableStringBuilder builder = null;
        try {
            // If highlighting throws, builder stays null and the plain formatted text is shown
            // instead.
            builder = highlightValues(content, hightlightValues);
        } catch (Exception e) {
        }

        // 应用数量
        if (builder != null) {
            appNumText.setText(builder);
        } else {
            appNumText.setText(content);
        }

        // appTotalSize is computed again here only when updateSize is true; every shown call
        // passes true.
        if (updateSize) {
            appTotalSize = computeTotalSize();
        }

    }

    private SpannableStringBuilder highlightValues(String content, String[] highlightValues) {
        SpannableStringBuilder builder = null;
        // Fewer than two values returns null, which makes updateCountText show unstyled text.
        if (highlightValues != null && highlightValues.length >= 2) {
            // indexOf finds the first occurrence of each value. A value missing from the text
            // gives -1, setSpan then throws, and the caller falls back to plain text.
            int appCountHStartIndex = content.indexOf(highlightValues[0]);
            int appCountHEndIndex = appCountHStartIndex + highlightValues[0].length();
            int appSizeHStartIndex = content.indexOf(highlightValues[1]);
            int appSizeHEndIndex = content.indexOf(highlightValues[1]) + highlightValues[1].length();

            int highlight = ResourceUtils.getColor(Colors.appmgr_move_sd_title_value_color);
            builder = new SpannableStringBuilder(content);
            ForegroundColorSpan span = new ForegroundColorSpan(highlight);
            builder.setSpan(span, appCountHStartIndex, appCountHEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span2 = new ForegroundColorSpan(highlight);
            // The size span is EXCLUSIVE_INCLUSIVE, so text inserted right after it would take the
            // highlight, while the count span would not grow.
            builder.setSpan(span2, appSizeHStartIndex, appSizeHEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    // 记录界面创建时的系统语言
    private String appLanguage;

    private String computeTotalSize() {
        long totalBytes = 0;
        for (int n = 0; n < packageInfos.size(); ++n) {
            InstalledPackageInfo info = packageInfos.get(n);
            // An empty list gives 0 bytes, which is formatted by SizeFormatter like any other
            // total.
            totalBytes += info.size;
        }
        return SizeFormatter.format(totalBytes);
    }

    @Override
    public boolean handleBackPressed() {
        //点击应用管理返回首页的埋点上报
        reportPreEntry();
        // The report runs first, so the event is sent and PageConfig.preEntry is set before the
        // base class handles the back press.
        return super.handleBackPressed();
    }

    /**
     * 点击应用管理返回首页的埋点上报
     */
    private void reportPreEntry() {
        PageEvent event = null;
        switch (currentLabelIndex) {
            case 0:
                event = new PageEvent("4001", "4017", "1", "2");
                PageConfig.preEntry = "4001";
                break;
            case 1:
                event = new PageEvent("4004", "4017", "1", "2");
                PageConfig.preEntry = "4004";
                break;
            case 2:
                if (!AppManagerConfig.isSdMode()) {
                    event = new PageEvent("4005", "4017", "1", "2");
                    PageConfig.preEntry = "4005";
                } else {
                    event = new PageEvent(getPageEntry(), "4017", "1", "2");
                    PageConfig.preEntry = "4007";
                }
                break;
            default:
                break;
        }
        if (event != null) {
            DataReporter.getInstance().report(event);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private LinearLayout getMoveLayout() {
        return isStorageAvailable() ? uninstallAndMoveLayout
                : uninstallAndMoveLayout;
    }

    public void setMoveLayoutVisible(boolean visible) {
        LinearLayout layout = getMoveLayout();
        if (visible) {
            // Visibility is changed only when it differs, so repeated calls with the same flag
            // leave the view alone.
            if (layout.getVisibility() != View.VISIBLE) {
                layout.setVisibility(View.VISIBLE);
            }

        } else {
            if (layout.getVisibility() != View.GONE) {
                if (uninstallAndMoveLayout.getVisibility() == View.VISIBLE) {
                    uninstallAndMoveLayout.setVisibility(View.GONE);
                }
                layout.setVisibility(View.GONE);
            }
        }
    }

    boolean isStorageAvailable() {
        // Requires both SdCardSupport.isAvailable() and external storage in the mounted state.
        return SdCardSupport.isAvailable() && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private void reportMoveResult(boolean bSuccess) {
        // A success sends status "2" and a failure "3"; tab 2 always uses "4007", unlike the click
        // report.
        String status = bSuccess ? "2" : "3";
        PageEvent event = null;
        switch (currentLabelIndex) {
            case 0:
                event = new PageEvent("4001", "4017", status, "2");
                break;
            case 1:
                event = new PageEvent("4004", "4017", status, "2");
                break;
            case 2:
                event = new PageEvent("4007", "4017", status, "2");
                break;
            default:
                break;
        }
        if (event != null) {
            DataReporter.getInstance().report(event);
        }
    }

}
