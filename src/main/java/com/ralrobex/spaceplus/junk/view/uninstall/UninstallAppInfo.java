/*
 * Holds one installed app's data for an uninstall list: its sizes, install time, check state,
 * usage weight and leftover-file paths. The size getters add up into getSortableSize and
 * getUNINSTALL_RELEASE_SIZE. toContentValues writes an instance as a database row, and
 * create(Cursor) rebuilds one from the same column keys, with path lists joined by ":" and split
 * back. setInstallTime works out the install date, its display string and the three-day flag, and
 * loads a language shared by every instance on first use. caculWeight sets the usage weight that
 * isRarelyUsed and isAppWatchAvai read.
 */
package com.ralrobex.spaceplus.junk.view.uninstall;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.TimeFormatUtils;
import com.ralrobex.spaceplus.junk.language.loader.LanguageLoader;
import com.ralrobex.spaceplus.util.language.Language;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UninstallAppInfo {
    /**
     * Shared by every instance and used only to format install times; it is either set through
     * setProperLaunguage or loaded on the first setInstallTime call when still null.
     */
    private static Language sLanguage = null;

    /**
     * 设置当前显示的语种
     *
     * @param language 要使用的语言
     */
    public static void setProperLaunguage(Language language) {
        sLanguage = language;
    }

    private String mAppName = null;
    private String mVersionName = null;
    private int mVersionCode = 0;

    private long mRemainFileSize = 0;// 残留文件的大小

    // 是否是高级残留文件
    private boolean mIsAdvanceRemain = true;
    private long mAppSize = 0;
    private long mExternalAndroidDataSize = 0;

            /* 该应用程序信息 */
    private ApplicationInfo mAppInfo = null;
    /* 应用程序标识项 */
    private boolean mbChecked = false;
    private boolean mbLocationAuto = false;
    private boolean mbInstallInSD = false; // 是否安装在SD卡
    private File mAndroidData = null;
    private File mExtData = null;
    /* 该应用程序的其他辅助信息 */
    private int mUninstllAbleType = -1; // 判断该APK是否可以被卸载
    private String mDesc = "";
    private long mObbSize = 0;
    private int mPosision = -1;
    /* 按照频率排序所使用的权重 */
    public static final double APP_WATCH_COMMONLYUSED_WEIGHT = 0.4;
    /**
     * Weights are compared against mAppWatchWeight: a weight below 0.09 counts as rarely used, and
     * the default sits just under the commonly-used weight of 0.4.
     */
    public static final double APP_WATCH_RARELYUSED_WEIGHT = 0.09;
    public static final double APP_WATCH_WEIGHT_DEFAULT = 0.3999999;
    /**
     * Three days in milliseconds: 3 * 24 * 3600 * 1000 = 259,200,000. This fits in an int, so the
     * int product does not overflow before it is widened to long.
     */
    public static final long APP_WATCH_AVAI_TIME = 3 * 24 * 3600 * 1000;

    /**
     * Starts at the default, so isAppWatchAvai returns false until caculWeight assigns a different
     * weight.
     */
    private double mAppWatchWeight = APP_WATCH_WEIGHT_DEFAULT;
    // 是否是新安装的应用
    private boolean mIsNewApp = false;
    private boolean isAddChecked = false;
    private boolean mIsUnused = false;
    /**
     * setInstallTime changes this Date in place, and getInstallDate returns this same object, so
     * callers holding it see later changes.
     */
    private Date mInstallDate = new Date();
    private String mInstallTimeStr = null;
    private long mInstallTime = 0;
    private int mUninstallFrom = 0;// 卸载来源
    private boolean mIsExpend = false;
    private boolean mIsAlert = false;
    boolean mIsBootStart = false;// 是否是开机启动
    public float mSystemAppSortWight = 0.0f;
    private long mSystemAppRunningMem = 0;// 系统程序的运行内存大小
    private ArrayList<String> mRemainFileList;
    private String mStrPackName;
    // 第一次勾选的发生时间
    private long mFirstCheckoutTime = 0;
    private long mLastOpenTime = 0;
    private boolean isCNVersionBroser = false;
    private int mDisplayType = 0;
    private String mRecommendPosid = "";
    private boolean mIsGame = false;

    /**
     * 要显示的控件的ID
     **/
    private int mViewAnimatorDisplayId = 0;
    private boolean mIsShowFreGroup = false;
    private boolean mIsNewAppIn3Days = false;

    /**
     * Sets the flag only when an install time has been set (greater than zero) and lies no more
     * than three days back. For example, an install 2 days ago gives 172,800,000 ≤ 259,200,000, so
     * the flag is true. It is recomputed only from setInstallTime, so it can go stale as time
     * passes.
     */
    private void setNewAppIn3Days() {
        long curTime = System.currentTimeMillis();
        long installTime = getInstallTime();
        if (installTime > 0 && (curTime - installTime) <= 3 * 24 * 3600 * 1000) {
            mIsNewAppIn3Days = true;
        } else {
            mIsNewAppIn3Days = false;
        }
    }

    public boolean isNewAppIn3Days() {
        return mIsNewAppIn3Days;
    }

    public void setLastOpenTime(long _lastTime) {
        mLastOpenTime = _lastTime;
    }

    public long getLastOpenTime() {
        return mLastOpenTime;
    }

    public boolean isShowFreGroup() {
        return mIsShowFreGroup;
    }

    public void setShowFreGroup(boolean mIsShowFreGroup) {
        this.mIsShowFreGroup = mIsShowFreGroup;
    }

    public void setGame(boolean isGame) {
        mIsGame = isGame;
    }

    public String getRecommendPosid() {
        return mRecommendPosid;
    }

    public void setRecommendPosid(String id) {
        mRecommendPosid = id;
    }

    public void setRecommendUninstalledStatus(boolean status) {
        mIsRecommendUninstalled = status;
        if (mIsRecommendUninstalled) {
        }
    }

    public boolean getRecommendUninstalledStatus() {
        return mIsRecommendUninstalled;
    }

    public boolean isHighRisk() {
        return mIsAlert;
    }

    public int getItemShowType() {
        return mDisplayType;
    }

    public void setAlert(boolean alert) {
        this.mIsAlert = alert;
    }

    /**
     * Truncates to whole days, so 90,000,000 ms gives 1. When the time is unset (-1), long
     * division yields 0 rather than a negative day count.
     */
    public int getUnusedDay() {
        return (int) (mUnusedTime / 1000 / 60 / 60 / 24);
    }

    public double getFrequenceSort() {
        return mAppWatchWeight;
    }

    /**
     * True only when the weight is below 0.09; the default weight of 0.3999999 never counts as
     * rarely used.
     */
    public boolean isRarelyUsed() {
        return mAppWatchWeight < APP_WATCH_RARELYUSED_WEIGHT;
    }

    private boolean mIsRecommendUninstalled = false;
    /**
     * -1 means "not set yet". setUnusedTime clamps negative input to 0, so once any value is set,
     * isSetUnusedTime stays true.
     */
    private long mUnusedTime = -1;

    public boolean isSetUnusedTime() {
        return mUnusedTime < 0 ? false : true;
    }

    public void setUnusedTime(long unusedTime) {
        this.mUnusedTime = unusedTime;
        if (mUnusedTime < 0) {
            mUnusedTime = 0;
        }
    }

    public long getUnusedTime() {
        return mUnusedTime;
    }

    public void setUninstallFrom(int from) {
        mUninstallFrom = from;
    }

    public int getUninstallFrom() {
        return mUninstallFrom;
    }

    public boolean IsAdvanceRemain() {
        return mIsAdvanceRemain;
    }

    public void setAdvanceRemainFlag(boolean _flag) {
        mIsAdvanceRemain = _flag;
    }

    public boolean isUnused() {
        return mIsUnused;
    }

    public void setRemainFileList(ArrayList<String> remainFilelist) {
        this.mRemainFileList = remainFilelist;
    }

    public ArrayList<String> getRemainFileList() {
        return mRemainFileList;
    }

    public void setPosision(int posision) {
        mPosision = posision;
    }

    public int getPosition() {
        return mPosision;
    }

    public int getUninstllAbleType() {
        return mUninstllAbleType;
    }

    public void setUninstllAbleType(int uninstllAbletype) {
        mUninstllAbleType = uninstllAbletype;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    /**
     * Both constructors leave mAppInfo as given (null here), so isInstallInSD returns false until
     * an ApplicationInfo is supplied.
     */
    public UninstallAppInfo() {
        mInstallDate = new Date();
        SpaceApplication.getContext();
        mAppInfo = null;
    }

    public UninstallAppInfo(String strPackName, ApplicationInfo applicationInfo) {
        SpaceApplication.getContext();
        mStrPackName = strPackName;
        mAppInfo = applicationInfo;
        mInstallDate = new Date();
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        mAppInfo = applicationInfo;
    }

    public boolean isSystemApp() {
        return false;
    }

    public String getPackageName() {
        return mStrPackName;
    }

    public void setPackageName(String mStrPackName) {
        this.mStrPackName = mStrPackName;
    }

    /**
     * 设置应用程序的大小
     *
     * @param cursize 应用程序大小
     */
    public void setAppSize(long cursize) {
        this.mAppSize = cursize;
    }

    public long getAppSize() {
        return mAppSize;
    }

    public long getRemainFileSize() {
        return mRemainFileSize;
    }

    public String getInstallTimeStr() {
        return mInstallTimeStr;
    }

    public Date getInstallDate() {
        return mInstallDate;
    }

    /**
     * mInstallTime must be assigned before setNewAppIn3Days runs, because that method reads it
     * through getInstallTime. The display string is then formatted with the shared language, which
     * is loaded here once if nobody has set it.
     */
    public void setInstallTime(long installDate) {
        mInstallTime = installDate;
        setNewAppIn3Days();
        mInstallDate.setTime(installDate);

        if (sLanguage == null) {
            sLanguage = LanguageLoader.getInstance(SpaceApplication.getContext())
                    .loadLanguage(SpaceApplication.getContext());
        }
        mInstallTimeStr = TimeFormatUtils.formatTime(SpaceApplication.getContext(), installDate, sLanguage);
    }

    public long getInstallTime() {
        return mInstallTime;
    }

    public ApplicationInfo getAppInfo() {
        return mAppInfo;
    }

    /**
     * Returns the stored name with leading non-graphic characters removed; a null or empty name
     * comes back as "".
     */
    public String getAppName() {

        return removeFirstUnPrintableString(mAppName);
    }

    public void setAppName(String appName) {
        this.mAppName = appName;
    }

    public String getVersionNmae() {
        return mVersionName;
    }

    public void setExternalAndroidDataSize(long externalAndroidDataSize) {
        this.mExternalAndroidDataSize = externalAndroidDataSize;
    }

    public long getExternalAndroidDataSize() {
        return mExternalAndroidDataSize;
    }

    public void setVersionName(String versionName) {
        this.mVersionName = versionName;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int versionCode) {
        this.mVersionCode = versionCode;
    }

    boolean isLocationAuto() {
        return mbLocationAuto;
    }

    public void setLocationAuto(boolean autoLocation) {
        mbLocationAuto = autoLocation;
    }

    /**
     * The result depends only on FLAG_EXTERNAL_STORAGE in mAppInfo's flags and is false without an
     * ApplicationInfo; the value passed to setInstallInSD is not read here.
     */
    @TargetApi(8)
    public boolean isInstallInSD() {
        if (null != mAppInfo) {
            if ((mAppInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                return true;
            }
            return false;
        } else
            return false;
    }

    public void setInstallInSD(boolean isInst) {
        mbInstallInSD = isInst;
    }

    public boolean getCheck() {
        return mbChecked;
    }

    public void setCheck(boolean Checked) {
        mbChecked = Checked;
    }

    public boolean isAddAppCheck() {
        return isAddChecked;
    }

    public void setIsAddAppChecked(boolean isChecked) {
        isAddChecked = isChecked;
    }

    public void setRemainFileSize(long remainFileSize) {
        mRemainFileSize = remainFileSize;
    }

    /**
     * Stores the first argument as data size and the second as cache size; getDataDataSize adds
     * them back, e.g. 100 and 20 give 120.
     */
    public void setDataDataSize(long l, long cacheSize) {
        setDataSize(l);
        setCacheSize(cacheSize);
    }

    public long getDataDataSize() {
        return getDataSize() + getCacheSize();
    }

    /**
     * Multi-line text dump of the name, leftover size and paths, the suggested leftover size and
     * paths, and the sortable size.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("-----------------[" + mAppName + "]").append("\n");
        builder.append(" REMAIN SIZE   = " + getRemainFileSize()).append("\n");
        builder.append(" REMAIN PATH   = " + getRemainFileList()).append("\n");
        builder.append("   + SUGGESTED = " + getREMAIN_FILE_SIZE_SUG()).append("\n");
        builder.append("   + SUGGESTED = " + getREMAIN_FILE_PATH_SUG()).append("\n");
        builder.append(" SORTABLE SIZE = " + getSortableSize()).append("\n");
        return builder.toString();
    }

    public void setObbDataSize(long ntmp) {
        mObbSize = ntmp;
    }

    public long getObbDataSize() {
        return mObbSize;
    }

    /**
     * 获取可排序的大小：残留文件大小 + 外部数据大小 + 内部大小
     */

    public long getSortableSize() {
        // Example: remain 5, external (android data 10 + obb 3) = 13, internal (app 50 + data 20 +
        // cache 2) = 72, giving 90.
        return getRemainFileSize() + getExternalDataSize() + getInternalSize();
    }

    public long getInternalSize() {
        return getAppSize() + getDataDataSize();
    }

    public long getExternalDataSize() {
        return getExternalAndroidDataSize() + getObbDataSize();
    }

    /**
     * Null strings are left out of the row, while sizes and booleans are always written. Path
     * lists are joined with ":", so the split in create turns them back into lists.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        if (null != getPackageName())
            values.put("pn", getPackageName());
        if (null != getVersionNmae())
            values.put("version_name", getVersionNmae());
        if (null != getAppName())
            values.put("app_name", getAppName());
        values.put("app_size", getAppSize());
        // 数据残留（内部存储）
        values.put("app_data_size", getDataSize());
        values.put("app_data_cache", getCacheSize()); // 缓存 [data]
        // 外部目录残留
        values.put("external_android_data_size", getExternalAndroidDataSize());
        values.put("obb_size", getObbDataSize());
        // 残留文件()
        values.put("remain_file_size", getRemainFileSize());

        // Stored as epoch milliseconds; create passes the value back through setInstallTime, which
        // rebuilds the date string and the three-day flag.
        values.put("install_date", getInstallDate().getTime());
        if (mAppInfo != null)
            values.put("flasgs", mAppInfo.flags);
        if (null != mRemainFileList) {
            // Written only when a leftover list exists; create splits this column back into
            // mRemainFileList.
            values.put("external_android_data_path", TextUtils.join(":", mRemainFileList));
        }
        values.put("is_location_auto", isLocationAuto());
        values.put("is_installation_sd", isInstallInSD());
        values.put("recommended_uninstall_status", getRecommendUninstalledStatus());
        values.put("is_auto_start", isBootStart());

        if (null != getDesc())
            values.put("description", getDesc());

        values.put("first_checkout_time", getFirstCheckoutTime());
        values.put("is_advanced_remain", IsAdvanceRemain());

        // The suggested-path list is created at construction and only ever added to, so it is
        // never null here; an empty list writes no column.
        if (!mREMAIN_FILE_PATH_SUG.isEmpty())
            values.put("rfps", TextUtils.join(":", mREMAIN_FILE_PATH_SUG));

        values.put("rfss", getREMAIN_FILE_SIZE_SUG());

        return values;
    }

    private long mREMAIN_FILE_SIZE_SUG = 0; // 残留文件的大小
    /**
     * Both setters append to this list rather than replacing it, so calling them twice collects
     * paths from both calls, duplicates included.
     */
    private ArrayList<String> mREMAIN_FILE_PATH_SUG = new ArrayList<String>(); // 残留文件的路径

    public long getREMAIN_FILE_SIZE_SUG() {
        return mREMAIN_FILE_SIZE_SUG;
    }

    public ArrayList<String> getREMAIN_FILE_PATH_SUG() {
        return mREMAIN_FILE_PATH_SUG;
    }

    /**
     * 判单是否有推荐的残留文件路径
     *
     * @return true 有建议路径
     */
    public boolean isHasREMAIN_FILE_SUG() {
        // Needs both a positive suggested size and at least one suggested path; either one alone
        // does not count.
        if (getREMAIN_FILE_SIZE_SUG() > 0
                && null != getREMAIN_FILE_PATH_SUG() && getREMAIN_FILE_PATH_SUG().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Unlike getSortableSize, this leaves out mRemainFileSize and adds the suggested leftover size
     * only when isHasREMAIN_FILE_SUG holds. Example: external 13 + internal 72 = 85, or 93 with a
     * suggestion of 8.
     */
    public long getUNINSTALL_RELEASE_SIZE() {
        if (isHasREMAIN_FILE_SUG()) {
            return getExternalDataSize() + getInternalSize() + getREMAIN_FILE_SIZE_SUG();
        }
        return getExternalDataSize() + getInternalSize();
    }

    /**
     * Columns are looked up by name, and boolean columns are read as integers where only 1 means
     * true. The "flasgs" value written by toContentValues is not read back.
     */
    public static UninstallAppInfo create(Cursor cursor) {
        UninstallAppInfo appInfo = new UninstallAppInfo();
        appInfo.setPackageName(cursor.getString(cursor
                .getColumnIndex("pn")));
        appInfo.setAppName(cursor.getString(cursor
                .getColumnIndex("app_name")));
        appInfo.setVersionName(cursor.getString(cursor
                .getColumnIndex("version_name")));
        // 数据残留（内部存储）
        appInfo.setDataSize(cursor.getLong(cursor
                .getColumnIndex("app_data_size")));
        appInfo.setCacheSize(cursor.getLong(cursor
                .getColumnIndex("app_data_cache"))); // 缓存
        // [data]
        appInfo.setAppSize(cursor.getLong(cursor
                .getColumnIndex("app_size")));

        // 外部目录残留
        appInfo.setExternalAndroidDataSize(cursor.getLong(cursor
                .getColumnIndex("external_android_data_size")));
        appInfo.setObbDataSize(cursor.getLong(cursor
                .getColumnIndex("obb_size")));
        // 残留文件()
        appInfo.setRemainFileSize(cursor.getLong(cursor
                .getColumnIndex("remain_file_size")));

        appInfo.setInstallTime(cursor.getLong(cursor
                .getColumnIndex("install_date")));
        // 残留SD卡目录 外部目录残留
        appInfo.setRemainFileList(cursor.getString(cursor.getColumnIndex("external_android_data_path")));

        appInfo.setREMAIN_FILE_PATH_SUG(cursor.getString(cursor.getColumnIndex("rfps"))); // 残留文件建议路径
        appInfo.setREMAIN_FILE_SIZE_SUG(cursor.getLong(cursor.getColumnIndex("rfss"))); // 残留文件建议路径大小

        appInfo.setLocationAuto(cursor.getInt(cursor
                .getColumnIndex("is_location_auto")) == 1 ? true
                : false);
        appInfo.setAdvanceRemainFlag(cursor.getInt(cursor.getColumnIndex("is_advanced_remain")) == 1 ? true : false);
        appInfo.setInstallInSD(cursor.getInt(cursor
                .getColumnIndex("is_installation_sd")) == 1 ? true
                : false);
        appInfo.setDesc(cursor.getString(cursor
                .getColumnIndex("description")));
        appInfo.setIsBootStart(cursor.getInt(cursor
                .getColumnIndex("is_auto_start")) == 1 ? true
                : false);

        appInfo.setFirstCheckoutTime(cursor.getLong(cursor
                .getColumnIndex("first_checkout_time")));
        return appInfo;
    }

    public void setREMAIN_FILE_SIZE_SUG(long suggestedSize) {
        mREMAIN_FILE_SIZE_SUG = suggestedSize;
    }

    public void setREMAIN_FILE_PATH_SUG(ArrayList<String> path) {
        if (null != path)
            mREMAIN_FILE_PATH_SUG.addAll(path);
    }

    /**
     * Null or empty input is ignored. Otherwise each ":"-separated piece is appended, and
     * String.split drops trailing empty pieces, so "a:b:" adds "a" and "b".
     */
    public void setREMAIN_FILE_PATH_SUG(String suggestSting) {
        if (!TextUtils.isEmpty(suggestSting)) {
            String parts[] = suggestSting.split(":");
            if (null != parts) {
                for (String string : parts)
                    mREMAIN_FILE_PATH_SUG.add(string);
            }
        }
    }

    long mCacheSize = 0;
    long mDataSize = 0;

    private void setCacheSize(long cacheSize) {
        mCacheSize = cacheSize;
    }

    private void setDataSize(long datasize) {
        mDataSize = datasize;
    }

    public long getCacheSize() {
        return mCacheSize;
    }

    public long getDataSize() {
        return mDataSize;
    }

    /**
     * Replaces the whole list with the split pieces, unlike the suggested-path setter, which
     * appends.
     */
    private void setRemainFileList(String string) {
        if (!TextUtils.isEmpty(string)) {
            String parts[] = string.split(":");
            ArrayList<String> paths = new ArrayList<String>();
            for (String pl : parts) {
                paths.add(pl);
            }
            mRemainFileList = paths;
        }
    }

    public Spannable getDataSpannable(boolean strong) {
        return null;
    }

    public Spannable getSimpleSystemAppDesc() {
        return null;
    }

    public Spannable getSystemAppDesc() {
        return null;
    }

    /**
     * Colors the whole string with one span; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
     * either edge uncolored.
     */
    public Spannable getSystemSuggestSpan(String string, int color) {
        Spannable sp = new SpannableString(string);
        ForegroundColorSpan seColorSpan = new ForegroundColorSpan(color);
        sp.setSpan(seColorSpan, 0, string.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }

    /**
     * Joins lines from index "from" up to but not including "end", and a negative end means
     * through the last line. For example, "a\nb\nc" with from 1 and end -1 gives "b\nc". Indexes
     * past the line count throw ArrayIndexOutOfBoundsException.
     */
    private static String range(String part, int from, int end) {
        String[] parts = part.split("\n");

        if (end < 0)
            end = parts.length;

        ArrayList<String> sparts = new ArrayList<String>();
        for (int i = from; i < end; i++) {
            sparts.add(parts[i]);
        }
        return TextUtils.join("\n", sparts);
    }

    String mQuickSiverSignature = null;
    String mSignMd5 = null;

    public String getQuickSiverSignature() {
        return mQuickSiverSignature;
    }

    public void setQuickSiverSignature(String signature) {
        mQuickSiverSignature = signature;
    }

    public String getSignMd5() {
        return mSignMd5;
    }

    /**
     * 系统应用运行内存
     */
    public long getSystemAppRunningMem() {
        return mSystemAppRunningMem;
    }

    public void setSystemAppRunningMem(long appRunningMem) {
        this.mSystemAppRunningMem = appRunningMem;
    }

    public void setIsBootStart(boolean bBootStart) {
        mIsBootStart = bBootStart;
    }

    public boolean isBootStart() {
        return mIsBootStart;
    }

    public long getFirstCheckoutTime() {
        return mFirstCheckoutTime;
    }

    public void setFirstCheckoutTime(long mFirstCheckoutTime) {
        this.mFirstCheckoutTime = mFirstCheckoutTime;
    }

    public static long mMonitorStartTime = -1;

    /**
     * A lastSayNo of -1 resets the weight to the default. Otherwise the reference time is the
     * later of install time and lastSayNo, and the given weight applies only when that reference
     * is more than three days old. For example, an install 10 days ago with lastSayNo 5 days ago
     * gives a reference 5 days back, so the weight applies.
     */
    public void caculWeight(double weightDouble, long lastSayNo) {
        /** 三天以内把 mAppWatchWeight重置成权重的缺省值 **/
        if (-1 == lastSayNo)
            mAppWatchWeight = APP_WATCH_WEIGHT_DEFAULT;
        else {
            long installTime = lastSayNo < mInstallTime ? mInstallTime : lastSayNo;
            if (System.currentTimeMillis() - installTime > APP_WATCH_AVAI_TIME) {
                mAppWatchWeight = weightDouble; // 超过3天，才是该权重
            } else {
                mAppWatchWeight = APP_WATCH_WEIGHT_DEFAULT;
            }

            /** 是不是新安装的程序 **/
            if (mInstallTime > lastSayNo) {
                if (weightDouble == 0) {
                    mIsNewApp = true;
                }
            }
        }
    }

    /**
     * Exact equality with the default, so a weight passed to caculWeight that equals 0.3999999
     * also reads as unavailable.
     */
    public boolean isAppWatchAvai() {
        return mAppWatchWeight != APP_WATCH_WEIGHT_DEFAULT;
    }

    public boolean isNewApp() {
        return mIsNewApp;
    }

    /**
     * One entry per info, in list order; null package names are kept as null entries.
     */
    public static List<String> toPackageNameList(List<UninstallAppInfo> infos) {
        ArrayList<String> packageNames = new ArrayList<String>();
        for (UninstallAppInfo appInfo : infos) {
            packageNames.add(appInfo.getPackageName());
        }
        return packageNames;
    }

    /**
     * Skips characters until the first one TextUtils.isGraphic accepts, then keeps everything
     * after it, including later spaces or control characters. For example, " \tApp X" becomes "App
     * X", and a string with no graphic character becomes "".
     */
    public static String removeFirstUnPrintableString(String mAppName) {
        if (TextUtils.isEmpty(mAppName))
            return "";

        char[] chs = mAppName.toCharArray();
        StringBuilder sb = new StringBuilder();
        boolean addFlag = false;
        // 去除开头的不可打印字符
        for (char ch : chs) {
            if (addFlag == false && TextUtils.isGraphic(ch)) {
                addFlag = true;
                sb.append(ch);
            } else if (addFlag == true) {
                sb.append(ch);
            }
        }
        return sb.toString();
    }
}
