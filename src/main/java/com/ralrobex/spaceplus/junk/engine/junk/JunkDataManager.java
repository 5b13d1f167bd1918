/*
 * Collects beans per junk type and tracks which stages a scan waits on. begin records the requests
 * and their distinct stages. addBean stores a bean at most once, then calls the matching requests
 * back outside the lock. Each on...Finished call marks its stage ended, hands the matching
 * requests a copy of their type's list, then reports done and total to the engine. The getters
 * return copies, so callers can iterate while a scan keeps adding.
 */
package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.base.scan.ScanRequestCallback;
import com.ralrobex.spaceplus.junk.engine.bean.BaseJunkBean;
import com.ralrobex.spaceplus.junk.engine.bean.FileItem;
import com.ralrobex.spaceplus.junk.engine.bean.ItemModel;
import com.ralrobex.spaceplus.junk.engine.bean.JunkBean;
import com.ralrobex.spaceplus.junk.engine.bean.MediaFile;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps what a scan finds, by type, and the scan's stages. Each request's callback hears of every
 * item of its type as it is added and gets the type's list when the request's stage ends. A stage
 * is named by the engine message that ends it (4 system cache, 5 app cache, 6 leftovers, ...).
 * Paths are kept per type as the tasks report them.
 */
class JunkDataManager {
    static final int STAGE_SYS_CACHE = 4;
    static final int STAGE_CACHE = 5;
    static final int STAGE_DATA = 6;
    /**
     * stageOf maps no type to 12, 19, 101 or 106, so begin never adds these stages and their
     * finish calls return at once.
     */
    static final int STAGE_ROOT = 12;
    static final int STAGE_LIB_DUMP = 19;
    static final int STAGE_SYS_FIXED = 21;
    static final int STAGE_APK = 25;
    static final int STAGE_THUMBNAIL = 32;
    static final int STAGE_ROOT_CACHE = 59;
    static final int STAGE_BIG_FILE = 100;
    static final int STAGE_MEDIA = 101;
    static final int STAGE_PATHS = 105;
    static final int STAGE_FILE_TYPE = 106;
    static final int STAGE_SCREENSHOT = 119;

    /**
     * Beans by type; addBean keeps each list free of equal entries.
     */
    private final Map<JunkRequest.EM_JUNK_DATA_TYPE, List<BaseJunkBean>> beans =
            new EnumMap<>(JunkRequest.EM_JUNK_DATA_TYPE.class);
    /**
     * Paths by type, duplicates kept, in the order the tasks report them.
     */
    private final Map<JunkRequest.EM_JUNK_DATA_TYPE, List<String>> paths =
            new EnumMap<>(JunkRequest.EM_JUNK_DATA_TYPE.class);
    private final List<JunkRequest> requests = new ArrayList<>();
    /**
     * The stages the current scan waits on; finished only ever gains stages that are in this set.
     */
    private final Set<Integer> stages = new HashSet<>();
    private final Set<Integer> finished = new HashSet<>();
    private final JunkEngineImpl engine;

    JunkDataManager(JunkEngineImpl engine) {
        this.engine = engine;
    }

    /** The stage that ends the scan of each type. */
    static int stageOf(JunkRequest.EM_JUNK_DATA_TYPE type) {
        // Several types share a stage: SDCACHE and SDCACHE_ADV both end with 5, and the temp and
        // ad kinds end with 105. Any unlisted type, such as BIGFILE, falls to 100.
        switch (type) {
            case SYSCACHE:
                return STAGE_SYS_CACHE;
            case SYSFIXEDCACHE:
                return STAGE_SYS_FIXED;
            case ROOTCACHE:
                return STAGE_ROOT_CACHE;
            case SDCACHE:
            case SDCACHE_ADV:
                return STAGE_CACHE;
            case APPLEFTOVER:
            case APPLEFTOVER_ADV:
                return STAGE_DATA;
            case TEMPFOLDER:
            case TEMPFOLDER_ADV:
            case ADV:
                return STAGE_PATHS;
            case USELESSTHUMBNAIL:
                return STAGE_THUMBNAIL;
            case SCRSHOTSCOMPRESS:
                return STAGE_SCREENSHOT;
            case APKFILE:
                return STAGE_APK;
            default:
                return STAGE_BIG_FILE;
        }
    }

