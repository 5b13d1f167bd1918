package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.base.callback.ScanCallback;

class JunkEngineImpl$12$6 implements ScanCallback {

    /* synthetic fields */
    final  JunkEngineImpl$12 owner;

    JunkEngineImpl$12$6(final JunkEngineImpl$12 _reference) {
        owner = _reference;
    }

    @Override
    public void onResult(int type,int a, int b, Object obj) {
        switch (type) {
            case 0:
                // Type 0 (finished) becomes message 119, and the completion check runs on the
                // handler.
                owner.engine.mHandler.sendEmptyMessage(119);
                break;
            case 1:
                // The path is added to the data manager directly on the caller's thread, under
                // SCRSHOTSCOMPRESS.
                owner.engine.mDataManager.addPath(JunkRequest.EM_JUNK_DATA_TYPE.SCRSHOTSCOMPRESS,(String) obj);
                break;
            default:
                break;
        }
    }
}
