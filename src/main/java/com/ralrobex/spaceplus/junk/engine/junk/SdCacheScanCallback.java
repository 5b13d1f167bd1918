/*
 * Relays an SD-card cache scan to its JunkEngineWrapper. The same class handles both plain and ad
 * cache requests, and the request's type decides whether the result goes into sdCacheAdvFiles or
 * sdCacheFiles. Found items follow the same data-type rules as RubbishScanCallback. When the scan
 * ends, the chosen list's computed size is added to sdCacheSize.
 */
package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.base.scan.ScanRequestCallback;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

import java.util.List;

class SdCacheScanCallback extends ScanRequestCallback {
    final JunkEngineWrapper wrapper;

    SdCacheScanCallback(JunkEngineWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onScanningItem(String strItemName) {
        super.onScanningItem(strItemName);
        if(DebugUtils.isDebug()) {
            NLog.i(JunkEngineWrapper.TAG, "SdCacheonScanningItem" + strItemName);
        }
        // The current item's name goes out as a code-0 message only when a listener is set.
        if (wrapper.listener != null) {
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(0, 0, 0, strItemName));
        }
    }

    @Override
    public void onFoundItemSize(long nSize, boolean bChecked, int nDataType) {
        super.onFoundItemSize(nSize, bChecked, nDataType);
        if(DebugUtils.isDebug()) {
            NLog.i(JunkEngineWrapper.TAG, "SdCacheScanonFoundItemSize" + nSize);
        }
        if (wrapper.listener != null) {
            // Every item raises totalSize.
            wrapper.totalSize.addAndGet(nSize);
            // A checked type-1 item adds to checkedSize and sends code 35. A type-2 item sends
            // code 35 even when unchecked, but leaves checkedSize unchanged. For example, an
            // unchecked 1024-byte type-2 item raises totalSize by 1024 and still produces the
            // message.
            if (bChecked && nDataType == 1) {
                wrapper.checkedSize.addAndGet(nSize);
                wrapper.handler.sendMessage(wrapper.handler.obtainMessage(35, 0, 0, nSize));
            } else if(nDataType == 2) {
                wrapper.handler.sendMessage(wrapper.handler.obtainMessage(35, 0, 0, nSize));
            }
            // Posted after the counters change, so the snapshot includes this item.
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

        // SDCACHE_ADV results go to their own field, so the two request types keep separate lists
        // on the wrapper.
        if(junkRequest.getType() == JunkRequest.EM_JUNK_DATA_TYPE.SDCACHE_ADV) {
            wrapper.sdCacheAdvFiles = pBase.getList();
        } else {
            wrapper.sdCacheFiles = pBase.getList();
        }

        if (wrapper.listener != null) {
            wrapper.handler.sendMessage(wrapper.handler.obtainMessage(5, 0, 0, null));
            List files;
            // Repeats the type test to read back the list just stored.
            if(junkRequest.getType() == JunkRequest.EM_JUNK_DATA_TYPE.SDCACHE_ADV) {
                files = wrapper.sdCacheAdvFiles;
            } else {
                files = wrapper.sdCacheFiles;
            }
            // Added to sdCacheSize regardless of PRINT_RESULT; the printout and the code-35
            // message with this size need the flag.
            final long size = wrapper.calculateSize(files, 1);
            if (PRINT_RESULT) {
                wrapper.printFiles(files);
                wrapper.handler.sendMessage(wrapper.handler.obtainMessage(35, 0, 0, size));
            }
            wrapper.sdCacheSize.addAndGet(size);
        }
        // This debug log runs whether or not a listener is set.
        if (DebugUtils.isDebug()) {
            NLog.d(JunkEngineWrapper.TAG, "junk--engine--wrapper--result:" + ((pBase != null) ? pBase.toString() : ""));
        }
    }

}
