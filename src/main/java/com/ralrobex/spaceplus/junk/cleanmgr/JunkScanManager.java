package com.ralrobex.spaceplus.junk.cleanmgr;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.junk.engine.bean.AppJunkInfo;
import com.ralrobex.spaceplus.junk.engine.bean.BaseJunkBean;
import com.ralrobex.spaceplus.junk.engine.junk.JunkEngineWrapper;
import com.ralrobex.spaceplus.junk.engine.junk.JunkProgressBuilder;
import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;
import com.ralrobex.spaceplus.junk.engine.junk.ListenerEntry;
import com.ralrobex.spaceplus.junk.event.CleanSizeNotifier;
import com.ralrobex.spaceplus.junk.report.ScanReportEvent;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.util.report.ReportManager;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The junk scan and clean as the pages use them. The engine's events come in through
 * MessageDispatcher and are applied on the main thread by ScanMessageHandler, which tells the
 * listeners; PackageSizeTask eases the shown checked size while a scan runs. Create it (the
 * first getInstance) on the main thread.
 */
public class JunkScanManager {
    static final String TAG = "JunkScanManager";

    private static volatile JunkScanManager instance;

    static PackageSizeTask sizeTask;
    /** The checked size last shown by the scan page. */
    static long displayedJunkSize;

    final ScanMessageHandler handler;
    final JunkEngineWrapper junkEngine;
    final List<ListenerEntry> listenerEntries = new CopyOnWriteArrayList<>();
    final Map<String, Long> typeSizeMap = new HashMap<>();
    final StringBuilder reportBuilder = new StringBuilder();
    private final Map<Integer, Long> typeSizes = new HashMap<>();

    volatile boolean isScanStopped = true;
    volatile boolean isScanPaused;
    volatile boolean isCleaning;
    volatile boolean isBackgroundClean;
    private volatile boolean scanCancelled;
    private boolean scanEnded;
    private long scanStartTime;

    EngineStartMode scanMode;
    int scanTypeFlags;
    int scanState;
    int tempFinishCount;
    int rootCacheFinishCount;
    int scanProgressCount;
    int scanPercent;
    long preCheckedSize;
    long removedSize;
    long cleanedSize;
    JunkProgressBuilder scanProgress;

    public static JunkScanManager getInstance() {
        if (instance == null) {
            synchronized (JunkScanManager.class) {
                if (instance == null) {
                    instance = new JunkScanManager();
                }
            }
        }
        return instance;
    }

    private JunkScanManager() {
        handler = new ScanMessageHandler(this);
        junkEngine = new JunkEngineWrapper(new MessageDispatcher(this));
    }

    public void addListener(ListenerEntry entry) {
        if (entry != null && !listenerEntries.contains(entry)) {
            listenerEntries.add(entry);
        }
    }

    public void removeListener(ListenerEntry entry) {
        listenerEntries.remove(entry);
    }

