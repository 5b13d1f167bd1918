package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.base.callback.ScanCallback;

/**
 * Only type 0 (finished) is forwarded, as message 21. Every other type is ignored.
 */
class JunkEngineImpl$12$2 implements ScanCallback {

    /* synthetic fields */
    final  JunkEngineImpl$12 owner;

    JunkEngineImpl$12$2(final JunkEngineImpl$12 _reference) {
        owner = _reference;
    }

    @Override
    public void onResult(int type,int a, int b, Object obj) {
        switch (type) {
            case 0:
                owner.engine.mHandler.sendEmptyMessage(21);
                break;
            default:
                break;
        }
    }
}
