/*
 * Relays a temporary-folder scan to its JunkEngineWrapper. The request's type decides whether the
 * result is stored in tempAdvFiles or tempFiles, so plain and ad temp-folder results stay apart.
 * Found sizes go into totalSize and, for checked items, into checkedSize, with a progress snapshot
 * posted after each. When the scan ends, code 12 is posted and the chosen list's computed size is
 * added to junkSize, which the ad-folder and thumbnail scans also add to.
 */
package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.base.scan.ScanRequestCallback;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

import java.util.List;

class TempFolderScanCallback extends ScanRequestCallback {
    final JunkEngineWrapper wrapper;

    TempFolderScanCallback(JunkEngineWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onScanningItem(String strItemName) {
        super.onScanningItem(strItemName);
        if(DebugUtils.isDebug()) {
            NLog.i(JunkEngineWrapper.TAG, "TempFolderScanningItem");
        }

        // Item names are forwarded as code-0 messages only when a listener is set.
        if (wrapper.listener != null) {
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(0, 0, 0, strItemName));
        }
    }

    @Override
    public void onFoundItemSize(long nSize, boolean bChecked, int nDataType) {
        super.onFoundItemSize(nSize, bChecked, nDataType);
        if(DebugUtils.isDebug()) {
            NLog.i(JunkEngineWrapper.TAG, "TempFolderonFoundItemSize");
        }
        if (wrapper.listener != null) {
            // A checked 512-byte item raises both totalSize and checkedSize by 512 and sends code
            // 35; an unchecked one raises only totalSize.
            wrapper.totalSize.addAndGet(nSize);
            if (bChecked) {
                wrapper.checkedSize.addAndGet(nSize);
                wrapper.handler.sendMessage(wrapper.handler.obtainMessage(35, 0, 0, nSize));
            }
            // Snapshot of every counter after this item's additions.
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
        if(DebugUtils.isDebug()) {
            NLog.i(JunkEngineWrapper.TAG, "TempFolderScanonScanEnd");
        }
        // TEMPFOLDER_ADV results are stored apart from plain temp-folder results, so neither
        // request overwrites the other's list.
        if(junkRequest.getType() == JunkRequest.EM_JUNK_DATA_TYPE.TEMPFOLDER_ADV) {
            wrapper.tempAdvFiles = pBase.getList();
        } else {
            wrapper.tempFiles = pBase.getList();
        }

        if (wrapper.listener != null) {
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(12, 0, 0, null));
            List files;
            // The same type test reads back the list this request just produced.
            if(junkRequest.getType() == JunkRequest.EM_JUNK_DATA_TYPE.TEMPFOLDER_ADV) {
                files = wrapper.tempAdvFiles;
            } else {
                files = wrapper.tempFiles;
            }
            // Added to junkSize whether or not PRINT_RESULT is set; only the printout and the
            // code-35 message depend on the flag.
            final long size = wrapper.calculateSize(files, 1);
            if (PRINT_RESULT) {
                wrapper.printFiles(files);
                wrapper.handler.sendMessage(wrapper.handler.obtainMessage(35, 0, 0, size));
            }
            wrapper.junkSize.addAndGet(size);
        }
    }

}