    /**
     * Starts a scan in this mode. A scan of the same mode that is running goes on (a paused one
     * resumes, and one that ended while paused reports its end now); any other scan is dropped
     * and the new one starts. Refused while a clean runs.
     */
    public void startScan(EngineStartMode mode) {
        if (isCleaning) {
            notifyIdle();
            return;
        }
        if (mode == scanMode && !scanEnded && !scanCancelled) {
            boolean wasPaused = isScanPaused;
            isScanPaused = false;
            if (wasPaused && scanState == 42) {
                endScan(false);
            }
            if (!isScanStopped || wasPaused) {
                return;
            }
        }
        if (!isScanStopped) {
            junkEngine.cancel();
        }
        // events of an earlier scan still queued here must not reach the new one
        handler.removeCallbacksAndMessages(null);
        junkEngine.dropQueuedEvents();
        scanMode = mode;
        scanTypeFlags = mode.flags;
        isScanStopped = false;
        isScanPaused = false;
        scanCancelled = false;
        scanEnded = false;
        scanState = 0;
        tempFinishCount = 0;
        rootCacheFinishCount = 0;
        scanProgressCount = 0;
        scanPercent = 0;
        preCheckedSize = 0;
        displayedJunkSize = 0;
        scanProgress = null;
        typeSizeMap.clear();
        typeSizes.clear();
        reportBuilder.setLength(0);
        scanStartTime = SystemClock.uptimeMillis();
        for (ListenerEntry entry : listenerEntries) {
            if (entry.listener != null) {
                entry.listener.onScanStart();
                if (mode == EngineStartMode.MODE_DEEP) {
                    entry.listener.onGroupStart(0);
                    entry.listener.onGroupStart(1);
                    entry.listener.onGroupStart(7);
                }
            }
        }
        junkEngine.startScan(mode.getTypes());
        if (sizeTask != null) {
            sizeTask.cancel(true);
        }
        sizeTask = new PackageSizeTask(this);
        sizeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Stops the running scan; the listeners hear onScanCancel, and the scan's end is not told. */
    public void cancelScan() {
        if (isScanStopped || scanEnded) {
            return;
        }
        scanCancelled = true;
        stopScan();
        for (ListenerEntry entry : listenerEntries) {
            if (entry.listener != null) {
                entry.listener.onScanCancel();
            }
        }
    }

    /**
     * Stops a running scan in the background (the home page left): nothing more is told, and the
     * next startScan scans again.
     */
    public void pauseEngine() {
        if (isScanStopped || scanEnded) {
            return;
        }
        isScanPaused = true;
        scanCancelled = true;
        stopScan();
    }

    private void stopScan() {
        isScanStopped = true;
        if (sizeTask != null) {
            sizeTask.cancel(true);
            sizeTask = null;
        }
        junkEngine.cancel();
    }

    public boolean isScanning() {
        return !isScanStopped;
    }

    public EngineStartMode getScanMode() {
        return scanMode;
    }

    /** The size last found of a type (see ScanListener), 0 when unknown. */
    public long getTypeSize(int type) {
        Long size = typeSizes.get(type);
        return size == null ? 0 : size;
    }

    /** What the last scan found and is still there, by group (see AppJunkInfo). */
    public List<AppJunkInfo> getResults() {
        List<AppJunkInfo> infos = new ArrayList<>();
        for (BaseJunkBean bean : junkEngine.getAllFiles()) {
            infos.add(new AppJunkInfo(groupOf(bean.getType()), scanTypeFlags, bean));
        }
        return infos;
    }

    /** The listener group of a junk type. */
    static int groupOf(JunkRequest.EM_JUNK_DATA_TYPE type) {
        switch (type) {
            case SDCACHE:
            case SDCACHE_ADV:
                return 0;
            case APPLEFTOVER:
            case APPLEFTOVER_ADV:
                return 1;
            case TEMPFOLDER:
            case TEMPFOLDER_ADV:
            case ADV:
            case USELESSTHUMBNAIL:
            case SCRSHOTSCOMPRESS:
                return 2;
            case APKFILE:
                return 3;
            case BIGFILE:
                return 7;
            default:
                return 4;
        }
    }

    /**
     * Deletes the checked items of the last scan. The listeners hear onCleanFinished with the
     * size freed. False when a scan or a clean runs.
     */
    public boolean startClean() {
        if (isCleaning || !isScanStopped || junkEngine.isBusy()) {
            return false;
        }
        List<BaseJunkBean> checked = new ArrayList<>();
        long size = 0;
        for (BaseJunkBean bean : junkEngine.getAllFiles()) {
            if (bean.isChecked()) {
                checked.add(bean);
                size += bean.getSize();
            }
        }
        isCleaning = true;
        removedSize = 0;
        cleanedSize = 0;
        preCheckedSize = size;
        if (!junkEngine.startClean(checked)) {
            isCleaning = false;
            return false;
        }
        return true;
    }

    /** Records the ended scan and tells the listeners the results. cancelled marks a stopped scan. */
    void endScan(boolean cancelled) {
        if (scanCancelled || scanEnded) {
            return;
        }
        scanEnded = true;
        isScanStopped = true;
        if (sizeTask != null) {
            sizeTask.cancel(true);
            sizeTask = null;
        }
        scanPercent = 100;
        List<AppJunkInfo> results = getResults();
        long total = 0;
        long checked = 0;
        long ads = 0;
        long tempFiles = 0;
        for (AppJunkInfo info : results) {
            total += info.getSize();
            if (info.bean.isChecked()) {
                checked += info.getSize();
            }
            if (info.bean.getType() == JunkRequest.EM_JUNK_DATA_TYPE.ADV) {
                ads += info.getSize();
            }
            if (info.bean.getType() == JunkRequest.EM_JUNK_DATA_TYPE.TEMPFOLDER) {
                tempFiles++;
            }
        }
        preCheckedSize = checked;
        Context context = BaseApplication.getAppContext();
        if (context != null && (scanTypeFlags & 1) != 0) {
            JunkSizeHelper.saveScanResult(context, checked);
        }
        if (DebugUtils.isDebug()) {
            NLog.d(TAG, "scan end, sizes %s", reportBuilder.toString());
        }
        String sizes = reportBuilder.length() > 0 ? reportBuilder.substring(1) : "";
        ReportManager.getInstance().add(new ScanReportEvent(String.valueOf(scanMode),
                SystemClock.uptimeMillis() - scanStartTime, sizes));
        ReportManager.getInstance().flush();
        updateScanSize(checked, true);
        for (ListenerEntry entry : listenerEntries) {
            if (entry.listener != null) {
                entry.listener.onScanProgress(scanPercent);
                entry.listener.onScanEnd(!cancelled, results, checked, total, ads, tempFiles);
                entry.listener.onScanComplete();
            }
        }
    }

    /** Called once a clean has ended: keeps the freed size for the app's figures and tells the pages. */
    void finishClean() {
        Context context = BaseApplication.getAppContext();
        if (context != null) {
            JunkSizeHelper.addCleanedSize(context, cleanedSize);
        }
        CleanSizeNotifier.notifyCleanSize(cleanedSize);
    }

    /** A type's size is known: kept, and told to the listeners as the size of that group. */
    void updateTypeSize(int type, long size) {
        typeSizes.put(type, size);
        for (ListenerEntry entry : listenerEntries) {
            if (entry.listener != null) {
                entry.listener.onGroupSize(type, size);
            }
        }
    }

    /** Adds ",key-size" to the scan's report. */
    void reportTypeSize(long size, String key) {
        reportBuilder.append(",").append(key).append("-").append(SizeFormatter.format(size));
    }

    /** The checked size to show; done marks the scan's final figure. */
    void updateScanSize(long size, boolean done) {
        if (done) {
            displayedJunkSize = size;
        }
        for (ListenerEntry entry : listenerEntries) {
            if (entry.listener != null) {
                entry.listener.onCheckSize(size);
            }
        }
    }

    private void notifyIdle() {
        for (ListenerEntry entry : listenerEntries) {
            if (entry.listener != null) {
                entry.listener.onScanIdle();
            }
        }
    }

    /** A negative total (more removed than was counted) is shown as 0. */
    static long normalizeSize(long size) {
        return size < 0 ? 0 : size;
    }
}
