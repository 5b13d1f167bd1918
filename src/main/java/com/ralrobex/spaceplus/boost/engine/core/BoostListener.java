package com.ralrobex.spaceplus.boost.engine.core;

/**
 * Hears a boost scan; the calls come on the engine's own thread. onScanFinish gets a BoostResult.
 */
public interface BoostListener {
    void onScanStart(int boostType);

    void onScanUpdate(int boostType, Object obj);

    void onScanProgress(int boostType, Object obj);

    void onScanFinish(int boostType, Object result);
}
