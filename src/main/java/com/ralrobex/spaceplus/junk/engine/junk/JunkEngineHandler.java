/*
 * Turns numbered messages from scan and clean workers into updates on a shared JunkEngineImpl,
 * running on whatever Looper it was built with. Found-item codes add beans, files and results to
 * the engine's data manager unless the scan is cancelled. Stage-finished codes mark a stage done
 * and may trigger the final scan notification. Clean-result codes pass items to onFoundJunk or
 * onItemCleaned and append formatted lines to the clean, rubbish and APK log lists. Sending is
 * refused once the engine is destroyed, and every update is applied one message at a time in queue
 * order on the Looper's thread.
 */
package com.ralrobex.spaceplus.junk.engine.junk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.junk.stats.JunkStats;
import com.ralrobex.spaceplus.junk.engine.JunkUtils;
import com.ralrobex.spaceplus.junk.engine.bean.APKModel;
import com.ralrobex.spaceplus.junk.engine.bean.BaseJunkBean;
import com.ralrobex.spaceplus.junk.engine.bean.CacheDetail;
import com.ralrobex.spaceplus.junk.engine.bean.FileItem;
import com.ralrobex.spaceplus.junk.engine.bean.ItemModel;
import com.ralrobex.spaceplus.junk.engine.bean.JunkBean;
import com.ralrobex.spaceplus.junk.engine.bean.JunkWrapper;
import com.ralrobex.spaceplus.junk.engine.bean.MediaFile;
import com.ralrobex.spaceplus.junk.engine.junk.JunkEngineImpl.CleanupTask;
import com.ralrobex.spaceplus.junk.engine.task.TaskHolder;
import com.ralrobex.spaceplus.junk.engine.task.TaskResult;
import com.ralrobex.spaceplus.util.DirScanCache;
import com.ralrobex.spaceplus.util.report.ReportManager;
import com.ralsadex.framework.log.NLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Package-private Handler with no state of its own beyond the engine back-reference; every case
 * reads or writes engine fields directly.
 */
class JunkEngineHandler extends Handler {

  /** backing engine reference */
  final JunkEngineImpl engine;

  /**
   * The Looper passed here decides which thread handleMessage runs on, and so which thread mutates
   * the engine's data manager and log lists.
   */
  JunkEngineHandler(JunkEngineImpl engine, Looper param0) {
    super(param0);
    this.engine = engine;
  }


