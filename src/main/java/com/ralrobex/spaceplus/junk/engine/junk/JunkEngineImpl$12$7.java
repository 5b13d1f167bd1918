package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.base.callback.ScanCallback;

class JunkEngineImpl$12$7 implements ScanCallback {

    /* synthetic fields */
    final  JunkEngineImpl$12 owner;

    JunkEngineImpl$12$7(final JunkEngineImpl$12 _reference) {
        owner = _reference;
    }

    @Override
    public void onResult(int type,int a, int b, Object obj) {
        switch (type) {
            case 0:
                // Type 0 (finished) becomes message 25, and the completion check runs on the
                // handler.
                owner.engine.mHandler.sendEmptyMessage(25);
                break;
            case 1:
                // The path is added to the data manager directly on the caller's thread, under
                // APKFILE.
                owner.engine.mDataManager.addPath(JunkRequest.EM_JUNK_DATA_TYPE.APKFILE,(String) obj);
                break;
            default:
                break;
        }
    }
}
