/*
 * Collects the files an uninstalled package left behind on external storage. A caller builds it
 * for a package name, which also fixes the package's half-MD5 key and a first app name. It then
 * calls getUninstallRemainInfo, which runs a cloud query, or getUninstallRemainInfoByPkgQueryData
 * with a result it already has. Each directory item passes through onGetPkgQueryDirItem's filters
 * (directory type, alert setting, clean-code list, other installed apps); survivors are measured
 * by scan into the running totals, mFileList, mSizeMap and mScanInfo. Matching dalvik-cache files
 * may be appended afterwards, and the getNew* and getSuggested* methods read mScanInfo split by
 * its suggested flag.
 */
package com.ralrobex.spaceplus.junk.view.uninstall;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.root.RootCacheHelper;
import com.ralrobex.spaceplus.base.utils.system.InstalledPackageProvider;
import com.ralrobex.spaceplus.junk.cloud.cache.AppNameCache;
import com.ralrobex.spaceplus.junk.cloud.cache.InstalledPkgCache;
import com.ralrobex.spaceplus.junk.cloud.query.CloudQueryManager;
import com.ralrobex.spaceplus.junk.engine.JunkConfig;
import com.ralrobex.spaceplus.junk.engine.util.FileSizeCalculator;
import com.ralrobex.spaceplus.util.AppInfoStore;
import com.ralrobex.spaceplus.util.collection.SafeMap;
import com.ralrobex.spaceplus.util.digest.Md5Util;
import com.ralrobex.spaceplus.util.digest.MessageDigestUtil;
import com.ralsadex.framework.log.NLog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import space.data.query.PkgQueryData;
import space.data.query.PkgQueryDirItem;
import space.data.query.PkgQueryResult;
import space.data.util.codec.BytesCodec;

/**
 * 释义：析构一条残留信息（需要手动触发调用）<br>
 */
public class UninstallRemainInfo implements Serializable {
    /**
     * Log标签
     */
    public static final String TAG = UninstallRemainInfo.class.getSimpleName();
    /**
     * While true, onHandle_PkgQueryData prints every valid directory path to standard output.
     */
    public static boolean DEBUG = true;

    /**
     * 包名字符串
     */
    public String mStrPackName = "";
    /**
     * Half of the package name's MD5 as a long; anyInstalledExclude compares exclusion keys
     * against it so the package never excludes itself.
     */
    private long mPackageNameMd5Half = 0;
    public String mAppName = "";
    /**
     * True when the constructor found a non-empty name differing from the package name; only when
     * it is false does onHandle_PkgQueryData vote on names reported by the cloud.
     */
    public boolean mIsBestAppName = false;
    /**
     * 文件列表
     */
    public ArrayList<String> mFileList = new ArrayList<String>();
    /**
     * 文件信息列表
     */
    public Map<String, Long> mSizeMap = new SafeMap<String, Long>();
    /**
     * 已知残留信息（云）
     */
    public Map<String, Meta> mScanInfo = new SafeMap<String, Meta>();
    /**
     * 可使用最原始的残留信息<br>
     */
    public boolean mIsUseScanInfo = true;
    /**
     * 文件大小
     */
    public long mFileSize = 0;
    /**
     * 文件夹数量
     */
    public long mFoldersCount = 0;
    /**
     * 文件数量
     */
    public long mFilesCount = 0;
    /**
     * Set when a scanned item reports directory type 1 (without alert) or type 2 (with alert);
     * they are set before the alert and clean-code filters, so they can be true even if nothing
     * was scanned.
     */
    public boolean mbInLibWithoutAlertInfo = false;
    public boolean mbInLibWithAlertInfo = false;
    /**
     * 上下文
     */
    Context mContext = null;
    /**
     * 是否包括建议
     */
    private boolean mbIncludeALert = true;
    /**
     * SDCard。节省效率。
     */
    private String mSdcardPath = null;
    /**
     * 处理扫描时是否排除dalvik-cache文件，默认排除
     */
    boolean mIsExcludeDalvikCacheFiles = true;
    /**
     * 为true时，扫描不统计也不记录目录
     */
    boolean mIsGetRemainPathOnly = false;

