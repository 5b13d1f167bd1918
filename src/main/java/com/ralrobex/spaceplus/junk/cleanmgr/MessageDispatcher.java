/*
 * Receives scan and clean events from the junk engine through JunkScanListener and relays most of
 * them by code to the manager's handler, so ScanMessageHandler processes them on that handler's
 * thread. A few codes act here directly. Code 0 queues a package name into the running
 * PackageSizeTask. Code 16 adds a removed item's size to the manager's totals before forwarding,
 * 1000000001 folds a progress builder into manager.scanProgress, and several codes only log in
 * debug builds. Code 28 is posted as 42, which the handler treats as scan end, and lastNotifyTime,
 * the only state kept here, throttles code 16.
 */
package com.ralrobex.spaceplus.junk.cleanmgr;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;
import com.ralrobex.spaceplus.junk.engine.bean.APKModel;
import com.ralrobex.spaceplus.junk.engine.bean.FileItem;
import com.ralrobex.spaceplus.junk.engine.bean.ItemModel;
import com.ralrobex.spaceplus.junk.engine.bean.JunkBean;
import com.ralrobex.spaceplus.junk.engine.bean.MediaFile;
import com.ralrobex.spaceplus.junk.engine.junk.JunkProgressBuilder;
import com.ralrobex.spaceplus.junk.engine.junk.JunkScanListener;
import com.ralsadex.framework.log.NLog;

class MessageDispatcher implements JunkScanListener {
    /**
     * Owner of the handler, flags, size counters and listeners that every branch below reads or
     * writes.
     */
    final JunkScanManager manager;
    /**
     * Time in milliseconds of the last forwarded removal notice. A value of 0 means none since
     * creation or since the last code 13, so the next removal is always sent.
     */
    private long lastNotifyTime;

    MessageDispatcher(JunkScanManager scanManager) {
        manager = scanManager;
        lastNotifyTime = 0;
    }

