package com.ralrobex.spaceplus.boost.engine.scan;

/**
 * A BoostListener that only hears the end of the scan: errorCode 0 and the BoostResult.
 */
public abstract class BoostCallback extends BoostEngineCallback {

    public abstract void onCallback(int errorCode, Object result);

    @Override
    public void onResult(int priority, Object object) {
        onCallback(0, object);
    }
}
