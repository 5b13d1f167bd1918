/*
 * Handles, on its Handler's thread, the codes posted by MessageDispatcher and PackageSizeTask. It
 * turns finished scan stages into per-type sizes, records them through updateTypeSize,
 * reportTypeSize and typeSizeMap, and notifies every registered listener. Progress and
 * current-item messages reach listeners only while the scan is neither paused nor cleaning. Code
 * 42 ends the scan, code 13 completes a clean, and code 16 marks a removed item and normalizes the
 * manager's removed and cleaned totals. Counters on the manager hold back stages that need several
 * messages, while processSeen and cacheSeen are the only state kept here.
 */
package com.ralrobex.spaceplus.junk.cleanmgr;

import android.os.Handler;
import android.os.Message;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;
import com.ralrobex.spaceplus.junk.JunkStringIds;
import com.ralrobex.spaceplus.junk.engine.bean.APKModel;
import com.ralrobex.spaceplus.junk.engine.bean.FileItem;
import com.ralrobex.spaceplus.junk.engine.bean.ItemModel;
import com.ralrobex.spaceplus.junk.engine.bean.JunkBean;
import com.ralrobex.spaceplus.junk.engine.junk.ListenerEntry;
import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;
import com.ralrobex.spaceplus.util.CloudControlManager;
import com.ralrobex.spaceplus.util.PermissionChecker;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.RootChecker;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralsadex.framework.log.NLog;

import java.util.concurrent.CopyOnWriteArrayList;

class ScanMessageHandler extends Handler {
    /**
     * Shared with MessageDispatcher and PackageSizeTask; all sizes, flags, counters and listeners
     * used below live on it.
     */
    final JunkScanManager manager;

    ScanMessageHandler(JunkScanManager scanManager) {
        manager = scanManager;
    }

