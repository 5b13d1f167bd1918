package com.ralrobex.spaceplus.junk.engine.junk;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;

import com.ralrobex.spaceplus.base.scan.ScanRequestCallback;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.junk.engine.bean.BaseJunkBean;
import com.ralsadex.framework.log.NLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs the engine for one listener: it turns the scan of a set of types into requests with the
 * scan callbacks (which keep the counters and result lists here), and passes every event to
 * the listener on the main thread through handler. A scan asked for while the engine is busy
 * starts when the engine is free.
 */
public class JunkEngineWrapper implements JunkEngineCallback {
    static final String TAG = "JunkEngineWrapper";

    /** sceneType of a scan and of a clean. */
    public static final int SCENE_SCAN = 0;
    public static final int SCENE_CLEAN = 1;

    JunkScanListener listener;
    final Handler handler;

    final AtomicLong totalSize = new AtomicLong();
    final AtomicLong checkedSize = new AtomicLong();
    final AtomicLong foundSize = new AtomicLong();
    final AtomicLong cacheSize = new AtomicLong();
    final AtomicLong obsoleteSize = new AtomicLong();
    final AtomicLong memorySize = new AtomicLong();
    final AtomicLong sysCacheSize = new AtomicLong();
    final AtomicLong checkedSysCacheSize = new AtomicLong();
    final AtomicLong sysCacheTotal = new AtomicLong();
    final AtomicLong junkSize = new AtomicLong();
    final AtomicLong rubbishSize = new AtomicLong();
    final AtomicLong sdCacheSize = new AtomicLong();
    final AtomicInteger percent = new AtomicInteger();
    volatile long progressBase;
    volatile int sceneType;

    volatile List<BaseJunkBean> advFolderFiles = new ArrayList<>();
    volatile List<BaseJunkBean> folderFiles = new ArrayList<>();
    volatile List<BaseJunkBean> itemFiles = new ArrayList<>();
    volatile List<BaseJunkBean> residualFiles = new ArrayList<>();
    volatile List<BaseJunkBean> leftoverAdvFiles = new ArrayList<>();
    volatile List<BaseJunkBean> leftoverFiles = new ArrayList<>();
    volatile List<BaseJunkBean> sdCacheAdvFiles = new ArrayList<>();
    volatile List<BaseJunkBean> sdCacheFiles = new ArrayList<>();
    volatile List<BaseJunkBean> sysFixedFiles = new ArrayList<>();
    volatile List<BaseJunkBean> tempAdvFiles = new ArrayList<>();
    volatile List<BaseJunkBean> tempFiles = new ArrayList<>();
    volatile List<BaseJunkBean> thumbnailFiles = new ArrayList<>();
    volatile List<BaseJunkBean> apkFiles = new ArrayList<>();

    private final ThreadLocal<JunkProgressBuilder> progressBuilder = new ThreadLocal<JunkProgressBuilder>() {
        @Override
        protected JunkProgressBuilder initialValue() {
            return new JunkProgressBuilder();
        }
    };
    private final JunkEngineImpl engine;
    private Collection<JunkRequest.EM_JUNK_DATA_TYPE> pendingScan;

