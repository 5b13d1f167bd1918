/*
 * Two sides share this presenter's state: scanner callbacks, which change fields only inside tasks
 * posted to mainHandler, and page calls made on the main thread. The expected order is startScan,
 * then onResults or a failure setting state to SCAN_DONE and calling onScanEnd, then the page's
 * onScanAnimationEnd, which fills items. Row actions, uninstall broadcasts and onResume all go
 * through removeThreat, which keeps threats, items, the header and the page in step. detach
 * removes the scanner listeners before super.detach().
 */
package com.ralrobex.spaceplus.antivirus.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.antivirus.AntivirusActivity;
import com.ralrobex.spaceplus.antivirus.bean.AntiVirusEventBuilder;
import com.ralrobex.spaceplus.antivirus.bean.AntivirusHeaderItem;
import com.ralrobex.spaceplus.antivirus.bean.VirusItem;
import com.ralrobex.spaceplus.antivirus.receiver.AppUnInstallRecevier;
import com.ralrobex.spaceplus.antivirus.receiver.UninstallListener;
import com.ralrobex.spaceplus.antivirus.sdkwrapper.AntiVirusInfo;
import com.ralrobex.spaceplus.antivirus.sdkwrapper.AntivirusPrefs;
import com.ralrobex.spaceplus.antivirus.sdkwrapper.AntivirusScanner;
import com.ralrobex.spaceplus.antivirus.sdkwrapper.ScanFilter;
import com.ralrobex.spaceplus.antivirus.sdkwrapper.ScanProgressListener;
import com.ralrobex.spaceplus.antivirus.sdkwrapper.ScanResultCallback;
import com.ralrobex.spaceplus.antivirus.sdkwrapper.StartStatus;
import com.ralrobex.spaceplus.antivirus.sdkwrapper.StartStatusListener;
import com.ralrobex.spaceplus.antivirus.uninstall.UninstallManager;
import com.ralrobex.spaceplus.antivirus.util.AppUninstaller;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.list.ActionHandler;
import com.ralsadex.security.virusengine.entry.ScanInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the scan page: scans the installed user apps through AntivirusScanner, drops the threats
 * on the ignore list, then shows the rest under a danger header. Rows leave the list when their app
 * is uninstalled or when they are ignored; when none is left the page is told to show the safe
 * result. Engine callbacks come on the engine's thread and are handed to the main thread.
 */
