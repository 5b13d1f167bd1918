package com.ralrobex.spaceplus.boost.engine.scan;

import com.ralrobex.spaceplus.boost.engine.core.BoostListener;

/**
 * A BoostListener that only hears the end of the scan: errorCode 0 and the BoostResult.
 */
public abstract class BoostCallback implements BoostListener {

    public abstract void onCallback(int errorCode, Object result);

    @Override
    public void onScanStart(int boostType) {
    }

    @Override
    public void onScanUpdate(int boostType, Object obj) {
    }

    @Override
    public void onScanProgress(int boostType, Object obj) {
    }

    @Override
    public void onScanFinish(int boostType, Object result) {
        onCallback(0, result);
    }
}