    /**
     * Set by the first removed ProcessModel outside background cleaning and never cleared here.
     */
    private boolean processSeen = false;
    /**
     * Set by the first removed system-cache JunkBean outside background cleaning and never cleared
     * here.
     */
    private boolean cacheSeen = false;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 26:
            case 12:
            case 32: {
                // Codes 26, 12 and 32 each mark one temp-file stage as done. At the third, the
                // size from getTempFileSize is recorded as type 2 under key "4". The count is not
                // reset here, so a fourth such message reports again.
                manager.tempFinishCount++;
                if (manager.tempFinishCount >= 3) {
                    long size = manager.junkEngine.getTempFileSize();
                    manager.updateTypeSize(2, size);
                    manager.reportTypeSize(size, "4");
                    manager.typeSizeMap.put("4", size);
                    if (manager.listenerEntries.size() > 0) {
                        // Listeners are copied into a snapshot first, so that adding or removing
                        // one during a callback does not change this loop; every branch below uses
                        // the same pattern.
                        CopyOnWriteArrayList<ListenerEntry> listenerEntryList = new CopyOnWriteArrayList<>(
                                manager.listenerEntries);
                        for (ListenerEntry entry : listenerEntryList) {
                            if (entry != null && entry.listener != null) {
                                if (entry.listener != null) {
                                    entry.listener.onTypeScanned(2, size);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 42: {
                // Recorded even while paused, so the end state is kept although endScan is not
                // called.
                manager.scanState = 42;
                if (DebugUtils.isDebug()) {
                    NLog.d(JunkScanManager.TAG, "CommandInterface::::Scan End");
                }
                if (!manager.isScanPaused) {
                    if (DebugUtils.isDebug()) {
                        NLog.i(JunkScanManager.TAG, " MSG_HANDLER_SCAN_END 先获取数据 endScan()");
                    }
                    // Skipped while paused; endScan(false) runs before the permission check below.
                    manager.endScan(false);
                    if (PermissionChecker.isPermissionOpen()) {
                        if (DebugUtils.isDebug()) {
                            NLog.d(JunkScanManager.TAG, "permission open");
                        }
                        // The flag moves only from 0 to 1; any other value is left as it is.
                        if (CloudControlManager.getInstance().getFlag() == 0) {
                            CloudControlManager.getInstance().setFlag(1);
                        }
                    }
                }
                break;
            }
            case 0: {

                // Item names published by PackageSizeTask reach onScanItem only while the scan
                // runs and no clean is in progress.
                if (!manager.isScanPaused && !manager.isCleaning) {
                    CopyOnWriteArrayList<ListenerEntry> listenerEntryList = new CopyOnWriteArrayList<>(
                            manager.listenerEntries);
                    if (listenerEntryList.size() > 0) {
                        for (ListenerEntry entry : listenerEntryList) {
                            if (entry != null && entry.listener != null) {
                                if (entry.listener != null) {
                                    entry.listener.onScanItem((String) msg.obj);
                                }
                            }
                        }
                    }
                }

            }
            break;

            case 10: {
                if (DebugUtils.isDebug()) {
                    NLog.i(JunkScanManager.TAG, "$$$$$$$$$$$$$$is PauseScan &&&&&&&&&="
                            + manager.isScanPaused + ", is Cleaning = " + manager.isCleaning);
                }
                if (!manager.isScanPaused && !manager.isCleaning) {
                    // arg1 is the increment and arg2 the total, and the count is capped at the
                    // total. For example, with count 180, arg1 40 and arg2 200, the sum 220 is
                    // capped to 200, giving percent 100.
                    manager.scanProgressCount += msg.arg1;
                    if (manager.scanProgressCount > msg.arg2) {
                        manager.scanProgressCount = msg.arg2;
                    }
                    int percent = (int) (manager.scanProgressCount * 100.0F / msg.arg2);

                    if (DebugUtils.isDebug()) {
                        NLog.i(JunkScanManager.TAG, "current scan mode is "
                                + manager.scanMode + ", callback scan percent "
                                + percent);
                    }
                    // scanPercent only grows, so listeners never see progress move back even when
                    // a later ratio is lower.
                    if (percent > manager.scanPercent) {
                        manager.scanPercent = percent;
                    }
                    if (manager.listenerEntries.size() > 0) {
                        CopyOnWriteArrayList<ListenerEntry> listenerEntryList = new CopyOnWriteArrayList<>(
                                manager.listenerEntries);
                        for (ListenerEntry entry : listenerEntryList) {
                            if (entry != null && entry.listener != null) {
                                if (entry.listener != null) {
                                    entry.listener.onScanProgress(manager.scanPercent);
                                }
                            }
                        }
                    }
                }
            }
            break;

            case 35: {
                // Adds to the target that PackageSizeTask moves toward; the payload must be a
                // Long.
                manager.preCheckedSize += (Long) msg.obj;
                if (DebugUtils.isDebug()) {
                    NLog.i(JunkScanManager.TAG, "#########  mPreCheckedSize = " + manager.preCheckedSize + ", msg.obg = " + msg.obj);
                }
            }
            break;

            case 3: {
                if (manager.listenerEntries.size() > 0) {
                    CopyOnWriteArrayList<ListenerEntry> listenerEntryList = new CopyOnWriteArrayList<>(
                            manager.listenerEntries);
                    for (ListenerEntry entry : listenerEntryList) {
                        if (entry != null && entry.listener != null) {
                            // The type 5 size is taken from scanProgress.junkSize, which is built
                            // from the progress builders that MessageDispatcher folds in.
                            entry.listener.onTypeScanned(5, manager.scanProgress.junkSize);
                        }
                    }
                }
                manager.updateTypeSize(5, manager.scanProgress.junkSize);
                // Replaces the precheck target with the checked size, so PackageSizeTask then
                // moves toward this value, downward if it was higher.
                manager.preCheckedSize = manager.scanProgress.checkedSize;
                // A zero size is kept out of typeSizeMap and the report. Otherwise the report gets
                // ",7-" followed by the formatted size.
                if (manager.scanProgress.junkSize > 0L) {
                    manager.typeSizeMap.put("7", manager.scanProgress.junkSize);
                    manager.reportBuilder.append(",").append("7").append("-")
                            .append(SizeFormatter.format(manager.scanProgress.junkSize));
                }
            }
            break;

            case 25: {
                // The size from getAdvSize is recorded as type 3 under key "5" and sent to
                // listeners on every message with this code.
                long size = manager.junkEngine.getAdvSize();
                manager.updateTypeSize(3, size);
                manager.reportTypeSize(size, "5");
                manager.typeSizeMap.put("5", size);
                if (manager.listenerEntries.size() > 0) {
                    CopyOnWriteArrayList<ListenerEntry> listenerEntryList = new CopyOnWriteArrayList<>(
                            manager.listenerEntries);
                    for (ListenerEntry entry : listenerEntryList) {
                        if (entry != null && entry.listener != null) {
                            if (entry.listener != null) {
                                entry.listener.onTypeScanned(3, size);
                            }
                        }
                    }
                }
                break;
            }
            case 4:
            case 21: {
                long cacheSize = manager.junkEngine.getRootCacheSize();
                // On rooted devices, two messages of code 4 or 21 must arrive before type 4 is
                // reported, and the counter then returns to 0 for the next pair. Otherwise each
                // message reports at once. Both paths record the size as type 4 under key "1".
                if (RootChecker.isRooted()) {
                    manager.rootCacheFinishCount++;
                    if (manager.rootCacheFinishCount >= 2) {
                        manager.rootCacheFinishCount = 0;
                        if (manager.listenerEntries.size() > 0) {
                            CopyOnWriteArrayList<ListenerEntry> listenerEntryList = new CopyOnWriteArrayList<>(
                                    manager.listenerEntries);
                            for (ListenerEntry entry : listenerEntryList) {
                                if (entry != null && entry.listener != null) {
                                    if (entry.listener != null) {
                                        entry.listener.onTypeScanned(4,
                                                cacheSize);
                                    }
                                }
                            }
                        }
                        manager.updateTypeSize(4, cacheSize);
                        manager.reportTypeSize(cacheSize, "1");
                        manager.typeSizeMap.put("1", cacheSize);
                    }
                } else {
                    if (manager.listenerEntries.size() > 0) {
                        CopyOnWriteArrayList<ListenerEntry> listenerEntryList = new CopyOnWriteArrayList<>(
                                manager.listenerEntries);
                        for (ListenerEntry entry : listenerEntryList) {
                            if (entry != null && entry.listener != null) {
                                if (entry.listener != null) {
                                    entry.listener.onTypeScanned(4,
                                            cacheSize);
                                }
                            }
                        }
                    }
                    manager.updateTypeSize(4, cacheSize);
                    manager.reportTypeSize(cacheSize, "1");
                    manager.typeSizeMap.put("1", cacheSize);
                }
            }
            break;
            case 5: {
                long cacheSize = manager.junkEngine.getCacheSize();
                // Bit 1 of scanTypeFlags reports getCacheSize as type 0 and records it under key
                // "2". Bit 2 reports getMixCacheSize as type 0 without a report or map entry. With
                // both bits set, listeners get two type 0 calls, and updateTypeSize is called
                // twice with the mix size last.
                if ((manager.scanTypeFlags & 1) != 0) {
                    if (manager.listenerEntries.size() > 0) {
                        CopyOnWriteArrayList<ListenerEntry> listenerEntryList = new CopyOnWriteArrayList<>(
                                manager.listenerEntries);
                        for (ListenerEntry entry : listenerEntryList) {
                            if (entry != null && entry.listener != null) {
                                if (entry.listener != null) {
                                    entry.listener.onTypeScanned(0, cacheSize);
                                }
                            }
                        }
                    }
                    manager.updateTypeSize(0, cacheSize);
                    manager.reportTypeSize(cacheSize, "2");
                    manager.typeSizeMap.put("2", cacheSize);
                }
                if ((manager.scanTypeFlags & 2) != 0) {
                    if (manager.listenerEntries.size() > 0) {
                        CopyOnWriteArrayList<ListenerEntry> listenerEntryList = new CopyOnWriteArrayList<>(
                                manager.listenerEntries);
                        for (ListenerEntry entry : listenerEntryList) {
                            if (entry != null && entry.listener != null) {
                                if (entry.listener != null) {
                                    entry.listener.onTypeScanned(0, manager.junkEngine.getMixCacheSize());
                                }
                            }
                        }
                    }
                    manager.updateTypeSize(0, manager.junkEngine.getMixCacheSize());
                }
            }
            break;
            case 27: {
                // Follows the same two-bit scheme as code 5 for type 1: bit 1 uses getSystemSize,
                // recorded under key "3", and bit 2 uses getMixSystemSize with no report or map
                // entry.
                if ((manager.scanTypeFlags & 1) != 0) {
                    long sysDelSize = manager.junkEngine.getSystemSize();

                    if (manager.listenerEntries.size() > 0) {
                        CopyOnWriteArrayList<ListenerEntry> listenerEntryList = new CopyOnWriteArrayList<>(
                                manager.listenerEntries);
                        for (ListenerEntry entry : listenerEntryList) {
                            if (entry != null && entry.listener != null) {
                                if (entry.listener != null) {
                                    entry.listener.onTypeScanned(1, sysDelSize);
                                }
                            }
                        }
                    }
                    manager.updateTypeSize(1, sysDelSize);
                    manager.reportTypeSize(sysDelSize, "3");
                    manager.typeSizeMap.put("3", sysDelSize);
                }
                if ((manager.scanTypeFlags & 2) != 0) {
                    if (manager.listenerEntries.size() > 0) {
                        CopyOnWriteArrayList<ListenerEntry> listenerEntryList = new CopyOnWriteArrayList<>(
                                manager.listenerEntries);
                        for (ListenerEntry entry : listenerEntryList) {
                            if (entry != null && entry.listener != null) {
                                if (entry.listener != null) {
                                    entry.listener.onTypeScanned(1, manager.junkEngine.getMixSystemSize());
                                }
                            }
                        }
                    }
                    manager.updateTypeSize(1, manager.junkEngine.getMixSystemSize());
                }
            }
            break;
            case 100: {
                // Type 7 is recorded and sent to listeners, but it gets no report and no
                // typeSizeMap entry.
                long size = manager.junkEngine.getPrivacySize();
                manager.updateTypeSize(7, size);
                if (manager.listenerEntries.size() > 0) {
                    CopyOnWriteArrayList<ListenerEntry> listenerEntryList = new CopyOnWriteArrayList<>(
                            manager.listenerEntries);
                    for (ListenerEntry entry : listenerEntryList) {
                        if (entry != null && entry.listener != null) {
                            if (entry.listener != null) {
                                entry.listener.onTypeScanned(7, size);
                            }
                        }
                    }
                }
            }
            break;
            case 13: {
                // Only a clean in progress completes. isCleaning is cleared before finishClean and
                // the callbacks, so a repeated code 13 does nothing.
                if (manager.isCleaning) {
                    manager.isCleaning = false;
                    manager.finishClean();
                    if (manager.listenerEntries.size() > 0) {
                        CopyOnWriteArrayList<ListenerEntry> entryeList = new CopyOnWriteArrayList<>(
                                manager.listenerEntries);
                        for (ListenerEntry entry : entryeList) {
                            if (entry != null && entry.listener != null) {
                                // The score string is rebuilt for each listener. When it is longer
                                // than one character its first character is dropped, so a
                                // two-character string keeps only its last character.
                                String speedUpScore = manager.junkEngine.getSpeedUpScore().toString();
                                if (speedUpScore.length() > 1) {
                                    speedUpScore = speedUpScore.substring(1);

                                }
                                entry.listener.onCleanFinished(manager.cleanedSize, speedUpScore);
                            }
                        }
                    }
                }
            }
            break;
            case 16: {
                if (DebugUtils.isDebug()) {
                    NLog.d(JunkScanManager.TAG, "msg handler remove data item");
                }

                // APKModel, ItemModel and ProcessModel payloads get markRemoved, while a JunkBean
                // only updates cacheSeen. MessageDispatcher has already added the item's size to
                // both totals.
                if (msg.obj instanceof JunkBean) {
                    JunkBean item = (JunkBean) msg.obj;

                    // cacheSeen stays false throughout background cleaning, and only the first
                    // system-cache bean outside it sets the flag.
                    if (cacheSeen == false && item.getType() == JunkRequest.EM_JUNK_DATA_TYPE.SYSCACHE) {
                        if (manager.isBackgroundClean == false) {
                            cacheSeen = true;
                        }
                        ResourceUtils.getString(JunkStringIds.junk_tag_system_cache);
                    } else if (item.getType() == JunkRequest.EM_JUNK_DATA_TYPE.SYSFIXEDCACHE) {
                        ResourceUtils.getString(JunkStringIds.junk_tag_system_fixed_cache);
                    }
                } else if (msg.obj instanceof APKModel) {
                    APKModel item = (APKModel) msg.obj;
                    item.markRemoved();

                } else if (msg.obj instanceof ItemModel) {
                    ItemModel item = (ItemModel) msg.obj;
                    item.markRemoved();

                } else if (msg.obj instanceof ProcessModel) {
                    ProcessModel item = (ProcessModel) msg.obj;
                    item.markRemoved();
                    if (processSeen == false) {
                        if (manager.isBackgroundClean == false) {
                            processSeen = true;
                        }
                    }

                } else if (msg.obj instanceof FileItem) {
                    try {
                        FileItem scannedFile = (FileItem) msg.obj;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Runs for every payload, unknown ones included, after MessageDispatcher has
                // already added the item's size to both totals.
                manager.removedSize = JunkScanManager.normalizeSize(manager.removedSize);
                manager.cleanedSize = JunkScanManager.normalizeSize(manager.cleanedSize);
                break;
            }

            default:
                break;
        }
    }
}