    public JunkEngineWrapper(JunkScanListener listener) {
        this.listener = listener;
        this.engine = JunkEngineImpl.getInstance();
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (JunkEngineWrapper.this.listener != null) {
                    JunkEngineWrapper.this.listener.dispatchEvent(msg.what, msg.arg1, msg.arg2, msg.obj);
                }
            }
        };
    }

    ThreadLocal<JunkProgressBuilder> getProgressBuilder() {
        return progressBuilder;
    }

    /**
     * Scans the types. Returns false when the engine is busy; the scan then starts once the
     * engine's current work ends.
     */
    public synchronized boolean startScan(Collection<JunkRequest.EM_JUNK_DATA_TYPE> types) {
        if (isBusy()) {
            pendingScan = new ArrayList<>(types);
            return false;
        }
        List<JunkRequest> requests = new ArrayList<>();
        for (JunkRequest.EM_JUNK_DATA_TYPE type : types) {
            requests.add(new JunkRequest(type, callbackFor(type)));
        }
        resetCounters();
        sceneType = SCENE_SCAN;
        if (engine.startScan(requests, this)) {
            pendingScan = null;
            return true;
        }
        pendingScan = new ArrayList<>(types);
        return false;
    }

    private ScanRequestCallback callbackFor(JunkRequest.EM_JUNK_DATA_TYPE type) {
        switch (type) {
            case SYSCACHE:
                return new ItemScanCallback(this);
            case SYSFIXEDCACHE:
                return new SysFixedScanCallback(this);
            case ROOTCACHE:
                return new ResidualScanCallback(this);
            case SDCACHE:
            case SDCACHE_ADV:
                return new SdCacheScanCallback(this);
            case TEMPFOLDER:
            case TEMPFOLDER_ADV:
                return new TempFolderScanCallback(this);
            case ADV:
                return new AdvScanCallback(this);
            case APPLEFTOVER:
            case APPLEFTOVER_ADV:
                return new RubbishScanCallback(this);
            case USELESSTHUMBNAIL:
            case SCRSHOTSCOMPRESS:
                return new ThumbnailScanCallback(this);
            case APKFILE:
                return new ApkScanCallback(this);
            default:
                return new FolderScanCallback(this);
        }
    }

    private void resetCounters() {
        AtomicLong[] counters = {totalSize, checkedSize, foundSize, cacheSize, obsoleteSize, memorySize,
                sysCacheSize, checkedSysCacheSize, sysCacheTotal, junkSize, rubbishSize, sdCacheSize};
        for (AtomicLong c : counters) {
            c.set(0);
        }
        percent.set(0);
        progressBase = 0;
        advFolderFiles = new ArrayList<>();
        folderFiles = new ArrayList<>();
        itemFiles = new ArrayList<>();
        residualFiles = new ArrayList<>();
        leftoverAdvFiles = new ArrayList<>();
        leftoverFiles = new ArrayList<>();
        sdCacheAdvFiles = new ArrayList<>();
        sdCacheFiles = new ArrayList<>();
        sysFixedFiles = new ArrayList<>();
        tempAdvFiles = new ArrayList<>();
        tempFiles = new ArrayList<>();
        thumbnailFiles = new ArrayList<>();
        apkFiles = new ArrayList<>();
    }

    /** Deletes the items; false while the engine is busy. */
    public boolean startClean(List<? extends BaseJunkBean> items) {
        if (isBusy()) {
            return false;
        }
        foundSize.set(0);
        progressBase = 0;
        percent.set(0);
        sceneType = SCENE_CLEAN;
        return engine.startClean(items, new JunkItemListener(this), this);
    }

    public void cancel() {
        synchronized (this) {
            pendingScan = null;
        }
        engine.cancel();
    }

    /** Drops the events not yet passed to the listener. */
    public void dropQueuedEvents() {
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isBusy() {
        return engine.getStatus() != JunkEngine.EM_ENGINE_STATUS.IDLE;
    }

    /** Every item the last scan found that has not been cleaned, in the order of the types. */
    public List<BaseJunkBean> getAllFiles() {
        List<BaseJunkBean> all = new ArrayList<>();
        List<List<BaseJunkBean>> lists = new ArrayList<>();
        lists.add(itemFiles);
        lists.add(sysFixedFiles);
        lists.add(residualFiles);
        lists.add(sdCacheFiles);
        lists.add(sdCacheAdvFiles);
        lists.add(tempFiles);
        lists.add(tempAdvFiles);
        lists.add(advFolderFiles);
        lists.add(thumbnailFiles);
        lists.add(leftoverFiles);
        lists.add(leftoverAdvFiles);
        lists.add(apkFiles);
        lists.add(folderFiles);
        for (List<BaseJunkBean> list : lists) {
            for (BaseJunkBean bean : list) {
                if (!bean.isRemoved()) {
                    all.add(bean);
                }
            }
        }
        return all;
    }

    /** Sum of the items' sizes; mode 1 counts all items, any other mode the checked ones. Cleaned items count 0. */
    long calculateSize(List files, int mode) {
        long size = 0;
        if (files == null) {
            return 0;
        }
        for (Object o : files) {
            if (o instanceof BaseJunkBean) {
                BaseJunkBean bean = (BaseJunkBean) o;
                if (!bean.isRemoved() && (mode == 1 || bean.isChecked())) {
                    size += bean.getSize();
                }
            }
        }
        return size;
    }

    void printFiles(List files) {
        if (files != null && DebugUtils.isDebug()) {
            for (Object o : files) {
                NLog.d(TAG, "file: %s", String.valueOf(o));
            }
        }
    }

    /** Temp folders, ad folders and thumbnails. */
    public long getTempFileSize() {
        return calculateSize(tempFiles, 1) + calculateSize(tempAdvFiles, 1)
                + calculateSize(advFolderFiles, 1) + calculateSize(thumbnailFiles, 1);
    }

    /** The APK files (the size reported with the APK stage's end, 25). */
    public long getAdvSize() {
        return calculateSize(apkFiles, 1);
    }

    /** The system cache: the apps' own caches, the system's leftovers and, with root, dalvik caches. */
    public long getRootCacheSize() {
        return calculateSize(itemFiles, 1) + calculateSize(sysFixedFiles, 1) + calculateSize(residualFiles, 1);
    }

    /** App caches on the storage. */
    public long getCacheSize() {
        return calculateSize(sdCacheFiles, 1);
    }

    /** App caches of the deep clean. */
    public long getMixCacheSize() {
        return calculateSize(sdCacheAdvFiles, 1);
    }

    /** Leftover folders of removed apps. */
    public long getSystemSize() {
        return calculateSize(leftoverFiles, 1);
    }

    /** Leftover folders of the deep clean. */
    public long getMixSystemSize() {
        return calculateSize(leftoverAdvFiles, 1);
    }

    /** Big files. */
    public long getPrivacySize() {
        return calculateSize(folderFiles, 1);
    }

    /**
     * "+N%": the share of the storage's used space that the last clean freed, at least 1 when
     * anything was freed.
     */
    public String getSpeedUpScore() {
        long freed = foundSize.get();
        long used = 0;
        try {
            StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            used = fs.getTotalBytes() - fs.getAvailableBytes();
        } catch (Exception e) {
            // unknown
        }
        long n = 0;
        if (freed > 0) {
            n = used > 0 ? Math.max(1, Math.round(freed * 100.0 / (used + freed))) : 1;
        }
        return "+" + n + "%";
    }

    @Override
    public void onFinish() {
        boolean superseded;
        synchronized (this) {
            superseded = pendingScan != null;
        }
        if (engine.getStatus() == JunkEngine.EM_ENGINE_STATUS.CLEANING) {
            handler.sendEmptyMessage(13);
        } else if (!superseded) {
            // the totals go first, so the end (3) always finds a progress, even of a scan that found nothing
            handler.sendMessage(handler.obtainMessage(1000000001, 0, 0, getProgressBuilder().get().build(
                    sceneType, percent.get(), totalSize.get(), checkedSize.get(), foundSize.get(),
                    cacheSize.get(), obsoleteSize.get(), memorySize.get(), sysCacheSize.get(),
                    checkedSysCacheSize.get(), sysCacheTotal.get())));
            handler.sendEmptyMessage(3);
            handler.sendEmptyMessage(28);
        }
        // the engine is idle once the message that called this is done
        engine.mHandler.post(this::startPending);
    }

    private synchronized void startPending() {
        if (pendingScan != null) {
            startScan(pendingScan);
        }
    }

    @Override
    public void onStageFinished(int done, int total) {
        handler.sendMessage(handler.obtainMessage(10, 1, total));
    }

    @Override
    public void onProgress(int percent) {
        this.percent.set(percent);
    }
}