    /**
     * @param strPackName 包名
     * @param context     上下文
     */
    public UninstallRemainInfo(String strPackName, Context context) {
        // Order matters: the hash and name are fixed here and later used by the filters. The name
        // comes from the name cache, else from AppInfoStore, else it is the package name itself.
        mStrPackName = strPackName;
        mPackageNameMd5Half = Md5Util.toHalfLong(BytesCodec.encode(MessageDigestUtil.md5(strPackName)));

        mContext = context;

        String appName = AppNameCache.getInstance().getAppName(strPackName);
        if (TextUtils.isEmpty(appName)) {
            //db have not name
            appName = getAppName(strPackName);
        }
        mAppName = appName;
        if(!TextUtils.isEmpty(mAppName)){
            if (!mAppName.equals(mStrPackName)) {
                mIsBestAppName = true;
            }
        }
        // Cached once because scan prefixes every relative cloud path with it.
        mSdcardPath = Environment.getExternalStorageDirectory().toString();
    }

    /**
     * Falls back to the package name when AppInfoStore has no record, so the result is the package
     * name rather than null when no record exists.
     */
    public static String getAppName(String strPackName) {
        UninstallAppInfo info = AppInfoStore.getInstance().queryAppInfo(strPackName);
        if (info != null) {
            return info.getAppName();
        }
        return strPackName;
    }

    /**
     * 释义：设置是否包含建议，默认为true<br>
     *
     * @param bIsIncludeAlertIterative
     * @return 当前对象
     */
    public UninstallRemainInfo setIncludeALert(boolean bIsIncludeAlertIterative) {
        mbIncludeALert = bIsIncludeAlertIterative;
        return this;
    }

    /**
     * Clears the size and count totals, the file list and the size map before a new query;
     * mScanInfo is keyed by absolute path, so a rescanned path replaces its earlier entry.
     */
    private void reset() {
        mFileSize = 0;
        mFoldersCount = 0;
        mFilesCount = 0;
        mFileList.clear();
        mSizeMap.clear();
    }

    /**
     * Walks the cloud result's directory items, scanning those that pass onGetPkgQueryDirItem and,
     * when no good app name is known yet, counting which reported name goes with accepted
     * directories.
     */
    protected void onHandle_PkgQueryData(PkgQueryData pkgQueryData) {
        PkgQueryResult pkgInfo = pkgQueryData.result;
        // Only a result of type 3 with at least one directory item is processed; any other result
        // leaves the totals at zero.
        boolean han_remain = pkgInfo != null && pkgInfo.dirItems != null && pkgInfo.resultType == 3 && pkgInfo.dirItems != null
                && pkgInfo.dirItems.size() > 0;
        if (han_remain) {
            TreeMap<String, AppNameCounter> nameMap = null;
            // nameMap stays null when a good name is already known, which switches off all name
            // counting below.
            if (!mIsBestAppName) {
                nameMap = new TreeMap<String, AppNameCounter>();
            }

            for (PkgQueryDirItem dir : pkgInfo.dirItems) {
                AppNameCounter appNameCounter = null;
                String appName = null;
                if (nameMap != null && dir.queryInfo != null && dir.queryInfo.dirData != null && dir.queryInfo.dirData.nameInfo != null) {
                    if (!TextUtils.isEmpty(dir.queryInfo.dirData.nameInfo.name)) {
                        appName = dir.queryInfo.dirData.nameInfo.name;
                        appNameCounter = nameMap.get(appName);

                        if (appNameCounter == null) {
                            appNameCounter = new AppNameCounter();
                            nameMap.put(appName, appNameCounter);
                        }

                        // mNameCount counts every directory reporting this name;
                        // mDetectedNameCount, raised below, counts only directories that passed
                        // the filters and were scanned.
                        appNameCounter.mNameCount++;
                    }
                }

                if (dir.valid) {
                    if (DEBUG) {
                        System.out.println(" -- " + dir.path);
                    }

                    boolean find = onGetPkgQueryDirItem(dir);
                    if (find) {
                        if (appNameCounter != null) {
                            appNameCounter.mDetectedNameCount++;
                        }
                    }
                }
            }

            // An empty vote keeps the current name, and a still-empty name falls back to the
            // package name, so mAppName is not left empty after a vote.
            if (nameMap != null) {
                String selectedName = selectAppName(nameMap);
                if (!TextUtils.isEmpty(selectedName)) {
                    mAppName = selectedName;
                }
                if (TextUtils.isEmpty(mAppName)) {
                    mAppName = mStrPackName;
                }
            }
        }
    }