    /** Starts a scan of the requests, dropping what an earlier scan found. */
    synchronized void begin(List<JunkRequest> list) {
        // resetPending also clears the beans, so each scan starts empty. Requests of SDCACHE and
        // SDCACHE_ADV add only the single stage 5.
        resetPending();
        requests.addAll(list);
        for (JunkRequest r : list) {
            stages.add(stageOf(r.getType()));
        }
    }

    synchronized Set<Integer> getStages() {
        return new HashSet<>(stages);
    }

    synchronized boolean isRequested(JunkRequest.EM_JUNK_DATA_TYPE type) {
        for (JunkRequest r : requests) {
            if (r.getType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * True once every stage of the scan has ended, so the scan's end can be told.
     */
    synchronized boolean allStagesFinished() {
        // An empty stage set never counts as finished, so a scan begun with no requests never
        // reports its end.
        return !stages.isEmpty() && finished.containsAll(stages);
    }

    synchronized int finishedCount() {
        int n = 0;
        for (Integer s : finished) {
            if (stages.contains(s)) {
                n++;
            }
        }
        return n;
    }

    /** Drops every item, path, request and stage. */
    synchronized void resetPending() {
        beans.clear();
        paths.clear();
        requests.clear();
        stages.clear();
        finished.clear();
    }

    void onSysCacheFinished() { finish(STAGE_SYS_CACHE); }
    void onCacheFinished() { finish(STAGE_CACHE); }
    void onDataFinished() { finish(STAGE_DATA); }
    void onRootFinished() { finish(STAGE_ROOT); }
    void onLibDumpFinished() { finish(STAGE_LIB_DUMP); }
    void onSysFixedCacheFinished() { finish(STAGE_SYS_FIXED); }
    void onApkFinished() { finish(STAGE_APK); }
    void onThumbnailFinished() { finish(STAGE_THUMBNAIL); }
    void onRootCacheFinished() { finish(STAGE_ROOT_CACHE); }
    void onBigFileFinished() { finish(STAGE_BIG_FILE); }
    void onMediaFinished() { finish(STAGE_MEDIA); }
    void onPathsFinished() { finish(STAGE_PATHS); }
    void onFileTypeFinished() { finish(STAGE_FILE_TYPE); }
    void onScreenshotFinished() { finish(STAGE_SCREENSHOT); }

    /** Marks a stage ended and hands each of its requests its list. A second end is ignored. */
    private void finish(int stage) {
        // Requests are gathered under the lock but called back outside it, so the callbacks run
        // without this manager's lock held.
        List<JunkRequest> ended = new ArrayList<>();
        int done;
        int total;
        synchronized (this) {
            // finished.add returns false for a stage that already ended, so a second end is
            // dropped; so is a stage outside this scan.
            if (!stages.contains(stage) || !finished.add(stage)) {
                return;
            }
            // Read in the same locked block as the add. With stages {5, 6, 25}, if 5 ends first,
            // the engine hears 1 of 3.
            done = finishedCount();
            total = stages.size();
            for (JunkRequest r : requests) {
                if (stageOf(r.getType()) == stage) {
                    ended.add(r);
                }
            }
        }
        for (JunkRequest r : ended) {
            ScanRequestCallback cb = r.getCallback();
            if (cb != null) {
                // Each request gets a copy of its type's list taken now, so beans added later are
                // not in it.
                cb.onScanEnd(r, new ScanResult(getList(r.getType())));
            }
        }
        // The engine hears of the stage only after its requests' callbacks have run.
        engine.onStageEnded(done, total);
    }

    void addJunkBean(JunkBean bean) {
        addBean(bean);
    }

    void addItemModel(int type, ItemModel item) {
        addBean(type, item);
    }

    void addScanResult(int type, ScanResult result) {
        if (result != null) {
            // Each bean goes through the ordinal check, so any bean whose own type differs from
            // type is skipped.
            for (BaseJunkBean bean : result.getList()) {
                addBean(type, bean);
            }
        }
    }

    void addFileItem(FileItem item) {
        addBean(item);
    }

    void addMediaFile(MediaFile file) {
        addBean(file);
    }

    /** Adds a bean under its own type and tells the type's requests. */
    void addBean(BaseJunkBean bean) {
        addBean(bean, 1);
    }

    /** notify 0 adds the bean silently (a bean put back after a failed clean). */
    void addBean(BaseJunkBean bean, int notify) {
        if (bean == null) {
            return;
        }
        List<ScanRequestCallback> callbacks = new ArrayList<>();
        synchronized (this) {
            List<BaseJunkBean> list = beans.get(bean.getType());
            if (list == null) {
                list = new ArrayList<>();
                beans.put(bean.getType(), list);
            }
            // contains compares with equals, which none of the shown bean classes override, so
            // only the same object added twice is dropped.
            if (list.contains(bean)) {
                return;
            }
            list.add(bean);
            // With notify 0 the bean is stored, but no request hears of it.
            if (notify != 0) {
                for (JunkRequest r : requests) {
                    if (r.getType() == bean.getType() && r.getCallback() != null) {
                        callbacks.add(r.getCallback());
                    }
                }
            }
        }
        for (ScanRequestCallback cb : callbacks) {
            // Each matching callback gets the name, then the size with the checked flag; the last
            // argument is always 1 here.
            cb.onScanningItem(bean.getName());
            cb.onFoundItemSize(bean.getSize(), bean.isChecked(), 1);
        }
    }

    /** type is the ordinal of the bean's EM_JUNK_DATA_TYPE, and must match the bean's own type. */
    void addBean(int type, BaseJunkBean bean) {
        // A mismatched ordinal drops the bean silently; an ItemModel of TEMPFOLDER passed with the
        // ordinal of ADV is not added.
        if (bean != null && bean.getType().ordinal() == type) {
            addBean(bean);
        }
    }

    synchronized boolean removeBean(int type, BaseJunkBean bean) {
        // The ordinal is checked against the enum's range, so an out-of-range value returns false
        // instead of throwing.
        if (bean == null || type < 0 || type >= JunkRequest.EM_JUNK_DATA_TYPE.values().length) {
            return false;
        }
        List<BaseJunkBean> list = beans.get(JunkRequest.EM_JUNK_DATA_TYPE.values()[type]);
        // False when the type has no list or its list lacks the bean.
        return list != null && list.remove(bean);
    }

    synchronized void addPath(JunkRequest.EM_JUNK_DATA_TYPE type, String path) {
        if (path == null) {
            return;
        }
        List<String> list = paths.get(type);
        if (list == null) {
            list = new ArrayList<>();
            paths.put(type, list);
        }
        list.add(path);
    }

    synchronized List<String> getPaths(JunkRequest.EM_JUNK_DATA_TYPE type) {
        List<String> list = paths.get(type);
        // A copy, so a caller can read it while tasks keep adding paths.
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    synchronized List<BaseJunkBean> getList(JunkRequest.EM_JUNK_DATA_TYPE type) {
        List<BaseJunkBean> list = beans.get(type);
        return list == null ? new ArrayList<BaseJunkBean>() : new ArrayList<>(list);
    }

    synchronized List<BaseJunkBean> getAll() {
        List<BaseJunkBean> all = new ArrayList<>();
        // EnumMap iterates in the enum's declared order, so beans come out grouped by type, each
        // type in the order added.
        for (List<BaseJunkBean> list : beans.values()) {
            all.addAll(list);
        }
        return all;
    }
}
