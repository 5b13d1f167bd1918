/*
 * Relays a folder scan to its JunkEngineWrapper by posting handler messages whenever a listener is
 * set. Unlike most of the sibling callbacks, it posts a code-35 message for every found item,
 * checked or not. It still adds only checked sizes to checkedSize. When the scan ends, it stores
 * the list in folderFiles and posts code 100, but adds the list's size to no counter.
 */
package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.base.scan.ScanRequestCallback;

class FolderScanCallback extends ScanRequestCallback {
    final JunkEngineWrapper wrapper;

    FolderScanCallback(JunkEngineWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onScanningItem(String strItemName) {
        super.onScanningItem(strItemName);
        if (wrapper.listener != null) {
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(0, 0, 0, strItemName));
        }
    }

    @Override
    public void onFoundItemSize(long nSize, boolean bChecked, int nDataType) {
        super.onFoundItemSize(nSize, bChecked, nDataType);
        if (wrapper.listener != null) {
            // The code-35 message is sent before the checked test, so an unchecked item still
            // produces it; its size is added to totalSize but not to checkedSize.
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(35, 0, 0, nSize));
            wrapper.totalSize.addAndGet(nSize);
            if (bChecked) {
                wrapper.checkedSize.addAndGet(nSize);
            }
            // Built after totalSize and checkedSize are updated, so the snapshot already includes
            // this item.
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
        // Stored even when no listener is set; everything after depends on the listener.
        wrapper.folderFiles = pBase.getList();
        if (wrapper.listener != null) {
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(100, 0, 0, null));
            if (PRINT_RESULT) {
                // With PRINT_RESULT set, only the list is printed; no size is computed or sent for
                // this scan.
                wrapper.printFiles(wrapper.folderFiles);
            }
        }
    }


}