public class AntivirusScanPresenterImpl extends WeakViewPresenter<AntivirusScanPage> implements AntivirusScanPresenter,
        ScanResultCallback, ScanProgressListener, StartStatusListener {
    /** getResult of a page that has no presenter: neither scanning nor done. */
    public static final int DEFAULT_RESULT = 0;

    /** Duration in ms of the last finished scan, for the result reports. */
    public static long scanTime = 0;

    /** Back type of the page, reported with the result event when it changes. */
    public String pageSource = "";

    /**
     * Engine callbacks post through this handler, so their changes run on the main thread in
     * posting order.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context = SpaceApplication.getContext();
    /** Header first, then the VirusItems still shown. */
    final List<ActionHandler> items = new ArrayList<>();
    /**
     * Threats still unhandled, in scan order; once results are shown, items holds the same rows
     * after the header.
     */
    private final List<VirusItem> threats = new ArrayList<>();
    private AntivirusHeaderItem header;
    /**
     * Becomes SCAN_DONE in onResults or onScanFailed; both posted tasks return early once it is
     * set, so only the first outcome counts.
     */
    private int state = ScanState.SCANNING;
    /**
     * False until onScanAnimationEnd fills items; until then removals change the lists but not the
     * page.
     */
    private boolean resultsShown = false;
    /** The safe result was shown because the scan left no threat. */
    private boolean safeShown = false;
    /**
     * Passed to the page as withWarning and hasIgnored.
     */
    private boolean ignoredSome = false;
    /**
     * Counts each threat removed by removeThreat, whether uninstalled or ignored.
     */
    private int handledCount = 0;
    private long scanStartTime = 0;
    /**
     * Keeps onFinishAction from reporting more than once per presenter.
     */
    private boolean finishReported = false;
    /** Why the scan could not run (a string resource), 0 when it ran. */
    private int failureRes = 0;

    public static AntivirusScanPresenterImpl newInstance() {
        return new AntivirusScanPresenterImpl();
    }

    @Override
    public BroadcastReceiver registerReceiver(Context context) {
        AppUnInstallRecevier receiver = new AppUnInstallRecevier();
        receiver.setUninstallListener(new UninstallListener() {
            @Override
            public void onPackageUninstalled(String pkgName) {
                removeThreat(pkgName);
            }
        });
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        // ACTION_PACKAGE_REMOVED carries a package: URI, so without this scheme the filter matches
        // nothing.
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    @Override
    public void startScan() {
        // Only state and failureRes are reset here; threats is replaced when the results arrive.
        state = ScanState.SCANNING;
        failureRes = 0;
        scanStartTime = System.currentTimeMillis();
        AntivirusScanner scanner = AntivirusScanner.getInstance();
        // Listeners go in before startScan, so callbacks fired during that call still reach this
        // presenter.
        scanner.addStartListener(this);
        scanner.addScanListener(this);
        scanner.addResultCallback(this);
        scanner.startScan(context, userPackages());
    }

    /** Installed apps that are not system apps, this app left out. */
    private List<String> userPackages() {
        List<String> packages = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // An app without ApplicationInfo is kept; updated system apps keep FLAG_SYSTEM, so
            // they are skipped too.
            if (app != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            if (!context.getPackageName().equals(info.packageName)) {
                packages.add(info.packageName);
            }
        }
        return packages;
    }

    private void detachScanner() {
        AntivirusScanner scanner = AntivirusScanner.getInstance();
        scanner.removeStartListener(this);
        scanner.removeScanListener(this);
        scanner.removeResultCallback(this);
    }

    // ---- engine side (engine thread) ----

    @Override
    public ScanFilter getFilter() {
        return AntivirusScanner.cmsFilter;
    }

    @Override
    public void onStartStatus(StartStatus status) {
        if (status != StartStatus.SUCCESS) {
            // Any status other than SUCCESS fails the scan: NO_NET gives R.string.to as the
            // reason, any other the engine-error string.
            onScanFailed(status == StartStatus.NO_NET ? R.string.to : R.string.antivirus_scan_engine_error);
        }
    }

    @Override
    public void onTotalCount(int totalCount) {
    }

    @Override
    public void onProgress(final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The page may have gone before the task runs, so attachment is checked at run
                // time.
                if (isAttached()) {
                    getView().updateProgress(progress);
                }
            }
        });
    }

    @Override
    public void onItemScanned(int progress, ScanInfo info) {
    }

    @Override
    public void onScanError(String error) {
        onScanFailed(R.string.antivirus_scan_engine_error);
    }

    /** The scan did not run: the page ends its scan and then tells why instead of a result. */
    private void onScanFailed(final int reasonRes) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A failure after results, or a second failure, changes nothing.
                if (state == ScanState.SCAN_DONE) {
                    return;
                }
                // With failureRes set, needsRefresh stays false and reportResult sends 0.
                failureRes = reasonRes;
                threats.clear();
                state = ScanState.SCAN_DONE;
                if (isAttached()) {
                    getView().onScanEnd();
                }
            }
        });
    }

    @Override
    public void onResults(final ArrayList<AntiVirusInfo> infos) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (state == ScanState.SCAN_DONE) {
                    return;
                }
                // Measured from startScan to this task running, so it includes the wait in the
                // main queue.
                scanTime = System.currentTimeMillis() - scanStartTime;
                List<String> ignored = new ArrayList<>();
                // Ignored apps are matched by package name only.
                for (AntiVirusInfo info : AntivirusPrefs.getIgnoreList()) {
                    ignored.add(info.packageName);
                }
                // True when the ignore list has anything, even if none of its packages came up in
                // this scan.
                ignoredSome = !ignored.isEmpty();
                threats.clear();
                for (AntiVirusInfo info : infos) {
                    if (!ignored.contains(info.packageName)) {
                        threats.add(newItem(info));
                    }
                }
                state = ScanState.SCAN_DONE;
                if (isAttached()) {
                    // Forced to 100 so the bar completes even if the engine's last progress was
                    // lower.
                    getView().updateProgress(100);
                    getView().onScanEnd();
                }
            }
        });
    }

    private static VirusItem newItem(AntiVirusInfo info) {
        VirusItem item = new VirusItem(ResourceUtils.getString(R.string.antivirus_btn_ignore));
        item.antiVirusInfo = info;
        return item;
    }

    // ---- page side (main thread) ----

    @Override
    public void onScanAnimationEnd() {
        if (!isAttached()) {
            return;
        }
        // A failed scan shows only the failed header, with score 0 and no warning.
        if (failureRes != 0) {
            header = AntivirusHeaderItem.createFailedHeader(failureRes);
            items.clear();
            items.add(header);
            resultsShown = true;
            getView().showScanResult(items, 0, false);
            return;
        }
        // No threat: the page goes straight to the handled result and items is not rebuilt;
        // safeShown lets onIgnoreListChanged come back here.
        if (threats.isEmpty()) {
            safeShown = true;
            getView().onItemHandled(handledCount, ignoredSome);
            return;
        }
        // The first header is built with true, later ones by updateHeader with false; e.g. three
        // threats give four items, header at 0 and rows at 1 to 3.
        header = AntivirusHeaderItem.createDangerHeader(true, threats.size());
        items.clear();
        items.add(header);
        items.addAll(threats);
        resultsShown = true;
        getView().showScanResult(items, threats.size(), ignoredSome);
    }

    @Override
    public void onFinishAction() {
        if (!finishReported) {
            finishReported = true;
            reportResult("");
        }
    }

    @Override
    public void allowItem(int position) {
        // Only flips selected; the page is not notified here.
        VirusItem item = itemAt(position);
        if (item != null) {
            item.selected = !item.selected;
        }
    }

    @Override
    public void pointOutItem(int position) {
        VirusItem item = itemAt(position);
        if (item == null) {
            return;
        }
        // The stored list is read, extended and written back as a whole.
        ArrayList<AntiVirusInfo> ignoreList = AntivirusPrefs.getIgnoreList();
        ignoreList.add(item.antiVirusInfo);
        AntivirusPrefs.setIgnoreList(ignoreList);
        ignoredSome = true;
        removeThreat(item.antiVirusInfo.packageName);
    }

    @Override
    public void recommendItem(int position) {
        VirusItem item = itemAt(position);
        if (item != null) {
            // Only starts the uninstall; the row leaves when the removal broadcast or onResume
            // finds the package gone.
            AppUninstaller.uninstall(context, item.antiVirusInfo.packageName);
        }
    }

    private VirusItem itemAt(int position) {
        // position indexes items, where 0 is the header, so the header and out-of-range positions
        // give null.
        if (position < 0 || position >= items.size() || !(items.get(position) instanceof VirusItem)) {
            return null;
        }
        return (VirusItem) items.get(position);
    }

    /** Drops the threat of this package from the rows shown and updates the header. */
    final void removeThreat(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        // Only the first match is removed; e.g. threats [a, b] and items [H, a, b]: removing b
        // drops index 1 from threats and position 2 from items, and the page removes row 2.
        for (int i = 0; i < threats.size(); i++) {
            VirusItem item = threats.get(i);
            if (pkgName.equals(item.antiVirusInfo.packageName)) {
                threats.remove(i);
                handledCount++;
                int position = items.indexOf(item);
                // items holds the row only after results are shown; before that only threats
                // shrinks.
                if (position >= 0) {
                    items.remove(position);
                    if (isAttached() && resultsShown) {
                        getView().removeItem(position);
                    }
                }
                updateHeader();
                return;
            }
        }
    }

    private void updateHeader() {
        // No header before results, so earlier removals leave it alone.
        if (header == null) {
            return;
        }
        header = AntivirusHeaderItem.createDangerHeader(false, threats.size());
        // Assumes the header sits at index 0 of items.
        items.set(0, header);
        if (isAttached() && resultsShown) {
            getView().updateHeader(header);
        }
    }

    @Override
    public boolean needsRefresh() {
        return resultsShown && threats.isEmpty() && failureRes == 0;
    }

    @Override
    public void refresh() {
        if (isAttached() && needsRefresh()) {
            getView().onItemHandled(handledCount, ignoredSome);
        }
    }

    /** Threats whose app went away while the page was in the background leave the list. */
    @Override
    public void onResume() {
        // Iterates a copy because removeThreat removes from threats during the loop.
        for (VirusItem item : new ArrayList<>(threats)) {
            String pkgName = item.antiVirusInfo.packageName;
            if (!UninstallManager.getInstance().isPackageInstalled(pkgName, context)) {
                removeThreat(pkgName);
            }
        }
    }

    @Override
    public void onSourceChanged() {
        reportResult(pageSource);
    }

    private void reportResult(String action) {
        // 0 when not done or failed, 2 when done with no threats left, 1 when threats remain.
        String result = state != ScanState.SCAN_DONE || failureRes != 0 ? "0" : threats.isEmpty() ? "2" : "1";
        AntiVirusEventBuilder.AntivirusNewEvent event = AntiVirusEventBuilder.createNewEvent()
                .setAction(action)
                .setResult(result)
                .setEntry(AntivirusActivity.funEntry)
                .setScantime("" + scanTime)
                .setList(items);
        DataReporter.getInstance().report(event);
    }

    @Override
    public int getResult() {
        return state;
    }

    @Override
    public boolean scanFailed() {
        return failureRes != 0;
    }

    @Override
    public void onIgnoreListChanged(ArrayList<AntiVirusInfo> removed) {
        boolean added = false;
        for (AntiVirusInfo info : removed) {
            // Nulls and apps no longer installed are skipped.
            if (info == null || !UninstallManager.getInstance().isPackageInstalled(info.packageName, context)) {
                continue;
            }
            VirusItem item = newItem(info);
            threats.add(item);
            // Before results are shown only threats gains the row; onScanAnimationEnd adds it to
            // items later.
            if (resultsShown) {
                items.add(item);
            }
            added = true;
        }
        // Recomputed from prefs, since taking infos off may have emptied the ignore list.
        ignoredSome = !AntivirusPrefs.getIgnoreList().isEmpty();
        if (added && resultsShown) {
            updateHeader();
            if (isAttached()) {
                getView().refreshList();
            }
        } else if (added && safeShown && state == ScanState.SCAN_DONE && failureRes == 0) {
            onScanAnimationEnd();
        }
    }

    /** The scanner's listener lists are not locked, so they are left only once the page goes. */
    @Override
    public void detach() {
        detachScanner();
        super.detach();
    }
}
