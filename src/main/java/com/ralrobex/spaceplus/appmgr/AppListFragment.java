/*
 * Keeps its own sorted copy of the apps for one tab. The list is re-sorted by AppSortUtils for
 * that tab after every change, and the adapter is told about it. The checked apps live in
 * AppAdapter's static selectedPackages, shared by all tabs, and updateUninstallBar mirrors them
 * onto AppMgrActivity. On tab 2 without usage access, a permit layout and guide are shown. The
 * permit button registers an AppOps watcher and opens the usage-access settings; once access turns
 * on, the watcher brings AppMgrActivity back and reloads packages. A shown guide sets
 * pendingPageReport, which onResume turns into one page event.
 */
package com.ralrobex.spaceplus.appmgr;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.antivirus.util.AppUninstaller;
import com.ralrobex.spaceplus.appmgr.adapter.AppAdapter;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManager;
import com.ralrobex.spaceplus.appmgr.appmanager.AppUsageManager;
import com.ralrobex.spaceplus.appmgr.appmanager.OpenCallback;
import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.appmgr.sort.AppSortUtils;
import com.ralrobex.spaceplus.appmgr.view.UninstallDialog;
import com.ralrobex.spaceplus.appmgr.view.permit.PermitGuideView;
import com.ralrobex.spaceplus.base.BaseFragment;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.framework.log.NLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One tab of the app manager: the installed apps in the tab's order (0 size, 1 update time,
 * 2 last use), to check for uninstalling or moving. The frequency tab asks for usage access while
 * it lacks it. (Its helpers are the nested classes AdapterNotifier, PermitGuideShower and
 * AppMgrOpener, so this class declares no anonymous class.)
 */