  /** Messages are dropped once the engine has been destroyed. */
  @Override
  public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
    // The destroyed check and the enqueue happen under one lock, so if mDestroyed is set under
    // engine.mLock no message can be queued between the check and the send. sendMessage,
    // sendMessageDelayed and post all pass through this method, so returning false rejects them
    // too.
    synchronized (engine.mLock) {
      if (engine.mDestroyed) {
        return false;
      }
      return super.sendMessageAtTime(msg, uptimeMillis);
    }
  }

  @Override
  public void handleMessage(Message msg) {
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
    if (DebugUtils.isDebug()){
      NLog.i(JunkEngineImpl.TAG,"sys cache msg.what::: %d" ,msg.what);
    }
    // The stage-finished codes (4, 5, 6, 12, 19, 21, 25, 32, 59, 100, 101, 105, 106, 119) each
    // mark one stage done on the data manager. They then call notifyScanFinished only when
    // allStagesFinished() is true and mFinishingNotified is still false.
    switch (msg.what) {
      // Only the system cache stage also finishes mSysCacheProgress, the tracker that code 122
      // starts and code 121 steps.
      case 4:
        engine.mSysCacheProgress.finish();
        if (DebugUtils.isDebug()){
          NLog.i(JunkEngineImpl.TAG," onFinishSysCacheScan");
        }
        engine.mDataManager.onSysCacheFinished();
        // Stages can finish in any order: whichever stage message makes allStagesFinished true
        // calls notifyScanFinished, and a set mFinishingNotified keeps a later stage message from
        // calling it again.
        if (engine.mDataManager.allStagesFinished() && !engine.mFinishingNotified) {
          engine.notifyScanFinished();
        }
        break;
      case 5:
        engine.mDataManager.onCacheFinished();
        if (engine.mDataManager.allStagesFinished() && !engine.mFinishingNotified) {
          engine.notifyScanFinished();
        }
        break;
      case 6:
        engine.mDataManager.onDataFinished();
        if (engine.mDataManager.allStagesFinished() && !engine.mFinishingNotified) {
          engine.notifyScanFinished();
        }
        break;
      // Found-item codes (7, 8, 9, 58, 102, 107, 123) are dropped once mCancelled is set, so
      // results still queued by workers after a cancel never reach the data manager.
      case 7:
        if (!engine.mCancelled){
          if (DebugUtils.isDebug()){
            NLog.i(JunkEngineImpl.TAG," cache item onFoundItem %s, size %s", ((JunkBean) msg.obj).getKey(),
                ((JunkBean) msg.obj).getSize());
          }
          engine.mDataManager.addJunkBean((JunkBean) msg.obj);
        }
        break;
      case 8:
        if(!engine.mCancelled) {
          // arg1 is handed to the data manager unchanged, as it is for code 9.
          engine.mDataManager.addItemModel(msg.arg1, (ItemModel) msg.obj);
        }
        break;
      case 9:
        if(!engine.mCancelled) {
          engine.mDataManager.addScanResult(msg.arg1, (ScanResult) msg.obj);
        }
        break;
      case 12:
        engine.mDataManager.onRootFinished();
        if (engine.mDataManager.allStagesFinished() && !engine.mFinishingNotified) {
          engine.notifyScanFinished();
        }
        break;
      case 13:
        // Code 13 ends a clean task: the task reference is cleared, then any reset deferred while
        // it ran is applied once and its flag cleared before the callback fires.
        engine.mCurrentTask = null;
        if (engine.mPendingReset) {
          engine.mDataManager.resetPending();
          engine.mPendingReset = false;
        }
        if (engine.mCallback != null) {
          engine.mCallback.onFinish();
        }
        JunkUtils.formatLog(engine.getJunkList());
        // Order here is: mark IDLE, queue code 90 on engine.mHandler, start a CleanupTask, then
        // resetState.
        engine.mStatus = JunkEngine.EM_ENGINE_STATUS.IDLE;
        engine.mHandler.sendMessage(engine.mHandler.obtainMessage(90, 0, 0));
        new CleanupTask().execute();
        engine.resetState();
        break;
      // Codes 16 and 57 both add a bean, but 16 uses the two-argument addBean with 0 while 57 uses
      // the one-argument form; objects that are not BaseJunkBean are ignored.
      case 16:
        if (msg.obj != null && engine.mDataManager != null) {
          if(msg.obj instanceof BaseJunkBean){
            engine.mDataManager.addBean((BaseJunkBean)msg.obj, 0);
          }
        }
        break;
      case 19:
        engine.mDataManager.onLibDumpFinished();
        if (engine.mDataManager.allStagesFinished() && !engine.mFinishingNotified) {
          engine.notifyScanFinished();
        }
        break;
      case 21:
        if (DebugUtils.isDebug()){
          NLog.i(JunkEngineImpl.TAG," onFinishSysFixedCacheScan");
        }
        engine.mDataManager.onSysFixedCacheFinished();
        if (engine.mDataManager.allStagesFinished() && !engine.mFinishingNotified) {
          engine.notifyScanFinished();
        }
        break;
      case 24:
        if (!engine.mCancelled) {
          engine.onFoundApk((APKModel) msg.obj);
        }
        break;
      case 25:
        engine.mDataManager.onApkFinished();
        if (engine.mDataManager.allStagesFinished() && !engine.mFinishingNotified) {
          engine.notifyScanFinished();
        }
        break;
      // Unlike code 13, code 28 leaves mCurrentTask and the log lists alone; it calls onFinish,
      // finishScanState, flushes ReportManager and resets DirScanCache before setting IDLE.
      case 28:
        if (DebugUtils.isDebug())
          NLog.e(JunkEngineImpl.TAG, "<--->扫描完成--->JunkEngineMsg.MSG_HANDLER_FINISH_SCAN");
        if (engine.mCallback != null)
          engine.mCallback.onFinish();
        engine.finishScanState();
        ReportManager.getInstance().flush();
        DirScanCache.resetCache();
        engine.mStatus = JunkEngine.EM_ENGINE_STATUS.IDLE;
        break;
      case 32:
        engine.mDataManager.onThumbnailFinished();
        if (engine.mDataManager.allStagesFinished() && !engine.mFinishingNotified) {
          engine.notifyScanFinished();
        }
        break;
      case 57:
        if (msg.obj != null && engine.mDataManager != null) {
          if(msg.obj instanceof BaseJunkBean){
            engine.mDataManager.addBean((BaseJunkBean) msg.obj);
          }
        }
        break;
      case 58:
        if (!engine.mCancelled){
          engine.mDataManager.addFileItem((FileItem) msg.obj);
        }
        break;
      case 59:
        if (DebugUtils.isDebug()){
          NLog.i(JunkEngineImpl.TAG," onFinishRootCacheScan");
        }
        engine.mDataManager.onRootCacheFinished();
        if (engine.mDataManager.allStagesFinished() && !engine.mFinishingNotified) {
          engine.notifyScanFinished();
        }
        break;
      case 62:
        // msg.obj must be a non-null Boolean, since unboxing null throws; codes 64, 68, 72, 93 and
        // 96 call opearteViewByScanFlag with their own code and leave mScanFlag unchanged.
        engine.mScanFlag = (Boolean) msg.obj;
        engine.opearteViewByScanFlag(msg.what);
        break;
      case 63: {
        JunkBean junkBean = (JunkBean) msg.obj;
        engine.onFoundJunk(junkBean);
        break;
      }
      case 64:
        engine.opearteViewByScanFlag(msg.what);
        break;
      // The same msg.obj is cast both to TaskResult and to TaskHolder, so the sender must pass an
      // object of both types whose data is a JunkWrapper. Its bean is reported only when present
      // and not yet marked done; the paths text is built only for the debug log, empty when there
      // are no paths.
      case 65: {
        TaskResult rusult = (TaskResult) msg.obj;
        JunkWrapper wrapper = (JunkWrapper) ((TaskHolder) msg.obj).data;
        BaseJunkBean baseJunkBean = wrapper.getBean();
        JunkBean junkBean = (JunkBean) baseJunkBean;
        if (baseJunkBean != null && !wrapper.isDone()) {
          engine.onFoundJunk(junkBean);
        }
        String path = rusult != null && rusult.paths != null && rusult.paths.size() > 0 ? rusult.paths.toString() : "";
        if (DebugUtils.isDebug()){
          NLog.i(JunkEngineImpl.TAG,"sd--clean--item--path:"+path);
        }
        break;
      }
      // Codes 66, 70, 74 and 78 all forward msg.obj unchanged to onItemCleaned.
      case 66:
        engine.onItemCleaned(msg.obj);
        break;
      // For a non-null bean, a non-empty formatted line is kept in mCleanLogs, and JunkStats is
      // credited with the result size under the bean's name and package whether or not a line was
      // produced.
      case 67: {
        TaskResult rusult = (TaskResult) msg.obj;
        BaseJunkBean baseJunkBean = ((JunkWrapper)((TaskHolder)msg.obj).data).getBean();
        JunkBean junkBean = (JunkBean) baseJunkBean;
        if (baseJunkBean != null) {
          String path = JunkUtils.formatLog(engine.getContext(), rusult, junkBean);
          if (!TextUtils.isEmpty(path)) {
            if (DebugUtils.isDebug()){
              NLog.i(JunkEngineImpl.TAG,path);
            }
            engine.mCleanLogs.add(path);
          }
          if (DebugUtils.isDebug()){
            NLog.i(JunkEngineImpl.TAG,"clean info name:" + junkBean.getName() + ", pkg:" + junkBean.getPackageName());
          }
          JunkStats.add(junkBean.getName(), junkBean.getPackageName(), rusult.size);
        }
        break;
      }
      case 68:
        engine.opearteViewByScanFlag(msg.what);
        break;
      // Same as code 65 but for ItemModel beans, with no path logging.
      case 69: {
        if (DebugUtils.isDebug()){
          NLog.d(JunkEngineImpl.TAG,"msg rub clean item");
        }
        TaskResult rusult = (TaskResult) msg.obj;
        JunkWrapper wrapper = (JunkWrapper) ((TaskHolder) msg.obj).data;
        BaseJunkBean baseJunkBean = wrapper.getBean();
        ItemModel itemModel = (ItemModel) baseJunkBean;
        if (baseJunkBean != null && !wrapper.isDone()) {
          engine.onFoundJunk(itemModel);
        }
        break;
      }
      case 70:
        engine.onItemCleaned(msg.obj);
        break;
      // Same shape as code 67 for ItemModel beans, but lines go to mRubbishLogs and no stats are
      // recorded.
      case 71: {
        TaskResult rusult = (TaskResult) msg.obj;
        BaseJunkBean bean = ((JunkWrapper)((TaskHolder)msg.obj).data).getBean();
        ItemModel itemModel;
        if (bean != null) {
          itemModel = (ItemModel) bean;
        } else {
          itemModel = null;
        }
        if (itemModel != null) {
          String path = JunkUtils.formatLog(engine.getContext(), rusult, itemModel);
          if (!TextUtils.isEmpty(path)) {
            engine.mRubbishLogs.add(path);
            if (DebugUtils.isDebug()){
              NLog.i(JunkEngineImpl.TAG,path);
            }
          }
        }
        break;
      }
      case 72:
        engine.opearteViewByScanFlag(msg.what);
        break;
      // Here TaskHolder.data is the APKModel itself rather than a JunkWrapper, and there is no
      // done check; code 77 does the same for MediaFile.
      case 73: {
        APKModel baseJunkBean = (APKModel) ((TaskHolder) msg.obj).data;
        if (baseJunkBean != null) {
          engine.onFoundJunk(baseJunkBean);
        }
        break;
      }
      case 74:
        engine.onItemCleaned(msg.obj);
        break;
      // Only TaskResult.data is null-checked; this formatLog overload takes no bean, and a
      // non-empty line is appended to mApkLogs.
      case 75: {
        TaskResult rusult = (TaskResult) msg.obj;
        if ((APKModel) rusult.data != null) {
          String path = JunkUtils.formatLog(engine.getContext(), rusult);
          if (!TextUtils.isEmpty(path)) {
            if (DebugUtils.isDebug()){
              NLog.d(JunkEngineImpl.TAG,path.toString());
            }
            engine.mApkLogs.add(path);
          }
        }
        break;
      }
      case 77: {
        MediaFile baseJunkBean = (MediaFile) ((TaskHolder) msg.obj).data;
        if (baseJunkBean != null) {
          engine.onFoundJunk(baseJunkBean);
        }
        break;
      }
      case 78:
        engine.onItemCleaned(msg.obj);
        break;
      // Nothing is stored for media results; the line is built only for the debug log. With uptime
      // 5000, size 2048 and path /sdcard/a.mp4 it reads "5000 : 2048:/sdcard/a.mp4:".
      case 79: {
        MediaFile baseJunkBean = (MediaFile) ((TaskHolder) msg.obj).data;
        if (baseJunkBean != null) {
          StringBuilder logBuilder = new StringBuilder(String.valueOf(SystemClock.uptimeMillis()));
          logBuilder.append(" : ");
          logBuilder.append(baseJunkBean.getSize());
          logBuilder.append(":");
          logBuilder.append(baseJunkBean.getPath());
          logBuilder.append(":");
          if (DebugUtils.isDebug()){
            NLog.d(JunkEngineImpl.TAG,"media--clean--info: " +logBuilder.toString());
          }
        }
        break;
      }
      // Builds uptime, cache size and file count for the debug log, for example "5000 : 4096:3"; a
      // null bean or null CacheDetail logs nothing.
      case 80: {
        JunkBean catcheItem = (JunkBean) msg.obj;
        if(catcheItem != null){
          CacheDetail cacheDetail = catcheItem.getCacheDetail();
          if(cacheDetail != null){
            StringBuilder logBuilder = new StringBuilder(String.valueOf(SystemClock.uptimeMillis()));
            logBuilder.append(" : ");
            logBuilder.append(cacheDetail.size);
            logBuilder.append(":");
            logBuilder.append(cacheDetail.count);
            if (DebugUtils.isDebug()){
              NLog.d(JunkEngineImpl.TAG,logBuilder.toString());
            }
          }
        }
        break;
      }
      // Empties the summary and the three log lists that codes 67, 71 and 75 fill, so lines from
      // an earlier clean are not carried into the next one.
      case 82:
        {
          engine.mSummary = "";
          engine.mCleanLogs.clear();
          engine.mRubbishLogs.clear();
          engine.mApkLogs.clear();
        }
        break;
      case 93:
        engine.opearteViewByScanFlag(msg.what);
        break;
      // Codes 94 and 97 do no null or done check: the wrapper's bean goes straight to onFoundJunk.
      case 94: {
        TaskResult rusult = (TaskResult) msg.obj;
        JunkBean baseJunkBean = (JunkBean) ((JunkWrapper)((TaskHolder) msg.obj).data).getBean();
        engine.onFoundJunk(baseJunkBean);
        break;
      }
      case 96:
        engine.opearteViewByScanFlag(msg.what);
        break;
      case 97: {
        FileItem baseJunkBean = (FileItem) ((JunkWrapper)((TaskHolder) msg.obj).data).getBean();
        engine.onFoundJunk(baseJunkBean);
        break;
      }
      case 100:
        engine.mDataManager.onBigFileFinished();
        if (engine.mDataManager.allStagesFinished() && !engine.mFinishingNotified) {
          engine.notifyScanFinished();
        }
        break;
      case 101:
        engine.mDataManager.onMediaFinished();
        if (engine.mDataManager.allStagesFinished() && !engine.mFinishingNotified) {
          engine.notifyScanFinished();
        }
        break;
      // Three codes share one path, each delivering a MediaFile to addMediaFile unless the scan is
      // cancelled.
      case 102:
      case 107:
      case 123:
        if (!engine.mCancelled){
          engine.mDataManager.addMediaFile((MediaFile) msg.obj);
        }
        break;
      case 105:
        engine.mDataManager.onPathsFinished();
        if (engine.mDataManager.allStagesFinished() && !engine.mFinishingNotified) {
          engine.notifyScanFinished();
        }
        break;
      case 106:
        engine.mDataManager.onFileTypeFinished();
        if (engine.mDataManager.allStagesFinished() && !engine.mFinishingNotified) {
          engine.notifyScanFinished();
        }
        break;
      // Codes 113 and 114 remove and add a bean, passing arg1 through to the data manager; neither
      // checks mCancelled.
      case 113:
        if (!engine.mDataManager.removeBean(msg.arg1, (BaseJunkBean) msg.obj)) {
        }
        break;
      case 114:
        engine.mDataManager.addBean(msg.arg1, (BaseJunkBean) msg.obj);
        break;
      case 119:
        engine.mDataManager.onScreenshotFinished();
        if (engine.mDataManager.allStagesFinished() && !engine.mFinishingNotified) {
          engine.notifyScanFinished();
        }
        break;
      // Records the path string in msg.obj under the SYSCACHE data type.
      case 120:
        if (DebugUtils.isDebug()){
          NLog.i(JunkEngineImpl.TAG,"MSG_HANDLER_SYS_CACHE_SCAN_STATUS");
        }
        engine.mDataManager.addPath(JunkRequest.EM_JUNK_DATA_TYPE.SYSCACHE, (String) msg.obj);
        break;
      case 121:
        if (DebugUtils.isDebug()){
          NLog.i(JunkEngineImpl.TAG,"MSG_HANDLER_SYS_CACHE_SCAN_PROGRESS_STEP");
        }
        engine.mSysCacheProgress.step();
        break;
      // Starts the system cache tracker with mSysCacheMax, 1100 and true, then sets it straight to
      // arg1; each later code 121 steps it once and code 4 finishes it.
      case 122:
        if (DebugUtils.isDebug()){
          NLog.i(JunkEngineImpl.TAG,"MSG_HANDLER_SYS_CACHE_SCAN_PROGRESS_START %d,%d",msg.arg1,engine.mSysCacheMax);
        }
        engine.mSysCacheProgress.start(engine.mSysCacheMax,1100,true);
        engine.mSysCacheProgress.setProgress(msg.arg1);
        break;
      // Batch form of code 77: every element of an ArrayList in msg.obj is passed to onFoundJunk,
      // while other object types are ignored. Elements are cast to MediaFile, so a list holding
      // anything else throws ClassCastException.
      case 124:
        if (msg.obj != null ) {
          if (msg.obj instanceof ArrayList) {
            ArrayList<MediaFile> listFile = (ArrayList<MediaFile>) msg.obj;
            if (listFile != null)
            for (MediaFile baseJunkBean : listFile) {
              engine.onFoundJunk(baseJunkBean);
            }
          }
        }
        break;
      default:
        break;
    }
  }

}
