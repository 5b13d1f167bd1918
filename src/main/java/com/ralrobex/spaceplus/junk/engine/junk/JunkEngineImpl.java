/*
 * Runs the junk scans and cleans as one engine, one job at a time: startScan and startClean move
 * mStatus away from IDLE under mLock and return false while other work runs. Scan stages run as
 * tasks on a pool of three worker threads, and their callbacks and relays turn each ended stage
 * into a message for mHandler. mHandler runs on the engine's own looper thread, where startStages,
 * the clean's setup and the stage bookkeeping of opearteViewByScanFlag happen. A clean splits its
 * items into system cache, grouped by package, and all others, deletes them on a worker through
 * FileCleaner, posts messages for each cleaned item and then one end message per stage. cancel and
 * reset may be called from any thread; they only set flags, cancel tasks or post work to the
 * engine thread.
 */
package com.ralrobex.spaceplus.junk.engine.junk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;

import com.ralrobex.spaceplus.base.callback.ScanCallback;
import com.ralrobex.spaceplus.base.clean.JunkClearCallback;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.system.InstalledPackageProvider;
import com.ralrobex.spaceplus.junk.engine.DeleteCallback;
import com.ralrobex.spaceplus.junk.engine.JunkUtils;
import com.ralrobex.spaceplus.junk.engine.bean.APKModel;
import com.ralrobex.spaceplus.junk.engine.bean.BaseJunkBean;
import com.ralrobex.spaceplus.junk.engine.bean.FileItem;
import com.ralrobex.spaceplus.junk.engine.bean.ItemModel;
import com.ralrobex.spaceplus.junk.engine.bean.JunkBean;
import com.ralrobex.spaceplus.junk.engine.bean.JunkWrapper;
import com.ralrobex.spaceplus.junk.engine.bean.MediaFile;
import com.ralrobex.spaceplus.junk.engine.task.ApkScanTask;
import com.ralrobex.spaceplus.junk.engine.task.AppCacheScanTask;
import com.ralrobex.spaceplus.junk.engine.task.BigFileScanTask;
import com.ralrobex.spaceplus.junk.engine.task.ResidualScanTask;
import com.ralrobex.spaceplus.junk.engine.task.RootCacheScanTask;
import com.ralrobex.spaceplus.junk.engine.task.ScanTask;
import com.ralrobex.spaceplus.junk.engine.task.ScreenshotScanTask;
import com.ralrobex.spaceplus.junk.engine.task.SysCacheScanTask;
import com.ralrobex.spaceplus.junk.engine.task.SysFixedScanTask;
import com.ralrobex.spaceplus.junk.engine.task.TaskHolder;
import com.ralrobex.spaceplus.junk.engine.task.TaskResult;
import com.ralrobex.spaceplus.junk.engine.task.TempScanTask;
import com.ralrobex.spaceplus.junk.engine.task.ThumbnailScanTask;
import com.ralrobex.spaceplus.util.FileCleaner;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * The junk engine. A scan runs its stages (one task per kind of junk) on worker threads; the
 * tasks post what they find to mHandler, which runs every message on the engine's own thread
 * (see JunkEngineHandler), keeps the items in mDataManager and tells the requests' callbacks. A
 * clean deletes the given items on a worker thread and reports each cleaned item, by type,
 * through the same handler to the clear callback.
 * <p>
 * This class has no anonymous classes: the engine's message handler is the class
 * JunkEngineHandler; the system cache clean's relay (SysCacheCleanRelay), the starter of the
 * seven file scans (FileScanStarter) and those scans' relays (SysCacheScanRelay to ApkScanRelay)
 * are nested classes here.
 */
public class JunkEngineImpl implements JunkEngine {
    /**
     * Tag of the debug log lines written by SysCacheScanRelay.
     */
    static final String TAG = "JunkEngineImpl";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * engine.
     */
    private static volatile JunkEngineImpl instance;

