/*
 * Relays an app-leftover scan to its JunkEngineWrapper. The same class serves two request types:
 * the request's type decides whether the result list goes into leftoverAdvFiles or leftoverFiles.
 * Found items are counted according to nDataType as well as the checked flag. When the scan ends,
 * the list's computed size is added to rubbishSize, a counter separate from the junkSize used by
 * the ad, temp-folder and thumbnail scans.
 */
package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.base.scan.ScanRequestCallback;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

import java.util.List;

class RubbishScanCallback extends ScanRequestCallback {
    final JunkEngineWrapper wrapper;

    RubbishScanCallback(JunkEngineWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onScanningItem(String strItemName) {
        super.onScanningItem(strItemName);
        if(DebugUtils.isDebug()) {
            NLog.i(JunkEngineWrapper.TAG, "RubbishonScanningItem");
        }

        if (wrapper.listener != null) {
            // The scanned item's name goes out as a code-0 message only when a listener is set.
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(0, 0, 0, strItemName));
        }
    }

    @Override
    public void onFoundItemSize(long nSize, boolean bChecked, int nDataType) {
        super.onFoundItemSize(nSize, bChecked, nDataType);
        if(DebugUtils.isDebug()) {
            NLog.e(JunkEngineWrapper.TAG, "JunkEngineWrapper RubbishonFoundItemSize");
        }

        if (wrapper.listener != null) {
            // totalSize grows for every item, whatever its data type.
            wrapper.totalSize.addAndGet(nSize);
            // The data type picks the path. A checked item of type 1 adds to checkedSize and sends
            // code 35. A type-2 item sends code 35 whether checked or not, but never adds to
            // checkedSize. Any other type, or an unchecked type-1 item, only raises totalSize.
            if (bChecked && nDataType == 1) {
                wrapper.checkedSize.addAndGet(nSize);
                wrapper.handler.sendMessage(wrapper.handler.obtainMessage(35, 0, 0, nSize));
            } else if(nDataType == 2) {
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
                            wrapper.sysCacheTotal.get()
                    )));

        }
    }

    @Override
    public void onScanEnd(JunkRequest junkRequest, ScanResult pBase) {

        if(DebugUtils.isDebug()) {
            NLog.e(JunkEngineWrapper.TAG, "Rubbish任务扫描完成: ---->");
        }
        // The request type selects which wrapper field receives the list, so an ad-leftover scan
        // never overwrites leftoverFiles, and the reverse.
        if(junkRequest.getType() == JunkRequest.EM_JUNK_DATA_TYPE.APPLEFTOVER_ADV) {
            wrapper.leftoverAdvFiles = pBase.getList();
        } else {
            wrapper.leftoverFiles = pBase.getList();
            if(DebugUtils.isDebug()) {
                NLog.e(JunkEngineWrapper.TAG, "Rubbish任务扫描完成: ---->残留数据为: " + wrapper.leftoverFiles);
            }
        }

        if (wrapper.listener != null) {
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(27, 0, 0, null));

            // The same type test picks back the list just stored, so the size below matches the
            // list this request produced.
            List files = null;
            if(junkRequest.getType() == JunkRequest.EM_JUNK_DATA_TYPE.APPLEFTOVER_ADV) {
                files = wrapper.leftoverAdvFiles;
            } else {
                files = wrapper.leftoverFiles;
            }

            // The size is computed whether or not PRINT_RESULT is set and always feeds
            // rubbishSize; only the printout and the code-35 message depend on the flag.
            final long size = wrapper.calculateSize(files, 1);

            if (PRINT_RESULT) {
                wrapper.printFiles(files);
                wrapper.handler.sendMessage(wrapper.handler.obtainMessage(35, 0, 0, size));
            }
            wrapper.rubbishSize.addAndGet(size);
        }
    }


}
