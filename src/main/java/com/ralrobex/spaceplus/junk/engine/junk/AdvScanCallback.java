/*
 * Relays an ad-folder scan to its JunkEngineWrapper. Each callback first checks whether the
 * wrapper has a listener. If it does, the callback posts messages to the wrapper's handler rather
 * than calling the listener, so reporting happens on the handler's thread. Found sizes go into the
 * wrapper's shared atomic counters, and a new progress snapshot is built after each one. When the
 * scan ends, the result list is stored and its computed size is added to junkSize, a counter that
 * TempFolderScanCallback and ThumbnailScanCallback also add to.
 */
package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.base.scan.ScanRequestCallback;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

class AdvScanCallback extends ScanRequestCallback {
    /**
     * The owning wrapper; every method here reads or writes its listener, handler, counters or
     * result fields.
     */
    final JunkEngineWrapper wrapper;

    AdvScanCallback(JunkEngineWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onScanningItem(String strItemName) {
        super.onScanningItem(strItemName);
        if(DebugUtils.isDebug()) {
            NLog.d("AdvScanRequestCallback", "JunkEngineWrapper 正在扫描广告 strItemName = " + strItemName);
        }
        // With no listener set, the item name is only logged and nothing is posted; otherwise it
        // travels as the object of a code-0 message.
        if (wrapper.listener != null) {
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(0, 0, 0, strItemName));
        }
    }

    @Override
    public void onFoundItemSize(long nSize, boolean bChecked, int nDataType) {
        if(DebugUtils.isDebug()) {
            NLog.d("AdvScanRequestCallback", "JunkEngineWrapper AdvScanRequestCallback onFoundItemSize nSize = " + nSize + ",bChecked = " + bChecked);
        }
        super.onFoundItemSize(nSize, bChecked, nDataType);
        if (wrapper.listener != null) {
            // totalSize grows for every found item, but checkedSize and the code-35 message only
            // for checked ones; an unchecked 4096-byte item raises totalSize by 4096 and leaves
            // checkedSize as it was.
            wrapper.totalSize.addAndGet(nSize);
            if (bChecked) {
                wrapper.checkedSize.addAndGet(nSize);
                wrapper.handler.sendMessage(wrapper.handler.obtainMessage(35, 0, 0, nSize));
            }
            // The snapshot carries all counters after this item's additions, including percent and
            // foundSize, which only the clearing side (JunkItemListener) changes.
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
        // The list is stored before the listener check, so the wrapper keeps the result even when
        // nothing is posted.
        wrapper.advFolderFiles = pBase.getList();
        if(DebugUtils.isDebug()) {
            NLog.e("AdvScanRequestCallback", "JunkEngineWrapper 广告扫描完成  mRubbishFileListForAdvFolders = " + wrapper.advFolderFiles);
        }
        if (wrapper.listener != null) {
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(26, 0, 0, null));
            // The size is added to junkSize whether or not PRINT_RESULT is set; only the printout
            // and the code-35 message with that size depend on the flag.
            long addSize = wrapper.calculateSize(wrapper.advFolderFiles, 1);
            if (PRINT_RESULT) {
                wrapper.printFiles(wrapper.advFolderFiles);
                wrapper.handler.sendMessage(wrapper.handler.obtainMessage(35, 0, 0, addSize));
            }
            wrapper.junkSize.addAndGet(addSize);
        }
    }
}