    /**
     * Guards the moves of mStatus away from IDLE, mCancelled together with runningTasks, and the
     * task list itself.
     */
    final Object mLock = new Object();
    /**
     * While set, startScan and startClean refuse new work.
     */
    volatile boolean mDestroyed;
    final Handler mHandler;
    JunkEngineCallback mCallback;
    /**
     * Volatile so getStatus and onFoundJunk read the latest state without the lock; it only leaves
     * IDLE inside mLock.
     */
    volatile EM_ENGINE_STATUS mStatus = EM_ENGINE_STATUS.IDLE;
    /**
     * Read without the lock by runClean between items and packages, so a cancel stops a clean at
     * the next item.
     */
    volatile boolean mCancelled;
    /**
     * Set by notifyScanFinished just before it sends message 28.
     */
    boolean mFinishingNotified;
    /**
     * Set by reset while the engine is busy, so the drop happens at the end of the work;
     * finishScanState applies it and clears it.
     */
    boolean mPendingReset;
    /**
     * The future of the clean's runClean on the executor.
     */
    Future<?> mCurrentTask;
    /** Set by the end of a system cache clean: whether the system cache must be scanned again. */
    boolean mScanFlag;
    final ScanStepProgress mSysCacheProgress;
    /**
     * Number of installed packages handed to the system cache scan; set by FileScanStarter before
     * that task is submitted.
     */
    volatile int mSysCacheMax;
    /**
     * Clean log lines; CleanupTask copies these three lists in this order into the delete log.
     */
    final List<String> mCleanLogs = new ArrayList<>();
    final List<String> mRubbishLogs = new ArrayList<>();
    final List<String> mApkLogs = new ArrayList<>();
    /**
     * Summary of the last scan's items, made by finishScanState; one APKFILE bean of 2048 bytes
     * gives "APKFILE: 1 items, 2048".
     */
    String mSummary = "";
    final JunkDataManager mDataManager;

    /**
     * Three daemon workers, so at most three scan tasks or a clean run at once and further tasks
     * wait in the queue.
     */
    private final ExecutorService executor;
    /**
     * The tasks of the current scan, kept so cancel can reach them; cleared when a scan starts and
     * when it ends.
     */
    private final List<ScanTask> runningTasks = new ArrayList<>();
    /**
     * Set on the engine thread by startClean's posted setup and dropped by resetState.
     */
    private JunkClearCallback mClearCallback;
    /**
     * The end messages of the clean's stages still awaited; opearteViewByScanFlag takes each one
     * out as it arrives.
     */
    private final Set<Integer> cleanStages = new HashSet<>();

