/*
 * On each resume, a background thread collects the installed apps that AppUsageManager reports as
 * unused for 30 days. It turns them into package infos, sorts them by last use and has AppManager
 * resolve their sizes. The result is then posted to the main thread, where it replaces the list,
 * trims the shared AppAdapter selection and updates the title and uninstall button. Checked apps
 * can be uninstalled, or the user can go on to the app manager on its last-use tab.
 */
package com.ralrobex.spaceplus.appmgr;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.antivirus.util.AppUninstaller;
import com.ralrobex.spaceplus.appmgr.adapter.AppAdapter;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManager;
import com.ralrobex.spaceplus.appmgr.appmanager.AppUsageManager;
import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.appmgr.service.AppUsedFreqInfo;
import com.ralrobex.spaceplus.appmgr.sort.AppSortUtils;
import com.ralrobex.spaceplus.appmgr.util.AppInfoUtils;
import com.ralrobex.spaceplus.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Shown on the way back from an uninstall: the apps not used for a month, to uninstall more, and
 * the way into the app manager.
 */
public class AppMgrUninstallBackActivity extends BaseActivity {
    /**
     * Passed to getUnusedApps and also shown in the title, so both always give the same number of
     * days.
     */
    static final int UNUSED_DAYS = 30;

    /**
     * The adapter keeps this same list, so it is refilled in place and never replaced.
     */
    private final List<InstalledPackageInfo> unusedApps = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppAdapter adapter;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appmgr_activity_uninstall_back);
        setToolbarTitle(R.string.appmgr_title_activity);
        titleView = (TextView) findViewById(R.id.appmgr_back_title);
        RecyclerView list = (RecyclerView) findViewById(R.id.appmgr_back_list);
        adapter = new AppAdapter(this, unusedApps, AppAdapter.MODE_LAST_USED);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Iterates over a copy of the static shared selection, so changes to that set cannot
        // disturb the loop.
        findViewById(R.id.appmgr_back_uninstall).setOnClickListener(v -> {
            for (InstalledPackageInfo info : new ArrayList<>(AppAdapter.selectedPackages)) {
                AppUninstaller.uninstall(this, info.packageName);
            }
        });
        findViewById(R.id.appmgr_back_open).setOnClickListener(v -> {
            Intent intent = new Intent(this, AppMgrActivity.class);
            // Tab 2 is the app manager's last-use tab, matching this page's order.
            intent.putExtra("selected_tab_index", 2);
            startActivity(intent);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume drops apps that were uninstalled while the system dialog was in
        // front.
        loadUnusedApps();
    }

    private void loadUnusedApps() {
        final PackageManager pm = getPackageManager();
        // Usage queries and package lookups run off the main thread; only the posted block touches
        // views.
        new Thread(() -> {
            AppUsageManager usageManager = new AppUsageManager();
            Map<String, AppUsedFreqInfo> usage = usageManager.queryUsage();
            final List<InstalledPackageInfo> result = new ArrayList<>();
            for (AppUsedFreqInfo unused : usageManager.getUnusedApps(UNUSED_DAYS)) {
                try {
                    PackageInfo pi = pm.getPackageInfo(unused.getPackageName(), 0);
                    // Apps removed since the usage query throw NameNotFoundException and are
                    // skipped.
                    result.add(AppInfoUtils.toInstalledPackageInfo(this, pi, usage));
                } catch (PackageManager.NameNotFoundException e) {
                    // uninstalled meanwhile
                }
            }
            Collections.sort(result, AppSortUtils.getComparator(AppSortUtils.SORT_BY_LAST_USED));
            // The sizes are filled in asynchronously; the callback hops to the main thread before
            // touching the list or views.
            AppManager.getInstance().resolveSizes(result, () -> handler.post(() -> {
                // A load that finishes after the page started finishing is dropped.
                if (isFinishing()) {
                    return;
                }
                unusedApps.clear();
                unusedApps.addAll(result);
                // Unchecks any app that is no longer listed, for example one just uninstalled, so
                // the button cannot act on it.
                AppAdapter.selectedPackages.retainAll(result);
                adapter.notifyDataSetChanged();
                titleView.setText(getString(R.string.appmgr_back_title, unusedApps.size(), UNUSED_DAYS));
                findViewById(R.id.appmgr_back_uninstall).setVisibility(unusedApps.isEmpty() ? View.GONE : View.VISIBLE);
            }));
        }, "unused-apps").start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending posts are removed. The static selection is cleared so the checks made here don't
        // carry over into the next page using AppAdapter.
        handler.removeCallbacksAndMessages(null);
        AppAdapter.selectedPackages.clear();
    }
}
