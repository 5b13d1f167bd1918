/*
 * Relays a residual-file scan to its JunkEngineWrapper. Unlike its siblings, it posts nothing
 * while items are being scanned. Found sizes are added to totalSize and, for checked items, to
 * checkedSize, and then a progress snapshot is posted. When the scan ends, the list is stored in
 * residualFiles and code 59 is posted, without any size calculation or printout.
 */
package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.base.scan.ScanRequestCallback;

class ResidualScanCallback extends ScanRequestCallback {
    final JunkEngineWrapper wrapper;

    ResidualScanCallback(JunkEngineWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onScanningItem(String strItemName) {
        // Only the base class is called; no code-0 message is posted for residual items.
        super.onScanningItem(strItemName);
    }

    @Override
    public void onFoundItemSize(long nSize, boolean bChecked, int nDataType) {
        super.onFoundItemSize(nSize, bChecked, nDataType);
        if (wrapper.listener != null) {
            // A checked item adds to both counters and sends its size as a code-35 message; an
            // unchecked one adds only to totalSize.
            wrapper.totalSize.addAndGet(nSize);
            if (bChecked) {
                wrapper.checkedSize.addAndGet(nSize);
                wrapper.handler.sendMessage(wrapper.handler.obtainMessage(35, 0, 0, nSize));
            }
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
        // Stored even when no listener is set.
        wrapper.residualFiles = pBase.getList();

        if (wrapper.listener != null) {
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(59, 0, 0, null));
        }
    }
}