    /**
     * Double-checked locking: the lock is taken only while no engine exists yet.
     */
    public static JunkEngineImpl getInstance() {
        if (instance == null) {
            synchronized (JunkEngineImpl.class) {
                if (instance == null) {
                    instance = new JunkEngineImpl(BaseApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    private JunkEngineImpl(Context context) {
        // Files folder with a trailing separator; CleanupTask writes fileDel.txt there.
        JunkUtils.deleteFilePath = context.getFilesDir().getAbsolutePath() + File.separator;
        HandlerThread thread = new HandlerThread("junk-engine");
        // The thread must be started before getLooper is read, otherwise no looper exists to give
        // to the handler.
        thread.start();
        mDataManager = new JunkDataManager(this);
        mSysCacheProgress = new ScanStepProgress(this);
        mHandler = new JunkEngineHandler(this, thread.getLooper());
        // Threads come from EngineThreadFactory, so they are named and daemon.
        executor = Executors.newFixedThreadPool(3, EngineThreadFactory.INSTANCE);
    }

    /**
     * The application's context, read on each use rather than kept, so the engine always works in
     * the running application's folders.
     */
    public Context getContext() {
        return BaseApplication.getAppContext();
    }

    public EM_ENGINE_STATUS getStatus() {
        return mStatus;
    }

    /**
     * Starts a scan of the requests; the callbacks of each request hear of its items and its end,
     * and callback.onFinish tells the end of the whole scan. False while the engine is busy.
     */
    public boolean startScan(final List<JunkRequest> requests, JunkEngineCallback callback) {
        synchronized (mLock) {
            // A second scan or a clean while work runs is refused rather than queued.
            if (mStatus != EM_ENGINE_STATUS.IDLE || mDestroyed) {
                return false;
            }
            mStatus = EM_ENGINE_STATUS.SCANNING;
            mCallback = callback;
            mCancelled = false;
            mFinishingNotified = false;
            // Drops the last scan's tasks so a cancel of this scan does not touch them.
            runningTasks.clear();
        }
        // Posted so the data manager is begun on the engine thread, after any message still queued
        // from the previous work.
        mHandler.post(() -> startStages(requests));
        return true;
    }

    /** Runs on the engine thread, so a new scan's data never mixes with messages of the last one. */
    private void startStages(List<JunkRequest> requests) {
        mDataManager.begin(requests);
        // An empty request list still ends with message 28, so the owner always hears onFinish.
        if (requests.isEmpty()) {
            notifyScanFinished();
            return;
        }
        Set<Integer> stages = mDataManager.getStages();
        if (stages.contains(JunkDataManager.STAGE_CACHE)) {
            // When both cache types are requested the plain SDCACHE wins and only one task runs.
            JunkRequest.EM_JUNK_DATA_TYPE type = mDataManager.isRequested(JunkRequest.EM_JUNK_DATA_TYPE.SDCACHE)
                    ? JunkRequest.EM_JUNK_DATA_TYPE.SDCACHE : JunkRequest.EM_JUNK_DATA_TYPE.SDCACHE_ADV;
            // This stage's end arrives as message 5; the residual scan ends with 6 and the temp
            // scan with 105.
            submit(new AppCacheScanTask(getContext(), mHandler, new StageCallback(this, 5, type), type));
        }
        if (stages.contains(JunkDataManager.STAGE_DATA)) {
            JunkRequest.EM_JUNK_DATA_TYPE type = mDataManager.isRequested(JunkRequest.EM_JUNK_DATA_TYPE.APPLEFTOVER)
                    ? JunkRequest.EM_JUNK_DATA_TYPE.APPLEFTOVER : JunkRequest.EM_JUNK_DATA_TYPE.APPLEFTOVER_ADV;
            submit(new ResidualScanTask(getContext(), mHandler, new StageCallback(this, 6, type), type));
        }
        if (stages.contains(JunkDataManager.STAGE_PATHS)) {
            // temp stays null when neither temp type was requested; the task still runs for the ad
            // folders, and StageCallback then keeps no paths.
            JunkRequest.EM_JUNK_DATA_TYPE temp = null;
            if (mDataManager.isRequested(JunkRequest.EM_JUNK_DATA_TYPE.TEMPFOLDER)) {
                temp = JunkRequest.EM_JUNK_DATA_TYPE.TEMPFOLDER;
            } else if (mDataManager.isRequested(JunkRequest.EM_JUNK_DATA_TYPE.TEMPFOLDER_ADV)) {
                temp = JunkRequest.EM_JUNK_DATA_TYPE.TEMPFOLDER_ADV;
            }
            boolean adv = mDataManager.isRequested(JunkRequest.EM_JUNK_DATA_TYPE.ADV);
            submit(new TempScanTask(getContext(), mHandler, new StageCallback(this, 105, temp), temp, adv));
        }
        // Run directly here, on the engine thread, rather than posted, so all stages are submitted
        // in one pass.
        new FileScanStarter(this).run();
    }

    void submit(ScanTask task) {
        // Adding and checking under the lock means a task submitted just after cancel is cancelled
        // before it reaches a worker.
        synchronized (mLock) {
            runningTasks.add(task);
            if (mCancelled) {
                task.cancel();
            }
        }
        // Submitted outside the lock so a full executor queue never holds mLock.
        executor.submit(task);
    }

    /** Stops the running scan or clean; what was found so far stays, and the end is still told. */
    public void cancel() {
        synchronized (mLock) {
            // The flag is set before the tasks are walked, so submit cancels any task added
            // afterwards.
            mCancelled = true;
            for (ScanTask task : runningTasks) {
                task.cancel();
            }
        }
    }

    /**
     * Drops what the engine found. A running scan is stopped and dropped at its end; during a
     * clean this waits for the clean's end.
     */
    public void reset() {
        synchronized (mLock) {
            // Busy: only note the reset, since the results are still being built or cleaned.
            if (mStatus != EM_ENGINE_STATUS.IDLE) {
                mPendingReset = true;
                // A scan is stopped so its end, and with it the pending reset, comes soon; a clean
                // is left to finish.
                if (mStatus == EM_ENGINE_STATUS.SCANNING) {
                    cancel();
                }
                return;
            }
        }
        // Posted so the drop comes after any messages already queued on the engine thread.
        mHandler.post(mDataManager::resetPending);
    }

    /** The items the last scan found of this type, as they stand now. */
    public List<BaseJunkBean> getResult(JunkRequest.EM_JUNK_DATA_TYPE type) {
        return mDataManager.getList(type);
    }

    List<BaseJunkBean> getJunkList() {
        return mDataManager.getAll();
    }

    /** Called by the data manager (on the engine thread) after each stage ends. */
    void onStageEnded(int done, int total) {
        // No callback set means no one is told of stage progress.
        if (mCallback != null) {
            mCallback.onStageFinished(done, total);
        }
    }

    void notifyScanFinished() {
        // Set before the message so the flag is already true when the handler processes message
        // 28.
        mFinishingNotified = true;
        mHandler.sendEmptyMessage(28);
    }

    void finishScanState() {
        synchronized (mLock) {
            runningTasks.clear();
        }
        // Built after the tasks are dropped from the list, from all items the scan kept.
        mSummary = JunkUtils.formatLog(getJunkList());
        // A reset asked for during this scan drops the results only now, after the summary is
        // built.
        if (mPendingReset) {
            mDataManager.resetPending();
            mPendingReset = false;
        }
    }

    void resetState() {
        // Clears what a clean set up: the cancel flag, the clear callback and the awaited stages.
        mCancelled = false;
        mClearCallback = null;
        cleanStages.clear();
    }

    void onFoundApk(APKModel apk) {
        mDataManager.addBean(apk);
    }

    /**
     * While cleaning, bean has been cleaned: it leaves the results and the clear callback hears
     * of it (once). Otherwise bean is a found item and joins the results.
     */
    void onFoundJunk(BaseJunkBean bean) {
        if (bean == null) {
            return;
        }
        // During a scan every bean reported here is a found item.
        if (mStatus != EM_ENGINE_STATUS.CLEANING) {
            mDataManager.addBean(bean);
            return;
        }
        // A bean already marked is skipped, so a repeated report of the same bean never reaches
        // the clear callback twice.
        if (bean.isRemoved()) {
            return;
        }
        bean.markRemoved();
        // The results are kept by the ordinal of the bean's type, so the bean leaves its own
        // type's list.
        mDataManager.removeBean(bean.getType().ordinal(), bean);
        if (mClearCallback != null) {
            mClearCallback.onItemCleared(bean);
        }
    }

    /** obj is the path a clean has just deleted. */
    void onItemCleaned(Object obj) {
        // A null path is dropped instead of being reported as the text "null".
        if (mClearCallback != null && obj != null) {
            mClearCallback.onClearingItem(String.valueOf(obj));
        }
    }

    /** A clean stage ended (what is its message); once all have ended the clean ends (13). */
    void opearteViewByScanFlag(int what) {
        if (mClearCallback != null) {
            mClearCallback.onClearEvent(what);
        }
        // remove is true only for a stage still awaited, so a repeated message cannot end the
        // clean twice; with stages {62, 72}, 72 leaves {62} and 62 then empties the set and sends
        // 13.
        if (cleanStages.remove(what) && cleanStages.isEmpty() && mStatus == EM_ENGINE_STATUS.CLEANING) {
            mHandler.sendEmptyMessage(13);
        }
    }

    /**
     * Deletes the items on a worker thread. System cache goes through a SysCacheCleanRelay
     * (ending with 62), app caches end with 64, folders with 68, APK files with 72, media and big
     * files with 76; engineCallback.onFinish tells the end. False while the engine is busy.
     */
    public boolean startClean(List<? extends BaseJunkBean> items, JunkClearCallback callback,
                              JunkEngineCallback engineCallback) {
        synchronized (mLock) {
            // Same guard as startScan: one job at a time.
            if (mStatus != EM_ENGINE_STATUS.IDLE || mDestroyed) {
                return false;
            }
            mStatus = EM_ENGINE_STATUS.CLEANING;
            mCallback = engineCallback;
            mCancelled = false;
        }
        final HashMap<String, List<JunkBean>> sysCache = new HashMap<>();
        final List<BaseJunkBean> others = new ArrayList<>();
        final Set<Integer> stages = new HashSet<>();
        // Null beans and beans already cleaned are skipped and add no stage.
        for (BaseJunkBean bean : items) {
            if (bean == null || bean.isRemoved()) {
                continue;
            }
            // Only JunkBeans of type SYSCACHE are grouped by package; two such beans of one
            // package and one APK give sysCache with one list of two, others with the APK, and
            // stages {62, 72}.
            if (bean instanceof JunkBean && bean.getType() == JunkRequest.EM_JUNK_DATA_TYPE.SYSCACHE) {
                JunkBean jb = (JunkBean) bean;
                List<JunkBean> list = sysCache.get(jb.getPackageName());
                if (list == null) {
                    list = new ArrayList<>();
                    sysCache.put(jb.getPackageName(), list);
                }
                list.add(jb);
                stages.add(62);
            } else {
                others.add(bean);
                // Each other bean adds the end message of its kind's stage.
                stages.add(cleanStageOf(bean));
            }
        }
        final JunkClearCallback clearCallback = callback;
        // Setup runs on the engine thread, and the clean is submitted from inside it, so the
        // callback and the awaited stages are in place before any message of this clean is
        // handled.
        mHandler.post(() -> {
            mClearCallback = clearCallback;
            cleanStages.clear();
            cleanStages.addAll(stages);
            // Message 82 goes first, ahead of every message of the clean.
            mHandler.sendEmptyMessage(82);
            // Nothing left to delete: the clean ends at once with 13 and no worker is used.
            if (stages.isEmpty()) {
                mHandler.sendEmptyMessage(13);
                return;
            }
            mCurrentTask = executor.submit(() -> runClean(sysCache, others, stages));
        });
        return true;
    }

    /**
     * JunkBeans end with 64, folder items with 68, APKs with 72; any other bean, such as media and
     * big files, ends with 76.
     */
    private static int cleanStageOf(BaseJunkBean bean) {
        if (bean instanceof JunkBean) {
            return 64;
        }
        if (bean instanceof ItemModel) {
            return 68;
        }
        if (bean instanceof APKModel) {
            return 72;
        }
        return 76;
    }

    private void runClean(HashMap<String, List<JunkBean>> sysCache, List<BaseJunkBean> others, Set<Integer> stages) {
        try {
            if (!sysCache.isEmpty()) {
                SysCacheCleanRelay relay = new SysCacheCleanRelay(this, sysCache);
                for (List<JunkBean> list : sysCache.values()) {
                    // Checked per package, so a cancel lets the package being deleted finish
                    // first.
                    if (mCancelled) {
                        break;
                    }
                    long deleted = 0;
                    for (JunkBean bean : list) {
                        DeleteCounter counter = delete(bean);
                        deleted += counter.bytes;
                        // Result 4 reaches the handler as message 80 with the bean, once per bean
                        // tried.
                        relay.onResult(4, 0, 0, bean);
                    }
                    // Only a package whose delete freed bytes gets result 2, which reports every
                    // bean of that package (65, 67) and then 63.
                    if (deleted > 0) {
                        relay.onResult(2, 0, 0, list.get(0));
                    }
                }
                // Result 1 becomes message 62, the system cache stage's end.
                relay.onResult(1, 0, 0, Boolean.FALSE);
            }
            for (BaseJunkBean bean : others) {
                if (mCancelled) {
                    break;
                }
                DeleteCounter counter = delete(bean);
                // Skipped when nothing was freed and a path is still there; a bean whose paths
                // were already gone is still reported with 0 bytes.
                if (counter.bytes <= 0 && !counter.allGone) {
                    continue;
                }
                post(bean, counter);
            }
        } finally {
            // In finally so each stage's end is sent even after a cancel or an exception, letting
            // the clean reach 13.
            for (Integer stage : stages) {
                // Stage 76 is run as a posted call to opearteViewByScanFlag rather than sent as a
                // message.
                if (stage == 76) {
                    mHandler.post(() -> opearteViewByScanFlag(76));
                } else if (stage != 62) {
                    mHandler.sendEmptyMessage(stage);
                }
            }
        }
    }

    /** Posts the cleaned item's messages: the path, the item, then its log line. */
    private void post(BaseJunkBean bean, DeleteCounter counter) {
        // The key joins the type and the first path, for example "APKFILE:/sdcard/a.apk".
        String key = bean.getType() + ":" + bean.getPath();
        String path = bean.getPath();
        if (bean instanceof JunkBean) {
            // For app caches and folder items the result carries a JunkWrapper, so the bean can be
            // found again under its key.
            TaskResult r = result(bean, key, new JunkWrapper(key, bean), counter);
            send(66, path);
            send(65, r);
            send(67, r);
        } else if (bean instanceof ItemModel) {
            TaskResult r = result(bean, key, new JunkWrapper(key, bean), counter);
            send(70, path);
            send(69, r);
            send(71, r);
        } else if (bean instanceof APKModel) {
            send(74, path);
            send(73, new TaskHolder(bean));
            // The data is the APKModel itself, so JunkUtils.formatLog can read the file path from
            // the result.
            send(75, result(bean, key, bean, counter));
        } else if (bean instanceof MediaFile) {
            send(78, path);
            send(77, new TaskHolder(bean));
            send(79, new TaskHolder(bean));
        } else if (bean instanceof FileItem) {
            send(78, path);
            send(97, new TaskHolder(new JunkWrapper(key, bean)));
        }
    }

    private static TaskResult result(BaseJunkBean bean, String key, Object data, DeleteCounter counter) {
        TaskResult r = new TaskResult(bean.getType().ordinal(), key, data, counter.bytes,
                counter.folders, counter.files, 0, 0, 0);
        r.paths.addAll(bean.getPaths());
        return r;
    }

    private void send(int what, Object obj) {
        mHandler.sendMessage(mHandler.obtainMessage(what, 0, 0, obj));
    }

    private static DeleteCounter delete(BaseJunkBean bean) {
        DeleteCounter counter = new DeleteCounter();
        boolean allGone = true;
        // Walks a copy of the path list, so a change to the bean's paths during the delete does
        // not break the loop.
        for (String path : new ArrayList<>(bean.getPaths())) {
            File f = new File(path);
            if (f.exists()) {
                FileCleaner.deleteFile(f, counter);
            }
            // allGone ends true only when every path is missing afterwards; a bean with no paths
            // counts as all gone.
            allGone &= !f.exists();
        }
        counter.allGone = allGone;
        return counter;
    }

    /** Counts the bytes, files and folders a delete removes. */
    static class DeleteCounter implements DeleteCallback {
        /**
         * Only the bytes of files that are really gone are counted.
         */
        long bytes;
        int files;
        int folders;
        boolean allGone;

        @Override
        public int getFlags() {
            // 2 | 4 | 32 is 38: onFile, onSizeAdded and onAttempted are called; the veto of flag 8
            // and the folder calls of flag 1 are not asked for.
            return 2 | 4 | 32;
        }

        @Override
        public void onDirectory(String path) {
        }

        @Override
        public boolean shouldDelete(String path) {
            return true;
        }

        @Override
        public void onFile(String path) {
        }

        @Override
        public void onSizeAdded(long size) {
            // Held until onAttempted shows whether the file went.
            pending = size;
        }

        private long pending;

        @Override
        public void onAttempted(String path) {
            // A 100-byte file: onSizeAdded(100) sets pending to 100; if the file is gone
            // afterwards bytes grows by 100 and files by 1, otherwise nothing is added.
            if (!new File(path).exists()) {
                bytes += pending;
                files++;
            }
            // Reset so the next file's size is not mixed with this one.
            pending = 0;
        }

        @Override
        public void onDeleted(String path) {
            // A folder counts only when the walk really removed it.
            if (!new File(path).exists()) {
                folders++;
            }
        }
    }

    /**
     * Ends a scan stage started here (not by FileScanStarter): the end goes to the handler as the stage's
     * message and each scanned path is kept under type.
     */
    static class StageCallback implements com.ralrobex.spaceplus.base.callback.ScanCallback {
        private final JunkEngineImpl engine;
        private final int finishWhat;
        private final JunkRequest.EM_JUNK_DATA_TYPE type;

        StageCallback(JunkEngineImpl engine, int finishWhat, JunkRequest.EM_JUNK_DATA_TYPE type) {
            this.engine = engine;
            this.finishWhat = finishWhat;
            this.type = type;
        }

        @Override
        public void onResult(int what, int a, int b, Object obj) {
            // Result 0 ends the stage with its own message; result 1 hands over one scanned path.
            if (what == 0) {
                engine.mHandler.sendEmptyMessage(finishWhat);
            } else if (what == 1 && type != null) {
                // Paths are kept only when the stage has a type; a temp scan started with null
                // type keeps none.
                engine.mDataManager.addPath(type, (String) obj);
            }
        }
    }

    /**
     * Writes the clean's log lines (taken when it is made) to the delete log, after a clean.
     */
    static class CleanupTask extends AsyncTask<Void, Void, Void> {
        private final List<String> lines = new ArrayList<>();

        CleanupTask() {
            // The lines are copied on the thread that builds the task, so later changes to the
            // lists do not touch this write.
            JunkEngineImpl engine = instance;
            if (engine != null) {
                lines.addAll(engine.mCleanLogs);
                lines.addAll(engine.mRubbishLogs);
                lines.addAll(engine.mApkLogs);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Nothing to log, or the engine was never built, so no file is made.
            if (lines.isEmpty() || JunkUtils.deleteFilePath == null) {
                return null;
            }
            File log = new File(JunkUtils.deleteFilePath, "fileDel.txt");
            // One stamp for every line of this clean, in the pattern yyyy-MM-dd HH:mm:ss.
            String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            // Opened in append mode, so each clean adds to the same delete log.
            try (FileWriter writer = new FileWriter(log, true)) {
                for (String line : lines) {
                    writer.write(stamp + " " + line + "\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    static class EngineThreadFactory implements ThreadFactory {
        static final EngineThreadFactory INSTANCE = new EngineThreadFactory();

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "junk-engine-task");
            // Daemon threads do not keep the process alive.
            t.setDaemon(true);
            return t;
        }
    }

    static class SysCacheCleanRelay implements ScanCallback {

        /* synthetic fields */
        final  JunkEngineImpl engine;
        final HashMap itemsByPackage;


        SysCacheCleanRelay(final JunkEngineImpl engine, final HashMap itemsByPackage) {
            this.engine = engine;
            this.itemsByPackage = itemsByPackage;
        }

        @Override
        public void onResult(int type,int param0, int param1, Object obj) {
            switch (type) {
                case 1:
                    // The clean's system cache stage end, with the object runClean passed
                    // (Boolean.FALSE).
                    engine.mHandler.sendMessage(engine.mHandler.obtainMessage(62,param0,param1,obj));

                    break;
                case 2:
                    // The first bean of a package's list, whose package picks the list to report.
                    JunkBean junkBean = (JunkBean) obj;

                    if(obj != null)
                    if (itemsByPackage != null && !itemsByPackage.isEmpty() && itemsByPackage.containsKey(junkBean.getPackageName())) {

                        // Every bean of that package is reported, not only the one passed in.
                        List<JunkBean> items = (List<JunkBean>) itemsByPackage.get(junkBean.getPackageName());

                        if (items != null) {
                            for (JunkBean item : items) {
                                if (item != null) {
                                    // Each bean is sent as 65 and then 67, both with the bean's
                                    // scanned size, count and file count rather than the bytes the
                                    // delete freed.
                                    engine.mHandler.sendMessage(engine.mHandler.obtainMessage(65,0,0, new
                                            TaskResult(0, item.getKey(),new
                                            JunkWrapper(item.getKey
                                            (),item), item.getSize(),(int)item.getCount(),(int) item.getFileCount(),0,0,0)));
                                    engine.mHandler.sendMessage(engine.mHandler.obtainMessage(67,0,0, new
                                        TaskResult(0, item.getKey(),new JunkWrapper(item.getKey(),item), item.getSize(),(int)item
                                        .getCount(),(int) item.getFileCount(),0,0,0)));
                                }
                            }
                        }
                    }

                    // After the beans, 63 ends that package.
                    engine.mHandler.sendMessage(engine.mHandler.obtainMessage(63,param0,param1,obj));
                    break;
                case 4:
                    // Passes on one tried bean as message 80.
                    engine.mHandler.sendMessage(engine.mHandler.obtainMessage(80,param0,param1,obj));
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Starts the seven file scans that report through the engine's handler (system cache, system
     * fixed cache, root cache, big files, thumbnails, screenshots, APK files), each requested one on
     * the engine's workers with its relay, SysCacheScanRelay to ApkScanRelay.
     */
    static class FileScanStarter implements Runnable {

        /* synthetic fields */
        final JunkEngineImpl engine;

        FileScanStarter(JunkEngineImpl engine) {
            this.engine = engine;
        }

        @Override
        public void run() {
            JunkDataManager data = engine.mDataManager;
            if (data.isRequested(JunkRequest.EM_JUNK_DATA_TYPE.SYSCACHE)) {
                // The installed packages are the list the system cache scan walks; an unknown list
                // becomes empty.
                List<PackageInfo> packages = InstalledPackageProvider.getInstance().getInstalledPackages();
                if (packages == null) {
                    packages = new ArrayList<>();
                }
                // Set before the task is submitted, so the count is in place when that scan
                // begins.
                engine.mSysCacheMax = packages.size();
                engine.submit(new SysCacheScanTask(engine.getContext(), engine.mHandler, new SysCacheScanRelay(this), packages));
            }
            if (data.isRequested(JunkRequest.EM_JUNK_DATA_TYPE.SYSFIXEDCACHE)) {
                engine.submit(new SysFixedScanTask(engine.getContext(), engine.mHandler, new SysFixedScanRelay(this)));
            }
            if (data.isRequested(JunkRequest.EM_JUNK_DATA_TYPE.ROOTCACHE)) {
                engine.submit(new RootCacheScanTask(engine.getContext(), engine.mHandler, new RootCacheScanRelay(this)));
            }
            if (data.isRequested(JunkRequest.EM_JUNK_DATA_TYPE.BIGFILE)) {
                engine.submit(new BigFileScanTask(engine.getContext(), engine.mHandler, new BigFileScanRelay(this)));
            }
            if (data.isRequested(JunkRequest.EM_JUNK_DATA_TYPE.USELESSTHUMBNAIL)) {
                engine.submit(new ThumbnailScanTask(engine.getContext(), engine.mHandler, new ThumbnailScanRelay(this)));
            }
            if (data.isRequested(JunkRequest.EM_JUNK_DATA_TYPE.SCRSHOTSCOMPRESS)) {
                engine.submit(new ScreenshotScanTask(engine.getContext(), engine.mHandler, new ScreenshotScanRelay(this)));
            }
            if (data.isRequested(JunkRequest.EM_JUNK_DATA_TYPE.APKFILE)) {
                engine.submit(new ApkScanTask(engine.getContext(), engine.mHandler, new ApkScanRelay(this)));
            }
        }
    }

    static class SysCacheScanRelay implements ScanCallback {

        /* synthetic fields */
        final  FileScanStarter owner;

        SysCacheScanRelay(final FileScanStarter _reference) {
            owner = _reference;
        }

        @Override
        public void onResult(int type,int a, int b, Object obj) {
            switch (type) {
                case 0:
                    if (DebugUtils.isDebug()){
                        NLog.i(JunkEngineImpl.TAG," JunkDataManager.CACHEDATASCANTASK_MSG_FINISH ");
                    }
                    // Message 4 ends the system cache stage.
                    owner.engine.mHandler.sendEmptyMessage(4);
                    break;
                case 1:
                    if (DebugUtils.isDebug()){
                        NLog.i(JunkEngineImpl.TAG," JunkDataManager.CACHEDATASCANTASK_MSG_PATH ");
                    }
                    // Paths of this scan go to the handler as message 120 rather than straight to
                    // the data manager.
                    owner.engine.mHandler.sendMessage(owner.engine.mHandler.obtainMessage(120,obj));
                    break;
                default:
                    break;
            }
        }
    }

    static class SysFixedScanRelay implements ScanCallback {

        /* synthetic fields */
        final  FileScanStarter owner;

        SysFixedScanRelay(final FileScanStarter _reference) {
            owner = _reference;
        }

        @Override
        public void onResult(int type,int a, int b, Object obj) {
            switch (type) {
                case 0:
                    // Message 21 ends the fixed system cache stage; this scan reports no paths
                    // here.
                    owner.engine.mHandler.sendEmptyMessage(21);
                    break;
                default:
                    break;
            }
        }
    }

    static class RootCacheScanRelay implements ScanCallback {

        /* synthetic fields */
        final  FileScanStarter owner;

        RootCacheScanRelay(final FileScanStarter _reference) {
            owner = _reference;
        }

        @Override
        public void onResult(int type,int a, int b, Object obj) {
            switch (type) {
                case 0:
                    // Message 59 ends the root cache stage; its paths are not kept here.
                    owner.engine.mHandler.sendEmptyMessage(59);
                    break;
                default:
                    break;
            }
        }
    }

    static class BigFileScanRelay implements ScanCallback {

      /* synthetic fields */
      final FileScanStarter owner;


      BigFileScanRelay(final FileScanStarter _reference) {
        owner = _reference;
      }

      @Override
      public void onResult(int type, int a, int b, Object obj) {
        switch (type) {
          case 0:
            // Message 100 ends the big file stage.
            owner.engine.mHandler.sendEmptyMessage(100);
            break;
          case 1:
            // Each found big file path is kept under BIGFILE.
            owner.engine.mDataManager.addPath(JunkRequest.EM_JUNK_DATA_TYPE.BIGFILE,(String) obj);
            break;
          default:
            break;
        }
      }
    }

    static class ThumbnailScanRelay implements ScanCallback {

      /* synthetic fields */
      final FileScanStarter owner;


      ThumbnailScanRelay(final FileScanStarter _reference) {
        owner = _reference;
      }

      @Override
      public void onResult(int type, int a, int b, Object obj) {
        switch (type) {
          case 0:
            // Message 32 ends the thumbnail stage.
            owner.engine.mHandler.sendEmptyMessage(32);
            break;
          case 1:
            owner.engine.mDataManager.addPath(JunkRequest.EM_JUNK_DATA_TYPE.USELESSTHUMBNAIL,(String) obj);
            break;
          default:
            break;
        }
      }
    }

    static class ScreenshotScanRelay implements ScanCallback {

        /* synthetic fields */
        final  FileScanStarter owner;

        ScreenshotScanRelay(final FileScanStarter _reference) {
            owner = _reference;
        }

        @Override
        public void onResult(int type,int a, int b, Object obj) {
            switch (type) {
                case 0:
                    // Message 119 ends the screenshot stage.
                    owner.engine.mHandler.sendEmptyMessage(119);
                    break;
                case 1:
                    owner.engine.mDataManager.addPath(JunkRequest.EM_JUNK_DATA_TYPE.SCRSHOTSCOMPRESS,(String) obj);
                    break;
                default:
                    break;
            }
        }
    }

    static class ApkScanRelay implements ScanCallback {

        /* synthetic fields */
        final  FileScanStarter owner;

        ApkScanRelay(final FileScanStarter _reference) {
            owner = _reference;
        }

        @Override
        public void onResult(int type,int a, int b, Object obj) {
            switch (type) {
                case 0:
                    // Message 25 ends the APK file stage.
                    owner.engine.mHandler.sendEmptyMessage(25);
                    break;
                case 1:
                    // Each APK file path is kept under APKFILE.
                    owner.engine.mDataManager.addPath(JunkRequest.EM_JUNK_DATA_TYPE.APKFILE,(String) obj);
                    break;
                default:
                    break;
            }
        }
    }
}
