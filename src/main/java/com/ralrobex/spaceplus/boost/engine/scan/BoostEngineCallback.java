package com.ralrobex.spaceplus.boost.engine.scan;

import com.ralrobex.spaceplus.boost.engine.core.BoostListener;

/**
 * A BoostListener that only hears the end of the scan, with the request type and the BoostResult.
 */
public abstract class BoostEngineCallback implements BoostListener {

    public abstract void onResult(int priority, Object object);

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
        onResult(boostType, result);
    }
}