    @Override
    public void dispatchEvent(int msg, int param1, int param2, Object object) {
        switch (msg) {

            case 0: {
                // Only while a scan is running and a size task exists, the name goes to
                // priorityPackages. PackageSizeTask polls that queue before its rotating list, so
                // this package is the next name it publishes.
                if (!manager.isScanStopped && JunkScanManager.sizeTask != null) {
                    JunkScanManager.sizeTask.priorityPackages.add((String) object);
                }
            }
            break;
            // Codes 3, 4 and 5 are forwarded with no payload; the handler reads the sizes it needs
            // from manager.junkEngine or manager.scanProgress itself.
            case 3:
                manager.handler.sendMessage(manager.handler.obtainMessage(msg));
                break;
            case 4:
                manager.handler.sendMessage(manager.handler.obtainMessage(msg));
                break;
            case 5:
                manager.handler.sendMessage(manager.handler.obtainMessage(msg));
                break;
            case 10:
                // Both ints are kept: the handler adds param1 to its progress count and caps the
                // count at param2. For example, param1 5 with param2 50 adds 5 and never lets the
                // count pass 50.
                manager.handler.sendMessage(manager.handler.obtainMessage(msg, param1, param2));
                break;
            case 16: {
                long size = 0;//移除的大小
                // Each supported bean type exposes getSize. An unknown payload leaves size at 0,
                // so the totals stay unchanged, but the notice is still forwarded.
                if (object instanceof JunkBean) {
                    JunkBean item = (JunkBean) object;
                    size = item.getSize();
                } else if (object instanceof APKModel) {
                    size = ((APKModel) object).getSize();
                } else if (object instanceof ItemModel) {
                    ItemModel item = (ItemModel) object;
                    size = item.getSize();
                } else if (object instanceof ProcessModel) {
                    ProcessModel item = (ProcessModel) object;
                    size = item.getSize();
                } else if (object instanceof FileItem) {
                    FileItem item = (FileItem) object;
                    size = item.getSize();
                } else if (object instanceof MediaFile) {
                    MediaFile item = (MediaFile) object;
                    size = item.getSize();
                }

                // Totals are updated before throttling, so a removal that is not forwarded is
                // still counted. The handler later passes both totals through normalizeSize.
                manager.removedSize += size;
                manager.cleanedSize += size;

                // Background cleaning forwards every removal with no rate limit.
                if (manager.isBackgroundClean) {
                    manager.handler.sendMessage(manager.handler.obtainMessage(
                            msg, 0, 0, object));
                } else {
                    //限制通知频率，50ms内只发一次
                    if ((lastNotifyTime != 0 && System.currentTimeMillis() - lastNotifyTime < 50)) {
                        break;
                    }
                    lastNotifyTime = System.currentTimeMillis();
                    manager.handler.sendMessage(manager.handler.obtainMessage(
                            msg, 0, 0, object));
                }
            }
            break;
            case 81: {
                // Forwarded only while a foreground or background clean is in progress; otherwise
                // the event is dropped.
                if (!manager.isCleaning && !manager.isBackgroundClean) {
                    break;
                }
                manager.handler.sendMessage(manager.handler.obtainMessage(
                        msg, 0, 0, object));
            }
            break;
            case 21:
                manager.handler.sendMessage(manager.handler.obtainMessage(msg));
                break;
            case 25:
                manager.handler.sendMessage(manager.handler.obtainMessage(msg));
                break;
            case 28: {
                if (DebugUtils.isDebug()) {
                    NLog.i(JunkScanManager.TAG, "<----> send handle finish scan");
                }
                // Translated to handler code 42, whose branch records the end state and calls
                // endScan when the scan is not paused.
                manager.handler.sendEmptyMessage(42);
            }
            break;
            case 13:
                // Resetting the throttle lets the first removal after this event reach the handler
                // at once; the handler uses code 13 to complete a clean.
                lastNotifyTime = 0;
                manager.handler.sendMessage(
                        manager.handler.obtainMessage(msg));
                break;
            case 27:
                manager.handler.sendMessage(
                        manager.handler.obtainMessage(msg));
                break;
            case 100:
                manager.handler.sendMessage(
                        manager.handler.obtainMessage(msg));
                break;
            case 1000000001:
                // Handled on the calling thread without the handler: the builder's update receives
                // the current scanProgress and its result replaces it. A null payload leaves
                // progress unchanged.
                if (object != null) {
                    manager.scanProgress = ((JunkProgressBuilder) object).update(manager.scanProgress);
                }
                break;
            // This case and the seven after it only log in debug builds; nothing reaches the
            // handler or any listener.
            case 62:
                if (DebugUtils.isDebug()) {
                    NLog.i(JunkScanManager.TAG, "MSG_HANDLER_SYS_CLEAN_FINISH");
                }
                break;
            case 64:
                if (DebugUtils.isDebug()) {
                    NLog.i(JunkScanManager.TAG, "MSG_HANDLER_SD_CLEAN_FINISH");
                }
                break;
            case 93:
                if (DebugUtils.isDebug()) {
                    NLog.i(JunkScanManager.TAG, "MSG_HANDLER_SYS_FIXED_CLEAN_FINISH");
                }
                break;
            case 96:
                if (DebugUtils.isDebug()) {
                    NLog.i(JunkScanManager.TAG, "MSG_HANDLER_ROOT_CACHE_CLEAN_FINISH");
                }
                break;
            case 76:
                if (DebugUtils.isDebug()) {
                    NLog.i(JunkScanManager.TAG, "MSG_HANDLER_MEDIA_CLEAN_FINISH");
                }
                break;
            case 68:
                if (DebugUtils.isDebug()) {
                    NLog.i(JunkScanManager.TAG, "MSG_HANDLER_RUB_CLEAN_FINISH");
                }
                break;
            case 72: {
                if (DebugUtils.isDebug()) {
                    NLog.i(JunkScanManager.TAG, "MSG_HANDLER_APK_CLEAN_FINISH");
                }
                break;
            }
            case 124:
                if (DebugUtils.isDebug()) {
                    NLog.i(JunkScanManager.TAG, "MSG_HANDLER_FINISH_COMPRESS_SCRSHOTS");
                }
                break;
            // Codes 12, 26 and 32 each raise the handler's temp-finish count, and the temp file
            // size is reported only once three such messages have arrived.
            case 12:
                if (DebugUtils.isDebug()) {
                    NLog.i(JunkScanManager.TAG, "MSG_HANDLER_FINISH_TMP_FILES_SCAN");
                }
                manager.handler.sendEmptyMessage(msg);
                break;
            case 14:
                manager.handler.sendEmptyMessage(msg);
                break;
            case 29:
                manager.handler.sendEmptyMessage(msg);
                break;
            // Codes 31 and 35 keep their payload. For 35 the handler casts it to Long and adds it
            // to manager.preCheckedSize, the target that PackageSizeTask moves toward.
            case 31:
                manager.handler.sendMessage(manager.handler.obtainMessage(msg, 0, 0, object));
                break;
            case 32:
                manager.handler.sendEmptyMessage(msg);
                break;
            case 35:
                manager.handler.sendMessage(manager.handler.obtainMessage(msg, 0, 0, object));
                break;
            case 26:
                if (DebugUtils.isDebug()) {
                    NLog.i(JunkScanManager.TAG, "MSG_HANDLER_FINISH_ADV_SCAN");
                }
                manager.handler.sendEmptyMessage(msg);
                break;
            default:
                break;
        }
    }
}
