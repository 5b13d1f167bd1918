/*
 * Relays the scan of fixed system junk to its JunkEngineWrapper. While scanning, it forwards item
 * names as code-0 messages and counts found sizes into totalSize and, for checked items, into
 * checkedSize, posting a progress snapshot each time. When the scan ends, it stores the list in
 * sysFixedFiles and posts code 21. The list's size is only computed for the PRINT_RESULT report
 * and is added to no counter.
 */
package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.base.scan.ScanRequestCallback;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

class SysFixedScanCallback extends ScanRequestCallback {
    /**
     * Log tag from the class's simple name, used only by the debug logs.
     */
    private final String TAG = SysFixedScanCallback.class.getSimpleName();

    final JunkEngineWrapper wrapper;

    SysFixedScanCallback(JunkEngineWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onScanEnd(JunkRequest junkRequest, ScanResult pBase) {
        // This is a count of list entries, not bytes; a null list leaves it at 0 so the debug log
        // can still print.
        int size = 0;
        wrapper.sysFixedFiles = pBase.getList();
        if(wrapper.sysFixedFiles != null) {
            size = wrapper.sysFixedFiles.size();
        }

        if(DebugUtils.isDebug()) {
            NLog.i(TAG, " onScanEnd mSysFixedFileList %s  size %d", String.valueOf(wrapper.sysFixedFiles), size);
        }

        // Everything past storing the list and logging requires a listener.
        if (wrapper.listener != null) {

            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(21, 0, 0, null));
            if (PRINT_RESULT) {
                wrapper.printFiles(wrapper.sysFixedFiles);
                // Computed only for this report; no wrapper counter receives it.
                wrapper.handler.sendMessage(wrapper.handler.obtainMessage(35, 0, 0, wrapper.calculateSize(wrapper.sysFixedFiles, 1)));
            }
        }
    }

    @Override
    public void onScanningItem(String strItemName) {
        super.onScanningItem(strItemName);
        if(DebugUtils.isDebug()) {
            NLog.i(TAG, "SysFixed strItemName %s", strItemName);
        }

        if (wrapper.listener != null) {
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(0, 0, 0, strItemName));
        }
    }

    @Override
    public void onFoundItemSize(long nSize, boolean bChecked, int nDataType) {
        super.onFoundItemSize(nSize, bChecked, nDataType);
        if (DebugUtils.isDebug()) {
            NLog.i(TAG, "SysFixed onFoundItemSize %d", nSize);
        }

        if (wrapper.listener != null) {
            wrapper.totalSize.addAndGet(nSize);
            // Checked items add to checkedSize and send their size as code 35; unchecked items
            // only raise totalSize.
            if (bChecked) {
                wrapper.checkedSize.addAndGet(nSize);
                wrapper.handler.sendMessage(wrapper.handler.obtainMessage(35, 0, 0, nSize));
            }

            // The snapshot is built after this item's additions.
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(1000000001, 0, 0,
                    wrapper.getProgressBuilder().get().build(wrapper.sceneType,
                            wrapper.percent.get(),
                            wrapper.totalSize.get(),
                            wrapper.checkedSize.get(),
                            wrapper.foundSize.get(),
                            wrapper.cacheSize.get(),
                            wrapper.obsoleteSize.get(),
                            wrapper.memorySize.get(),
                            wrapper.sysCacheSize.get(),
                            wrapper.checkedSysCacheSize.get(),
                            wrapper.sysCacheTotal.get())));
        }
    }

}