public class AppListFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back in initView.
     */
    private static final String ARG_TAB = "tab";
    private static final String ARG_PAGE_ENTRY = "page_entry";
    private static final String ARG_FUN_ENTRY = "fun_entry";

    /**
     * Package-private so that the nested AdapterNotifier can reach it. It stays null until
     * initView runs, and every notify checks for that.
     */
    AppAdapter adapter;
    /** The usage-access guide was shown; reported when the page comes back. */
    boolean pendingPageReport = false;

    /**
     * The list the adapter draws from. It is changed in place and never replaced, because the
     * adapter holds this same reference.
     */
    private final List<InstalledPackageInfo> packages = new ArrayList<>();
    /**
     * Posts to the main thread. onDestroyView clears it, so queued notifiers and guide showers
     * don't run after the view is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int tab;
    private String pageEntry = "";
    private String funEntry = "";
    private RecyclerView recyclerView;
    private TextView emptyView;
    private View permitLayout;
    private PermitGuideView guideView;
    /**
     * Non-null only while a watch is registered. watchUsageAccess checks it, so repeated taps on
     * the permit button register a single watcher.
     */
    private AppOpsManager.OnOpChangedListener usageAccessWatcher;

    public static AppListFragment newInstance(int tab, String pageEntry, String funEntry) {
        AppListFragment fragment = new AppListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB, tab);
        args.putString(ARG_PAGE_ENTRY, pageEntry);
        args.putString(ARG_FUN_ENTRY, funEntry);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.appmgr_fragment_app_list;
    }

    @Override
    protected void initView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Missing arguments leave tab at 0, which sorts by size, and leave the entries empty.
        Bundle args = getArguments();
        if (args != null) {
            tab = args.getInt(ARG_TAB);
            pageEntry = args.getString(ARG_PAGE_ENTRY, "");
            funEntry = args.getString(ARG_FUN_ENTRY, "");
        }
        recyclerView = (RecyclerView) findView(R.id.appmgr_list_recycler);
        emptyView = (TextView) findView(R.id.appmgr_list_empty);
        permitLayout = findView(R.id.appmgr_permit_layout);
        guideView = (PermitGuideView) findView(R.id.appmgr_permit_guide);
        findView(R.id.appmgr_permit_button).setOnClickListener(v -> requestUsageAccess());
        adapter = new AppAdapter(getActivity(), packages, tab);
        // Every check or uncheck in the adapter updates the activity's uninstall bar.
        adapter.setSelectionListener(this::updateUninstallBar);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Data set through setData before this point was sorted already, but its empty and permit
        // views are only drawn now.
        updateViews();
    }

    /** The apps to list; the list is kept as a copy, in this tab's order. */
    public void setData(List<InstalledPackageInfo> list) {
        // Copying the list means a later change to the caller's list doesn't reach the adapter.
        packages.clear();
        packages.addAll(list);
        sort();
        notifyChanged();
    }

    public void onDataChanged() {
        sort();
        // The sort runs on the caller's thread, but the adapter notify is posted to the main
        // thread.
        handler.post(new AdapterNotifier(this));
    }

    public void addPackage(InstalledPackageInfo info) {
        // Duplicates are found with equals, so adding an app already listed changes nothing.
        if (!packages.contains(info)) {
            packages.add(info);
            sort();
            notifyChanged();
        }
    }

    public void removePackage(InstalledPackageInfo info) {
        int index = packages.indexOf(info);
        if (index < 0) {
            return;
        }
        packages.remove(index);
        if (adapter != null) {
            // Only the removed row is animated, because removing one element shifts no order that
            // the sort depends on.
            adapter.notifyItemRemoved(index);
        }
        updateViews();
        // The removed app may have been checked, so the bar is recomputed from the shared
        // selection.
        updateUninstallBar();
    }

    /** The checked apps are shared by the tabs, so the page shown anew redraws them. */
    public void onPageSelected(int position) {
        notifyChanged();
        // Tab 2, the last-use order, needs usage access. Without it the guide is posted each time
        // the tab is selected again.
        if (tab == 2 && guideView != null && !AppUsageManager.hasUsageAccess(getContext())) {
            handler.post(new PermitGuideShower(this, guideView));
        }
    }

    public void refreshList() {
        sort();
        notifyChanged();
    }

    /** Asks to uninstall the checked apps; on confirming, the system uninstalls each. */
    public void updateItem(int tabIndex, String pageEntry, String funEntry) {
        // Copied so the loop below is not affected if selectedPackages changes while the dialog is
        // open.
        final List<InstalledPackageInfo> selected = new ArrayList<>(AppAdapter.selectedPackages);
        if (selected.isEmpty() || getActivity() == null) {
            return;
        }
        final Context context = getActivity();
        // The first callback does nothing. The second, run on confirming, starts a system
        // uninstall for each app in the copy, one after another.
        UninstallDialog dialog = new UninstallDialog(context).setCallbacks(() -> {
        }, () -> {
            for (InstalledPackageInfo info : selected) {
                AppUninstaller.uninstall(context, info.packageName);
            }
        }, UninstallDialog.MODE_SINGLE);
        // The dialog lists the same copy whose apps the confirm callback uninstalls.
        dialog.updatePackages(selected, pageEntry);
        dialog.show();
    }

    /** Opens the system page of each checked app to move it. */
    public void removeItem(int tabIndex) {
        if (adapter != null) {
            // The adapter walks its checked apps and uses the handler to space out the system
            // pages it opens.
            adapter.moveSelected(handler, funEntry);
        }
    }

    /** Usage access was granted in the settings: back to the app manager, reloaded. */
    void openAppMgr() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AppMgrActivity.class);
        // REORDER_TO_FRONT brings up an AppMgrActivity that is already in the task instead of
        // stacking a new one on top of the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("selected_tab_index", tab);
        activity.startActivity(intent);
        AppManager.getInstance().loadPackages(true);
    }

    private void requestUsageAccess() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The watcher is registered before the settings screen opens, so a grant made there is
        // seen.
        watchUsageAccess(context, new AppMgrOpener(this));
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The guide is shown over the settings screen; it also sets pendingPageReport, so coming
        // back reports the page.
        handler.post(new PermitGuideShower(this, guideView));
    }

    /** Tells the callback once usage access turns on. */
    private void watchUsageAccess(final Context context, final OpenCallback callback) {
        final AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null || usageAccessWatcher != null) {
            return;
        }
        // This fires on every change of the usage-stats op. It acts only once access is really
        // granted, then unregisters itself.
        usageAccessWatcher = (op, packageName) -> {
            if (AppUsageManager.hasUsageAccess(context)) {
                appOps.stopWatchingMode(usageAccessWatcher);
                usageAccessWatcher = null;
                // openAppMgr starts an activity, so the callback is posted to the main thread.
                handler.post(callback::onOpen);
            }
        };
        appOps.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, context.getPackageName(), usageAccessWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateViews();
        // Cleared first, so each showing of the guide is reported only once.
        if (pendingPageReport) {
            pendingPageReport = false;
            DataReporter.getInstance().report(new PageEvent(pageEntry, "4007", "", "3"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The watcher is unregistered here too, for the case where access was never granted before
        // the view went away.
        if (usageAccessWatcher != null && getContext() != null) {
            AppOpsManager appOps = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
            if (appOps != null) {
                appOps.stopWatchingMode(usageAccessWatcher);
            }
            usageAccessWatcher = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    private void sort() {
        // The comparator depends on the tab: 0 size, 1 update time, 2 last use.
        Collections.sort(packages, AppSortUtils.getComparator(tab));
    }

    private void notifyChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateViews();
    }

    private void updateViews() {
        // Views are null until initView, so calls made earlier, such as setData, skip redrawing.
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(packages.isEmpty() ? View.VISIBLE : View.GONE);
        // This is re-checked on every resume, so the permit layout disappears once the user comes
        // back from granting access.
        boolean needsAccess = tab == 2 && !AppUsageManager.hasUsageAccess(getContext());
        permitLayout.setVisibility(needsAccess ? View.VISIBLE : View.GONE);
    }

    /** The uninstall bar shows while any app is checked. */
    final void updateUninstallBar() {
        if (getActivity() instanceof AppMgrActivity) {
            AppMgrActivity activity = (AppMgrActivity) getActivity();
            // The flag is stored on the activity as well as applied, so the activity knows the
            // bar's state.
            activity.showUninstallLayout = !AppAdapter.selectedPackages.isEmpty();
            activity.setUninstallLayoutVisible(activity.showUninstallLayout);
        }
    }

    /**
     * A static nested class holding the fragment explicitly; posted by onDataChanged.
     */
    static class AdapterNotifier implements Runnable {
        final AppListFragment fragment;

        AdapterNotifier(AppListFragment appListFragment) {
            this.fragment = appListFragment;
        }

        @Override
        public void run() {
            // Does nothing until the fragment's adapter has been set.
            if (this.fragment.adapter != null) {
                this.fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Posted from onPageSelected and requestUsageAccess.
     */
    static class PermitGuideShower implements Runnable {
        final AppListFragment fragment;
        final PermitGuideView guideView;

        PermitGuideShower(AppListFragment appListFragment, PermitGuideView permitGuideView) {
            this.fragment = appListFragment;
            this.guideView = permitGuideView;
        }

        /**
         * Shows the permit guide with localized tips, then sets pendingPageReport. Any Throwable is
         * caught, including Errors, so if showing fails the flag stays unset.
         */
        @Override
        public void run() {
            try {
                String string = ResourceUtils.getString(Strings.appmgr_freq_permit_anim_tips);
                this.guideView.setTips(string);
                this.guideView.show();
                this.fragment.pendingPageReport = true;
            } catch (Throwable t) {
                if (DebugUtils.isDebug()) {
                    NLog.printStackTrace(t);
                }
            }
        }
    }

    /**
     * Given to watchUsageAccess as the callback it runs once usage access turns on.
     */
    static class AppMgrOpener implements OpenCallback {
        final AppListFragment fragment;

        AppMgrOpener(AppListFragment appListFragment) {
            this.fragment = appListFragment;
        }

        /**
         * Opens the app manager through the fragment when the open callback fires.
         */
        @Override
        public void onOpen() {
            this.fragment.openAppMgr();
        }
    }
}
