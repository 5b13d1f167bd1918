package com.ralrobex.spaceplus.junk.engine.junk;

/**
 * What the engine tells its owner: a scan or clean ended (onFinish, called while the engine still
 * has the status of the work that ended), a scan stage ended (done of total) and the system cache
 * scan's percent.
 */
interface JunkEngineCallback {
    void onFinish();

    void onStageFinished(int done, int total);

    void onProgress(int percent);
}
