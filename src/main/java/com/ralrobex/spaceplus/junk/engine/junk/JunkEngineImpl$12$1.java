package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.base.callback.ScanCallback;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

/**
 * Forwards cache scan events. Type 0 (finished) becomes message 4, and type 1 sends the path in
 * obj as message 120. Other types are ignored.
 */
class JunkEngineImpl$12$1 implements ScanCallback {

    /* synthetic fields */
    final  JunkEngineImpl$12 owner;

    JunkEngineImpl$12$1(final JunkEngineImpl$12 _reference) {
        owner = _reference;
    }

    @Override
    public void onResult(int type,int a, int b, Object obj) {
        switch (type) {
            case 0:
                if (DebugUtils.isDebug()){
                    NLog.i(JunkEngineImpl.TAG," JunkDataManager.CACHEDATASCANTASK_MSG_FINISH ");
                }
                owner.engine.mHandler.sendEmptyMessage(4);
                break;
            case 1:
                if (DebugUtils.isDebug()){
                    NLog.i(JunkEngineImpl.TAG," JunkDataManager.CACHEDATASCANTASK_MSG_PATH ");
                }
                owner.engine.mHandler.sendMessage(owner.engine.mHandler.obtainMessage(120,obj));
                break;
            default:
                break;
        }
    }
}
