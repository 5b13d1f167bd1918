package com.ralrobex.spaceplus.base.db.process.tip;

/**
 * Receives the tip about a running app's process (null when there is none), on the main thread.
 */
public interface ProcessTipCallback {
    void onTipLoaded(String packageName, String tipContent);
}