    /**
     * Picks the name with the most accepted directories, breaking ties by the most reports; a full
     * tie keeps the earlier key in the TreeMap's alphabetical order. Example: A (reports 2,
     * accepted 1) and B (reports 3, accepted 1) tie on accepted, so B wins.
     */
    private String selectAppName(TreeMap<String, AppNameCounter> nameMap) {
        String selectedAppName = null;
        if (nameMap != null) {
            Map.Entry<String, AppNameCounter> picked = null;
            Iterator<Map.Entry<String, AppNameCounter>> iter = nameMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, AppNameCounter> entry = iter.next();
                if (picked == null) {
                    picked = entry;
                } else {
                    AppNameCounter pickedCounter = picked.getValue();
                    AppNameCounter currentCounter = entry.getValue();
                    if (currentCounter.mDetectedNameCount > pickedCounter.mDetectedNameCount) {
                        picked = entry;
                    } else if (currentCounter.mDetectedNameCount == pickedCounter.mDetectedNameCount && currentCounter.mNameCount > pickedCounter.mNameCount) {
                        picked = entry;
                    }
                }
            }

            if (picked != null) {
                selectedAppName = picked.getKey();
            }
        }
        return selectedAppName;
    }

    /**
     * With no data this delegates to the cloud query, which calls back here only with non-null
     * data, so the two methods do not loop. The result is true when any directory was measured or
     * any dalvik-cache file was added.
     */
    public boolean getUninstallRemainInfoByPkgQueryData(PkgQueryData pkgQueryData) {
        boolean add_dalive = false;
        if (pkgQueryData == null) {
            add_dalive = getUninstallRemainInfo();
        } else {
            reset();
            // Dalvik-cache files are matched before handling the result but appended only after,
            // so the empty test below sees cloud directories alone.
            List<String> matched_dvcaches = matchDalvikCacheFiles();
            onHandle_PkgQueryData(pkgQueryData);
            // Empty means nothing was measured; that false, or true otherwise, is passed through
            // appendDalvikCacheFiles, which can still turn it true.
            boolean empty = mFileSize <= 0 && mFoldersCount <= 0;
            if (empty) {
                add_dalive = appendDalvikCacheFiles(false, matched_dvcaches);
            } else {
                add_dalive = appendDalvikCacheFiles(true, matched_dvcaches);
            }
        }
        return add_dalive;
    }

    /**
     * Queries the cloud for this package with a timeout value of 7000; with no answer, only
     * dalvik-cache files can produce a true result.
     */
    public boolean getUninstallRemainInfoFromCloud() {
        reset();
        long queryTimeout = 7000;

        PkgQueryData pkgQueryData = CloudQueryManager.getInstance().getRemainQuery().query(mStrPackName, false, queryTimeout);
        if (DebugUtils.isDebug()) {
            NLog.d(TAG, "getUninstallRemainInfoFromCloud db pkgQueryData = " + pkgQueryData);
        }
        boolean add_dalive = pkgQueryData != null ? getUninstallRemainInfoByPkgQueryData(pkgQueryData)
                : appendDalvikCacheFiles(false, matchDalvikCacheFiles());
        if (DebugUtils.isDebug()) {
            NLog.d(TAG, "getUninstallRemainInfoFromCloud dalive cache pkgQueryData = " + pkgQueryData);
        }
        return add_dalive;
    }

    public boolean getUninstallRemainInfo() {
        return getUninstallRemainInfoFromCloud();
    }

    /**
     * Measures one cloud-reported path relative to external storage and records it; paths that do
     * not exist are ignored.
     */
    private void scan(String path, boolean isSuggested) {
        // An empty path or a lone separator would point at the storage root itself, so both are
        // skipped.
        if (TextUtils.isEmpty(path) || path.equals(File.separator)) {
            return;
        }

        File f = new File(mSdcardPath + File.separator + path);
        if (f != null && f.exists()) {
            //只需要路径时不做统计
            if (mIsGetRemainPathOnly) {
                return;
            }
            // computeSize fills index 0 with total bytes, 1 with folder count and 2 with file
            // count.
            long[] sizeInfo = new long[3];

            FileSizeCalculator.computeSize(f.getAbsolutePath(), sizeInfo, null);

            mFileList.add(f.getAbsolutePath());
            mFileSize += sizeInfo[0];
            mFoldersCount += sizeInfo[1];
            mFilesCount += sizeInfo[2];

            mSizeMap.put(f.getAbsolutePath(), sizeInfo[0]);

            // isSuggested is the library-path flag from onGetPkgQueryDirItem, so the getSuggested*
            // methods report only type 1 directories.
            mScanInfo.put(f.getAbsolutePath(), new Meta(this).setFileSize(sizeInfo[0]).setFolderCount(sizeInfo[1]).setFilesCount(sizeInfo[2])
                    .setSuggested(isSuggested)
            );
        }
    }

    /**
     * Returns the full dalvik-cache paths whose file name carries this package name, or null when
     * root access is unavailable or nothing matched.
     */
    private List<String> matchDalvikCacheFiles() {
        List<String> matchedDvcaches = null;
        if (RootCacheHelper.getInstance().isAvailable()) {
            ArrayList<String> dvcaches = RootCacheHelper.getInstance().getDalvikCacheFiles();
            if (!dvcaches.isEmpty()) {
                Iterator<String> it = dvcaches.iterator();
                if (it != null) {
                    ArrayList<String> matched = new ArrayList<String>();
                    while (it.hasNext()) {
                        String fn = it.next();
                        if (fn != null) {
                            String check_fn_str = null;
                            // Only the part after the last slash is tested, so directory names in
                            // the path cannot cause a match.
                            int lastIndex = fn.lastIndexOf('/');
                            if (lastIndex < 0) {
                                check_fn_str = fn;
                            } else {
                                check_fn_str = fn.substring(lastIndex + 1, fn.length());
                            }
                            // [only package name]
                            if (isMatchedPkgName(check_fn_str, mStrPackName)) {
                                matched.add(fn);
                            }
                        }
                    }
                    matchedDvcaches = matched;
                    if (matchedDvcaches.isEmpty()) {
                        matchedDvcaches = null;
                    }
                }
            }
        }
        return matchedDvcaches;
    }

    private boolean isMatchedPkgName(final String fullname, final String pkgname) {
        if (!TextUtils.isEmpty(fullname) && !TextUtils.isEmpty(pkgname)) {
            int next_offset = 0;
            while (true) {
                next_offset = fullname.indexOf(pkgname, next_offset);
                if (next_offset >= 0) {
                    // 包名前为'@'，且其后为'-'或'@'时才算匹配
                    if (next_offset > 0 && '@' == fullname.charAt(next_offset - 1)
                            && next_offset + pkgname.length() < fullname.length()) {
                        switch (fullname.charAt(next_offset + pkgname.length())) {
                            case '-':
                            case '@':
                                return true;
                            default:
                                break;
                        }
                    }
                    // Advancing by one rather than past the whole name lets a later or overlapping
                    // occurrence still be tested.
                    next_offset += 1;
                } else {
                    break;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Adds matched dalvik-cache files to mFileList and mFileSize but not to mScanInfo, so the
     * getNew* totals never include them. With the default mIsExcludeDalvikCacheFiles true nothing
     * is added and ret is returned unchanged.
     */
    private boolean appendDalvikCacheFiles(boolean ret, List<String> matched_dvcaches) {
        boolean added_dalvik = false;
        if (matched_dvcaches != null && !matched_dvcaches.isEmpty()) {
            final boolean alter_dalvik_add = !mIsExcludeDalvikCacheFiles;
            if (alter_dalvik_add) {
                Iterator<String> it = matched_dvcaches.iterator();
                while (it.hasNext()) {
                    String file_path = it.next();
                    if (!TextUtils.isEmpty(file_path)) {
                        mFileSize += RootCacheHelper.getInstance().getFileSize(file_path);
                        mFileList.add(file_path);
                        added_dalvik = true;
                    }
                }
            }
        }
        boolean bret = ret;
        if (added_dalvik) {
            bret = true;
        }
        return bret;
    }

    /**
     * Applies the directory filters and scans the item if it survives, returning true once scan is
     * called even if the path turns out not to exist. Items without name info skip the type checks
     * and count as not suggested.
     */
    private boolean onGetPkgQueryDirItem(PkgQueryDirItem dir) {
        boolean find = false;

        if (dir.valid) {
            mIsUseScanInfo = true;
            if (dir.queryInfo != null && dir.queryInfo.dirData != null) {
                boolean is_library_path = false;
                if (dir.queryInfo.dirData.nameInfo != null) {
                    // Only type 1 (library, scanned as suggested) and type 2 (with alert) are
                    // handled; any other type is rejected.
                    if (!(dir.queryInfo.dirData.dirType == 1 || dir.queryInfo.dirData.dirType == 2)) {
                        return find;
                    }

                    int dirType = dir.queryInfo.dirData.dirType;
                    is_library_path = (dirType == 1);
                    if (is_library_path) {
                        mbInLibWithoutAlertInfo = true;
                    } else {
                        mbInLibWithAlertInfo = true;
                    }

                    // With alerts switched off by setIncludeALert(false), type 2 directories are
                    // rejected and only type 1 is kept.
                    if (!mbIncludeALert) {
                        if (!is_library_path) {
                            return find;
                        }
                    }
                }

                int cc = dir.queryInfo.dirData.cleanCode;
                // A clean code listed in the "cc_r" config values rejects the directory before any
                // installed-app check.
                if (!JunkConfig.getInstance().hasValue("cc_r", String.valueOf(cc))) {
                    if (!anyInstalledExclude(mPackageNameMd5Half, dir.queryInfo.dirData.instExcludes)) {
                        Collection<String> otherSuggestedPkgNames = dir.queryInfo.dirData.otherPkgRegexes;
                        boolean got_used_by_another_suggested_app = false;
                        // Each regex names other apps that may share the directory; one match
                        // among installed packages is enough to leave the directory alone.
                        if (otherSuggestedPkgNames != null && otherSuggestedPkgNames.size() > 0) {
                            Iterator<String> it = otherSuggestedPkgNames.iterator();
                            while (it.hasNext()) {
                                String regx = it.next();
                                if (!TextUtils.isEmpty(regx)) {
                                    boolean other_use = useByAnyOtherInstalledExclude(regx, mStrPackName);
                                    if (other_use) {
                                        got_used_by_another_suggested_app = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!got_used_by_another_suggested_app) {
                            scan(dir.path, is_library_path);
                            find = true;
                        }
                    }
                }
            }
        }

        return find;
    }

    /**
     * 是否有其他已安装的应用排除该目录；未初始化时视为已排除<br>
     *
     * @param pkgNameHalfInDigit
     * @param collection
     * @return
     */
    public boolean anyInstalledExclude(final long pkgNameHalfInDigit, Collection<Long> collection) {
        // Keys are half-MD5 values of package names like mPackageNameMd5Half, and each is compared
        // with this instance's own key; a null collection means no exclusion. The loop stops at
        // the first other installed package.
        boolean excluded = false;
        if (collection == null) {
            // nothing to check
        } else {
            if (InstalledPkgCache.getInstance().isInitialized()) {
                Long key = null;
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    key = (Long) it.next();
                    // must: an app can not be excluded for itself.
                    if (key.longValue() != mPackageNameMd5Half) {
                        if (InstalledPkgCache.getInstance().isInstalled(key.longValue())) {
                            excluded = true;
                            break;
                        }
                    }
                }

            } else {
                // is not inited, consider it is exist
                excluded = true;
            }
        }
        return excluded;
    }

    public boolean useByAnyOtherInstalledExclude(String regx, String mPackName) {
        if (!TextUtils.isEmpty(regx)) {
            Pattern pattern = null;
            try {
                // A regex that fails to compile is treated as no match rather than thrown.
                pattern = Pattern.compile(regx);
            } catch (Exception e) {
                return false;
            }
            List<PackageInfo> installedPackages = InstalledPackageProvider.getInstance().getInstalledPackages();
            Iterator<PackageInfo> iter = installedPackages.iterator();
            while (iter.hasNext()) {
                PackageInfo pkgInfo = iter.next();
                boolean match = false;
                // The package being cleaned is skipped, and matches() needs the whole package name
                // to fit the pattern, not just a part.
                if (pattern != null && !pkgInfo.packageName.equals(mPackName)) {
                    final Matcher m = pattern.matcher(pkgInfo.packageName);

                    if (m != null && m.matches()) {
                        match = true;
                    }
                }

                if (match) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        // Debug dump of package, total size, file count and each measured path with its size.
        StringBuilder sb = new StringBuilder();
        sb.append("[残留]").append("\n");
        sb.append(" - PKGNAME    : ").append(mStrPackName).append("\n");
        sb.append(" - SIZE       : ").append(mFileSize).append("\n");
        sb.append(" - FILE COUNT : ").append(mFilesCount).append("\n");

        Iterator<String> iter = mSizeMap.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            sb.append(" - ").append(key + " = ").append(mSizeMap.get(key)).append("\n");
        }

        return sb.toString();
    }

    /**
     * 新（剩余）文件数量
     */
    public long getNewFileCount(boolean isSuggested) {
        // Sums file counts of scanned paths whose suggested flag equals the argument;
        // getNewFolderCount, getNewFileSize and getNewFileList below split mScanInfo the same way.
        long result = 0;
        Iterator<Map.Entry<String, Meta>> iter = mScanInfo.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Meta> entry = iter.next();
            if (isSuggested == entry.getValue().isSuggested) {
                result += entry.getValue().fileCount;
            }
        }
        return result;
    }

    public long getNewFolderCount(boolean isSuggested) {
        long result = 0;
        Iterator<Map.Entry<String, Meta>> iter = mScanInfo.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Meta> entry = iter.next();
            if (isSuggested == entry.getValue().isSuggested) {
                result += entry.getValue().dirCount;
            }
        }
        return result;
    }

    public long getNewFileSize(boolean isSuggested) {
        long result = 0;
        Iterator<Map.Entry<String, Meta>> iter = mScanInfo.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Meta> entry = iter.next();
            if (isSuggested == entry.getValue().isSuggested) {
                result += entry.getValue().fileSize;
            }
        }
        return result;
    }

    public ArrayList<String> getNewFileList(boolean isSuggested) {
        ArrayList<String> result = new ArrayList<String>();
        Iterator<Map.Entry<String, Meta>> iter = mScanInfo.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Meta> entry = iter.next();
            if (isSuggested == entry.getValue().isSuggested) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    /**
     * Static: releases the shared installed-package cache that anyInstalledExclude consults.
     */
    public static void recycle() {
        InstalledPkgCache.getInstance().release();
    }

    /**
     * 建议残留的大小
     *
     * @return
     */
    public long getSuggestedRemainSize() {
        // Suggested entries are the directories of type 1, as flagged by scan.
        return getNewFileSize(true);
    }

    /**
     * 文件路径
     *
     * @return
     */
    public ArrayList<String> getSuggestedRemainPath() {
        return getNewFileList(true);
    }

    /**
     * Per-path measurement stored in mScanInfo; the setters return this so scan can chain them.
     */
    public static class Meta {
        public long fileSize;
        public long dirCount;
        public long fileCount;
        public boolean isSuggested;
        /**
         * Back reference to the remain info that created this entry.
         */
        final UninstallRemainInfo owner;

        /**
         * 构造
         *
         * @param remain 所属的残留信息
         */
        public Meta(UninstallRemainInfo remain) {
            owner = remain;
        }

        public Meta setFileSize(long fs) {
            fileSize = fs;
            return this;
        }

        public Meta setFolderCount(long fc) {
            dirCount = fc;
            return this;
        }

        public Meta setFilesCount(long fc) {
            fileCount = fc;
            return this;
        }

        public Meta setSuggested(boolean is_suggested) {
            isSuggested = is_suggested;
            return this;
        }

    }

    /**
     * Vote tally for one reported app name, used by selectAppName.
     */
    static class AppNameCounter {
        public int mNameCount;
        public int mDetectedNameCount;
    }

}
