/*
 * Feeds the APK scan's events into the shared JunkEngineWrapper: each found size is added to its
 * atomic counters, and each event becomes a message posted through its handler for the listener.
 * While the wrapper has no listener, nothing is counted or sent, but the final list is still
 * stored.
 */
package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.base.scan.ScanRequestCallback;

/**
 * Relays the APK scan into the wrapper's counters and handler; checked (obsolete) APK sizes also
 * go into obsoleteSize. Its end is message 25.
 */
class ApkScanCallback extends ScanRequestCallback {
    final JunkEngineWrapper wrapper;

    ApkScanCallback(JunkEngineWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onScanningItem(String strItemName) {
        super.onScanningItem(strItemName);
        if (wrapper.listener != null) {
            // Message 0 carries the name of the item being scanned.
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(0, 0, 0, strItemName));
        }
    }

    @Override
    public void onFoundItemSize(long nSize, boolean bChecked, int nDataType) {
        super.onFoundItemSize(nSize, bChecked, nDataType);
        if (wrapper.listener != null) {
            wrapper.totalSize.addAndGet(nSize);
            if (bChecked) {
                wrapper.checkedSize.addAndGet(nSize);
                wrapper.obsoleteSize.addAndGet(nSize);
                // Message 35 carries only this checked size; the full progress follows in the next
                // message.
                wrapper.handler.sendMessage(wrapper.handler.obtainMessage(35, 0, 0, nSize));
            }
            // Every found size, checked or not, sends message 1000000001 with a snapshot of all
            // the counters, each read on its own.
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
                            wrapper.sysCacheTotal.get())));
        }
    }

    @Override
    public void onScanEnd(JunkRequest junkRequest, ScanResult pBase) {
        // Stored before the listener check, so apkFiles is set at every scan end.
        wrapper.apkFiles = pBase.getList();
        if (wrapper.listener != null) {
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(25, 0, 0, null));
            if (PRINT_RESULT) {
                wrapper.printFiles(wrapper.apkFiles);
            }
        }
    }
}
