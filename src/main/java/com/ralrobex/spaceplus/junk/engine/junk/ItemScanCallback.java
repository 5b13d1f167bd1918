/*
 * Relays the system-cache item scan to its JunkEngineWrapper. Each found size counts toward both
 * the overall totals and the wrapper's sysCacheSize, and checked items also count toward
 * checkedSysCacheSize. JunkItemListener later subtracts the same sys-cache counters as SYSCACHE
 * items are cleared. When the scan ends, the list is stored in itemFiles and code 4 is posted, but
 * the list's size is added to no counter.
 */
package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.base.scan.ScanRequestCallback;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

class ItemScanCallback extends ScanRequestCallback {
    /**
     * Log tag taken from the class's simple name, used only for the debug logs below.
     */
    private final String TAG = ItemScanCallback.class.getSimpleName();

    final JunkEngineWrapper wrapper;

    ItemScanCallback(JunkEngineWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onScanningItem(String strItemName) {
        super.onScanningItem(strItemName);
        if(DebugUtils.isDebug()) {
            NLog.i(TAG, " onScanningItem strItemName %s", strItemName);
        }

        // Forwards the item name as a code-0 message only when a listener is set.
        if (wrapper.listener != null) {
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(0, 0, 0, strItemName));
        }
    }

    @Override
    public void onFoundItemSize(long nSize, boolean bChecked, int nDataType) {
        super.onFoundItemSize(nSize, bChecked, nDataType);
        if(DebugUtils.isDebug()) {
            NLog.i(TAG, " onFoundItemSize nsize %d", nSize);
        }


        if (wrapper.listener != null) {
            // Each size is added to two pairs of counters. For a checked 2048-byte item, totalSize
            // and sysCacheSize both grow by 2048, and so do checkedSize and checkedSysCacheSize;
            // an unchecked item touches only the first pair.
            wrapper.totalSize.addAndGet(nSize);
            wrapper.sysCacheSize.addAndGet(nSize);
            if (bChecked) {
                wrapper.checkedSize.addAndGet(nSize);
                wrapper.checkedSysCacheSize.addAndGet(nSize);
                wrapper.handler.sendMessage(wrapper.handler.obtainMessage(35, 0, 0, nSize));
            }

            // The snapshot reflects this item's additions to all four counters.
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(1000000001, 0, 0,
                    wrapper.getProgressBuilder().get().build(
                            wrapper.sceneType,
                            wrapper.percent.get(),
                            wrapper.totalSize.get(),
                            wrapper.checkedSize.get(),
                            wrapper.foundSize.get(),
                            wrapper.cacheSize.get(),
                            wrapper.obsoleteSize.get(),
                            wrapper.memorySize.get(),
                            wrapper.sysCacheSize.get(),
                            wrapper.checkedSysCacheSize.get(),
                            wrapper.sysCacheTotal.get()
                    )));
        }
    }

    @Override
    public void onScanEnd(JunkRequest junkRequest, ScanResult pBase) {
        // Stored before the listener check, so the wrapper keeps the list even when nothing is
        // posted.
        wrapper.itemFiles = pBase.getList();

        if (wrapper.listener != null) {
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(4, 0, 0, null));
            if (PRINT_RESULT) {
                wrapper.printFiles(wrapper.itemFiles);
                // The size is computed here only when PRINT_RESULT is set, and is then only
                // reported; unlike the ad, temp-folder and thumbnail scans, nothing is added to a
                // counter.
                wrapper.handler.sendMessage(wrapper.handler.obtainMessage(35, 0, 0, wrapper.calculateSize(wrapper.itemFiles, 1)));
            }
        }
    }


}
