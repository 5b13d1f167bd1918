/*
 * Relays a scan for thumbnail files to its JunkEngineWrapper. While scanning, it forwards item
 * names as code-0 messages, counts found sizes into totalSize and, for checked items, into
 * checkedSize, and posts a progress snapshot after each item. When the scan ends, it stores the
 * list in thumbnailFiles, posts code 32 and adds the list's computed size to junkSize. That is the
 * same counter the ad-folder and temp-folder scans feed.
 */
package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.base.scan.ScanRequestCallback;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

class ThumbnailScanCallback extends ScanRequestCallback {
    final JunkEngineWrapper wrapper;

    ThumbnailScanCallback(JunkEngineWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onScanningItem(String strItemName) {
        super.onScanningItem(strItemName);
        // No debug log here; the name is posted only when a listener is set.
        if (wrapper.listener != null) {

            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(0, 0, 0, strItemName));
        }
    }

    @Override
    public void onFoundItemSize(long nSize, boolean bChecked, int nDataType) {
        super.onFoundItemSize(nSize, bChecked, nDataType);
        if (wrapper.listener != null) {
            // totalSize counts every item, while checkedSize and the code-35 message count only
            // checked ones.
            wrapper.totalSize.addAndGet(nSize);
            if (bChecked) {
                wrapper.checkedSize.addAndGet(nSize);
                wrapper.handler.sendMessage(wrapper.handler.obtainMessage(35, 0, 0, nSize));
            }

            // The snapshot includes this item's additions to totalSize and checkedSize.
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
        // Stored before the listener check, so the list is kept even when nothing is posted.
        wrapper.thumbnailFiles = pBase.getList();
        if(DebugUtils.isDebug()) {
            // The debug log counts list entries, treating a null list as 0.
            NLog.i(JunkEngineWrapper.TAG, "UselessThumbnail %d",
                    wrapper.thumbnailFiles == null ? 0 : wrapper.thumbnailFiles.size());
        }

        if (wrapper.listener != null) {
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(32, 0, 0, null));
            // The size always goes into junkSize when a listener is set; PRINT_RESULT only adds
            // the printout and a code-35 message carrying it.
            final long size = wrapper.calculateSize(wrapper.thumbnailFiles, 1);
            if (PRINT_RESULT) {
                wrapper.printFiles(wrapper.thumbnailFiles);
                wrapper.handler.sendMessage(wrapper.handler.obtainMessage(35, 0, 0, size));
            }
            wrapper.junkSize.addAndGet(size);
        }
    }
}
